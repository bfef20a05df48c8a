/*
 * Sends delete and cancel requests for a trade on behalf of the current user and passes each
 * server reply on to the view. Both methods take the same path: a DataManager call on an IO
 * thread, callbacks on the main thread, and a subscription kept in the composite so onStop can
 * cancel it. Nothing is stored between onNext and onCompleted. onNext forwards retCode and retmsg
 * as they are, so it is the view that decides what counts as success. initData must run before
 * either request.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.CanAndDelTradeContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CanAndDelTradePresenter extends BaseMvpPresenter<CanAndDelTradeContract.View> implements CanAndDelTradeContract.Presenter{
    private DataManager manager;
    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private CanAndDelTradeContract.View canaelReceivingView;
    private MyDialog mDialog;

    @Override
    public void initData() {
        canaelReceivingView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    public CanAndDelTradePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void delTrade(String tradeId) {
        // delTrade calls DataManager.delReceiving with the user id read from MySharedPreferences
        // at the time of the call.
        Subscription subscription = manager.delReceiving(MySharedPreferences.getUserId(),tradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        canaelReceivingView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity delReceivingBaseResultEntity) {
                        // Logs the whole reply under the tag devtag before passing it on.
                        Log.i("devtag",delReceivingBaseResultEntity.toString());
                        // Runs for every reply, including failure codes. The view receives the raw
                        // code and message and must tell success from failure itself.
                        canaelReceivingView.onDelTradeSuccess(delReceivingBaseResultEntity.getRetCode(),delReceivingBaseResultEntity.getRetmsg());
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void canaelTrade(String tradeId) {
        // Follows the same flow as delTrade, but goes through DataManager.canaelReceiving.
        Subscription subscription = manager.canaelReceiving(MySharedPreferences.getUserId(),tradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures go to the view's shared onError rather than to either
                        // success callback.
                        canaelReceivingView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity canaelReceivingBaseResultEntity) {
                        // The view gets the code and message even when the cancel was refused.
                        canaelReceivingView.onCanaelTradeSuccess(canaelReceivingBaseResultEntity.getRetCode(),canaelReceivingBaseResultEntity.getRetmsg());
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        // Unsubscribes only if requests were added. After this, RxJava cancels any later addition
        // at once, until initData runs again.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 实例化加载视图
     */
    private void initProgressDialog(boolean isCanceled) {
        // Builds the dialog at most once, and only when a context exists.
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }
    /**
     * 显示ProgressDialog
     */
    private void showProgressDialog() {
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
    /**
     * 取消ProgressDialog
     */
    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
