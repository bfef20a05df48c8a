/*
 * Fetches one user's share earnings and passes them to the view once the request finishes. onNext
 * keeps the payload in shareGain when the return code signals success, and reports the server
 * message otherwise. onCompleted forwards shareGain only if it is set. The request runs on an IO
 * thread and calls back on the main thread. initData must run before shareData, and onStop cancels
 * anything still pending.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.ShareGain;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.ShareDataContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShareDataPresenter extends BaseMvpPresenter<ShareDataContract.View> implements ShareDataContract.Presenter {
    private Context context;

    private DataManager manager;
    private ShareDataContract.View shareDataView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Handed from onNext to onCompleted. It keeps its value between calls until the next reply
     * sets or clears it.
     */
    private ShareGain shareGain;
    private ProgressDialog pd;

    public ShareDataPresenter(Context context) {
        this.context = context;
    }
    /**
     * Takes the view from the base presenter here rather than in the constructor, so it must be
     * called after the view is attached and before shareData.
     */
    @Override
    public void initData() {
        shareDataView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void shareData(String userId) {
        Subscription subscription = manager.shareData(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<ShareGain>>() {
                    // Delivers only when onNext left shareGain set. A failure reply leaves it null
                    // and was already reported, so the view is not told twice.
                    @Override
                    public void onCompleted() {
                        if(null !=shareGain){
                            shareDataView.onShareDataSuccess(shareGain);
                        }

                    }

                    // onCompleted is not called after onError, so a network failure never triggers
                    // a success callback.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        shareDataView.onError(e.toString());
                    }

                    // Resetting shareGain on a non-success code prevents onCompleted from
                    // delivering data from an earlier request.
                    @Override
                    public void onNext(BaseResultEntity<ShareGain> resultEntity) {
                        // 100000 is the server's success code
                        if(resultEntity.getRetCode() == ConstantConfig.CON_STATE_YES){
                            shareGain = resultEntity.getList();
                        }else {
                            shareGain = null;
                            shareDataView.onError(resultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * When no request was ever added, the container stays open. Otherwise it is unsubscribed for
     * good, and any share request made afterwards is cancelled as soon as it is added.
     */
    public void onStop() {
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Creates pd on the first call only; the cancel flag passed then stays in effect for every
     * later use.
     */
    private void initProgressDialog(boolean cancel) {
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancel);
            if (cancel) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        }
    }

    /**
     * Requires pd to exist already; it shows nothing before initProgressDialog has run, and
     * nothing extra when the dialog is on screen.
     */
    private void showProgressDialog() {
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Keeps the instance after hiding it so later shows reuse the same dialog.
     */
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
