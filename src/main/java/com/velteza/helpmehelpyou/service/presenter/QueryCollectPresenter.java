/*
 * Loads one page of Collection entries and sends a cancel request for one entry by cid and uid,
 * both through DataManager on an IO thread with results delivered to the view on the main thread.
 * For a page query, onNext keeps the list in orderDetailsListl or clears it and reports the server
 * message, and onCompleted passes a kept list to onQueryCollectSuccess; a cancel reports success
 * directly from onNext. Every failure, from the stream or from the server, arrives at the single
 * onError(String). initData must run before either request.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.Collection;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.QueryCollectContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QueryCollectPresenter extends BaseMvpPresenter<QueryCollectContract.View> implements QueryCollectContract.Presenter {

    private DataManager manager;

    private CompositeSubscription mCompositeSubscription;
    private QueryCollectContract.View queryCollectView;
    private Context context;
    private MyDialog mDialog;
    /**
     * Last accepted page; an empty list from the server is non-null and still reaches
     * onQueryCollectSuccess, while a rejection sets null so onCompleted reports nothing.
     */
    private List<Collection> orderDetailsListl = null;

    public QueryCollectPresenter(Context context) {
        this.context = context;
    }

    public void initData() {
        queryCollectView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void queryCollect(String id, int page, String type, String sort) {
        // page, type and sort go to DataManager unchanged; no paging state is kept here, so the
        // caller tracks which page to ask for next.
        mCompositeSubscription.add(manager.queryCollect(id, page, type, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<Collection>>>() {
                    @Override
                    public void onCompleted() {
                        if (orderDetailsListl != null) {
                            queryCollectView.onQueryCollectSuccess(orderDetailsListl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        queryCollectView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<Collection>> myOrderListBaseResultEntity) {
                        if (myOrderListBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            orderDetailsListl = myOrderListBaseResultEntity.getList();
                        } else {
                            orderDetailsListl = null;
                            // Server rejections and stream errors share onError(String), so the
                            // view cannot tell them apart by a code.
                            queryCollectView.onError(myOrderListBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void cancelCollect(String cid, String uid) {
        mCompositeSubscription.add(manager.cancelCollect(cid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        queryCollectView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // Success goes to the view at once from onNext; nothing is stored, so
                        // onCompleted has nothing to do.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            queryCollectView.onCancelCollectCollectSuccess();
                        } else {
                            queryCollectView.onError(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * 当对停止时调用该方法
     */
    public void onStop() {
        // After unsubscribing, any request added to the composite is cancelled at once until
        // initData builds a new one.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }


    /**
     * 初始化创建加载的progressDialog
     */
    private void initProgressDialog(boolean cancelable) {
        // Builds the dialog at most once and only with a context; otherwise mDialog stays null.
        if (mDialog == null) {
            if (context != null) {
                mDialog = MyDialog.showDialogRelease(context);
            }
        }
    }

    /**
     * 显示加载框
     */
    private void showProgressDialog() {
        // Guards against showing an absent or already open dialog.
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    private void dismissProgressDialog() {
        // Dismisses only a dialog that exists and is open, so repeat calls are harmless.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
