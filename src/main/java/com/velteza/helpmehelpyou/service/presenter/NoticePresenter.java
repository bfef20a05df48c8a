/*
 * Loads notices, or a page of news flashes, and hands the resulting list to the view. notice and
 * newsFlash follow one pattern. onNext stores the list from a successful response in noticeList,
 * or clears it and reports the server message. onCompleted then passes a non-null noticeList to
 * onNoticeSuccess. Both requests write the same field, so when they overlap, the onNext that ran
 * last decides what each onCompleted reports. initData must run before either request, and onStop
 * cancels whatever is pending.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.Notice;
import com.velteza.helpmehelpyou.service.contract.NoticeContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NoticePresenter extends BaseMvpPresenter<NoticeContract.View> implements NoticeContract.Presenter {

    private Context context;
    private DataManager manager;
    private MyDialog mDialog;
    private NoticeContract.View noticeView;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Holds the list from the latest onNext of either request. It survives between calls and
     * changes only in onNext.
     */
    private List<Notice> noticeList;

    public NoticePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        // Read once, so every later callback talks to the view returned at this point.
        noticeView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void notice() {
        // With no initData call, manager and mCompositeSubscription are null and this line throws.
        // The subscription is kept so onStop can cancel it.
        mCompositeSubscription.add(manager.notice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<Notice>>>() {
                    @Override
                    public void onCompleted() {
                        // A successful response whose getList returns null ends here with no
                        // callback at all, neither success nor error.
                        if (noticeList != null) {
                            noticeView.onNoticeSuccess(noticeList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // getMessage can be null, so the view may receive a null error text here,
                        // unlike the retmsg path in onNext.
                        noticeView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<Notice>> noticeBean) {
                        // Any other code clears noticeList, so onCompleted reports nothing. The
                        // view is told about the failure through onError.
                        if (noticeBean.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            noticeList = noticeBean.getList();

                        } else {
                            noticeList = null;
                            noticeView.onError(noticeBean.getRetmsg());
                        }
                    }
                })
        );
    }

    @Override
    public void newsFlash(int pageIndex, int pageSize) {
        // pageIndex and pageSize pass to the manager unchanged. The presenter keeps no paging
        // state, so the caller tracks the next page, and each success replaces noticeList rather
        // than appending to it.
        mCompositeSubscription.add(manager.newsFlash(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<Notice>>>() {
                    @Override
                    public void onCompleted() {
                        // Shares noticeList with notice(), so an overlapping notice() response can
                        // be what gets reported here.
                        if (noticeList != null) {
                            noticeView.onNoticeSuccess(noticeList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        noticeView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<Notice>> moneListBean) {
                        if (moneListBean.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            noticeList =  moneListBean.getList();
                        } else {
                            // Like notice(), this request reports a rejected page. onCompleted
                            // then skips the success callback because the list is null.
                            noticeList = null;
                            noticeView.onError(moneListBean.getRetmsg());
                        }
                    }
                })
        );
    }

    public void onStop() {
        // Unsubscribes only when something was added. After this, RxJava 1 cancels anything later
        // added to the same composite, so initData must run again before a new request.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean isCancel) {
        // mDialog is created once from MyDialog.showDialogRelease and then reused. With a null
        // context it stays null, and the show and dismiss helpers do nothing.
        if (mDialog == null) {
            if (context != null) {
                mDialog = MyDialog.showDialogRelease(context);
            }
        }
    }

    private void showProgressDialog() {
        if (mDialog != null) {
            if (context != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
