/*
 * Runs a two-step flow for setting a payment password. sendCode asks the server to send a
 * verification code for the user, and setPayPwd then submits that code together with the new
 * password. Both requests run on an IO thread and report on the main thread to the view fetched in
 * initData, which must be called before either request. Their subscriptions share one container,
 * so onStop cancels both kinds together.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.SetPayPwdContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SetPayPwdPresenter extends BaseMvpPresenter<SetPayPwdContract.View> implements SetPayPwdContract.Presenter {

    private Context context;

    private DataManager manager;
    private SetPayPwdContract.View setPayPwdView;
    /**
     * Shared by sendCode and setPayPwd so that a single onStop cancels either request still in
     * flight.
     */
    private CompositeSubscription mCompositeSubscription;

    public SetPayPwdPresenter(Context context) {
        this.context = context;
    }

    /**
     * Must precede sendCode and setPayPwd; both dereference manager and the container that are
     * created here.
     */
    @Override
    public void initData() {
        setPayPwdView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void sendCode(String userId) {

        Subscription subscription = manager.sendCode(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Every transport failure yields the same fixed message whatever its cause,
                    // and the throwable itself is neither logged nor passed on.
                    @Override
                    public void onError(Throwable e) {
                        setPayPwdView.onCodeError("验证码发送失败，请稍后再试");
                    }

                    // On success the view gets a fixed confirmation text; otherwise the server's
                    // own message is forwarded unchanged.
                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // 100000 is the server's success code
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            setPayPwdView.onCodeSuccess("验证码发送成功");
                        } else {
                            setPayPwdView.onCodeError(baseResultEntity.getRetmsg());
                        }

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void setPayPwd(String userId, String captcha, String payPwd) {
        Subscription subscription = manager.setPayPwd(userId, captcha, payPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {


                    }

                    // e.toString() prefixes the exception class name to its message, so the view
                    // receives that combined text rather than the bare message.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setPayPwdView.onSetPayPwdError(e.toString());
                    }

                    // No return-code check is made here. Both the code and the server message go
                    // to the success callback, and the view has to decide whether the password was
                    // actually set.
                    @Override
                    public void onNext(BaseResultEntity strBaseResultEntity) {
                        setPayPwdView.onSetPayPwdSuccess(strBaseResultEntity.getRetCode(), strBaseResultEntity.getRetmsg());
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Skips the call when nothing was added. After unsubscribing, the container cancels any later
     * additions, so codes or passwords requested after onStop are not sent.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
