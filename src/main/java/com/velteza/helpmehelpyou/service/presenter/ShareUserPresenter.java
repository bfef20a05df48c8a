/*
 * Looks up the inviters linked to a user and passes the list to the view after the request ends.
 * The call goes through manager.shareUserView, runs on an IO thread and reports on the main
 * thread. onNext keeps the list only for a success code and forwards the server message otherwise.
 * onCompleted then delivers a non-null list. initData must run before shareUser, and onStop
 * cancels requests that are still pending.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.Inviter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.ShareUserContract;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShareUserPresenter extends BaseMvpPresenter<ShareUserContract.View> implements ShareUserContract.Presenter {
    private Context context;

    private DataManager manager;
    private ShareUserContract.View shareUserView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Bridges onNext and onCompleted, and persists between calls until the next reply sets or
     * clears it.
     */
    private List<Inviter> inviters;
    private ProgressDialog pd;

    public ShareUserPresenter(Context context) {
        this.context = context;
    }

    /**
     * Must be called after the view is attached, since getMvpView is read here once and cached for
     * all later callbacks.
     */
    @Override
    public void initData() {
        shareUserView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void shareUser(String userId) {
        Subscription subscription = manager.shareUserView(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<Inviter>>>() {
                    // An empty but non-null list still reaches the success callback; only null is
                    // skipped.
                    @Override
                    public void onCompleted() {
                        if (null != inviters) {
                            shareUserView.onShareUserSuccess(inviters);
                        }

                    }

                    // A transport error is reported as e.toString(). No success callback follows,
                    // because onCompleted is not called after onError.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        shareUserView.onError(e.toString());
                    }

                    // Setting inviters to null on a failure code keeps onCompleted from handing
                    // the view a list left over from an earlier call.
                    @Override
                    public void onNext(BaseResultEntity<List<Inviter>> resultEntity) {
                        // 100000 is the server's success code
                        if (resultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            inviters = resultEntity.getList();
                        } else {
                            inviters = null;
                            shareUserView.onError(resultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * Leaves an empty container untouched. Otherwise it unsubscribes it permanently, so later
     * shareUser calls are cancelled on add.
     */
    public void onStop() {
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.unsubscribe();
        }

    }
    /**
     * The dialog is built on the first call only; the cancel setting chosen then applies to every
     * later show.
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
     * Shows pd only if it was already built and is not on screen.
     */
    private void showProgressDialog() {
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Hides pd but keeps it, so the same instance can be shown again.
     */
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
