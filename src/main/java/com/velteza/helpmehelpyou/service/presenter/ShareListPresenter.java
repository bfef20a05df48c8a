/*
 * Fetches the list of share items, which needs no user id, and shows a MyDialog while the request
 * runs. shareList shows the dialog, onNext hides it and keeps the list only on a success code, and
 * onCompleted passes the stored list to the view. Dismissing drops the dialog reference, and
 * showProgressDialog calls initProgressDialog again, so each request gets a fresh dialog. onStop
 * cancels pending requests and closes a dialog still on screen.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.ShareListData;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.ShareListContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShareListPresenter extends BaseMvpPresenter<ShareListContract.View> implements ShareListContract.Presenter {

    private Context context;

    private DataManager manager;
    private ShareListContract.View shareListView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Carries the list from onNext to onCompleted; on a failure code it is cleared so an older
     * list is not delivered.
     */
    private List<ShareListData> shareListDataList;
    /**
     * Created in initData and set back to null whenever it is dismissed. showProgressDialog creates
     * it again when needed.
     */
    private MyDialog mDialog = null;

    public ShareListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        shareListView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();

        // Builds the first dialog up front; later requests rebuild it on demand once a dismiss has
        // cleared the reference.
        initProgressDialog();
    }

    @Override
    public void shareList() {
        // The dialog is shown before subscribing so it is already visible while the request is in
        // flight.
        showProgressDialog();
        Subscription subscription = manager.shareList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<ShareListData>>>() {
                    // The dismiss here is usually a no-op, because onNext has already dismissed
                    // the dialog and set mDialog to null.
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        if (null != shareListDataList) {
                            shareListView.onShareListSuccess(shareListDataList);
                        }

                    }

                    // Dismissing first means a failed request never leaves the dialog on screen,
                    // whether or not onNext ran.
                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        shareListView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<ShareListData>> resultEntity) {
                        // Hides the dialog as soon as the reply arrives, before checking its code,
                        // so it closes on both success and failure replies.
                        dismissProgressDialog();
                        // 100000 is the server's success code
                        if (resultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            shareListDataList = resultEntity.getList();
                        } else {
                            shareListDataList = null;
                            shareListView.onError(resultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Only a dialog that is showing is dismissed and dropped. One that exists but is hidden stays
     * referenced and is reused by the next show.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Creates the dialog only when none is held and a context exists, so repeated calls keep a
     * single instance.
     */
    private void initProgressDialog() {
        if (null == mDialog && null != context) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }

    /**
     * Running initProgressDialog first restores a dialog that an earlier dismiss set to null. The
     * isShowing check keeps overlapping requests from calling show() twice.
     */
    private void showProgressDialog() {
        initProgressDialog();
        if (null != mDialog && null != context && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Clears the reference; showProgressDialog creates a new dialog through initProgressDialog.
     */
    private void dismissProgressDialog() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
