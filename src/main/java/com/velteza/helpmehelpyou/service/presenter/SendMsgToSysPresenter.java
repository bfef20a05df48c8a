/*
 * Sends a user's text message to the server and reports the outcome to the bound view. initData
 * must run first, because it sets up three things sendMsgToSys uses: the view taken from the base
 * presenter, the DataManager and the subscription container. The request runs on an IO thread and
 * its callbacks come back on the main thread, so the view can be updated directly. onStop cancels
 * whatever requests were added to the container.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.SendMsgToSysContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SendMsgToSysPresenter extends BaseMvpPresenter<SendMsgToSysContract.View> implements SendMsgToSysContract.Presenter {
    private Context context;

    private DataManager manager;
    private SendMsgToSysContract.View sendMsgToSysView;
    /**
     * Collects the subscription of each send so onStop can cancel them all at once.
     */
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog pd;

    public SendMsgToSysPresenter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before sendMsgToSys, since until then manager and the container are null and
     * a send fails with a NullPointerException.
     */
    @Override
    public void initData() {
        sendMsgToSysView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void sendMsgToSys(String userId, String content) {
        Subscription subscription = manager.sendMsgToSys(userId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // getMessage() is null for exceptions built without a message, so the view can
                    // receive null here.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        sendMsgToSysView.onSendMsgToSysError(e.getMessage());
                    }

                    // A reply with a non-success code is still a normal emission, not an Rx error,
                    // so its server message is routed to the same error callback as a network
                    // failure.
                    @Override
                    public void onNext(BaseResultEntity entityName) {
                        // 100000 is the server's success code
                        if(entityName.getRetCode() == ConstantConfig.CON_STATE_YES){
                            sendMsgToSysView.onSendMsgToSysSuccess();
                        }else {
                            sendMsgToSysView.onSendMsgToSysError(entityName.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * The check leaves an empty container open. Once it has been unsubscribed, a
     * CompositeSubscription cancels anything added later, so sends made after onStop are dropped.
     */
    public void onStop() {
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.unsubscribe();
        }

    }

    /**
     * Builds the dialog only once; later calls keep the first instance and the cancel setting it
     * was given.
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
     * Does nothing until initProgressDialog has created pd, and skips show() when the dialog is
     * already visible so repeated calls do not stack.
     */
    private void showProgressDialog() {
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Hides pd but keeps the instance, so the same dialog can be shown again.
     */
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
