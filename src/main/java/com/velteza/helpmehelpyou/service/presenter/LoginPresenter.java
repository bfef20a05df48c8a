/*
 * Presenter for phone login: sendCode requests a verification code, and login exchanges a phone
 * number and code for a UserInfo. Both requests run on the io scheduler and report to the login
 * view on the main thread. Thrown errors are replaced by fixed user messages instead of exception
 * text, and neither path logs the exception. initData must run first, and onStop cancels pending
 * requests.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.LoginContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> implements LoginContract.Presenter {

    private LoginContract.View loginView;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog pd;
    /**
     * Result of the latest login, written in onNext and read in onCompleted; kept between calls.
     */
    private UserInfo mUserInfo;
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        loginView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void sendCode(String phone) {
        mCompositeSubscription.add(manager.sendCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is dropped, and the view gets the same fixed text for any
                        // thrown failure.
                        loginView.onCodeError("验证码发送失败，请稍后再试");
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            // Success passes an empty string, so the view gets no server message
                            // here.
                            loginView.onCodeSuccess("");
                        } else {
                            // Non-success codes go to the same onCodeError as thrown errors, but
                            // carry the server message.
                            loginView.onCodeError(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void login(String phone, String code) {
        // The user is delivered from onCompleted rather than onNext, so it reaches the view only
        // after the stream finishes without error.
        mCompositeSubscription.add(manager.login(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        if (mUserInfo != null) {
                            loginView.onUserInfoSuccess(mUserInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fixed text replaces the exception; onCompleted is not called after this,
                        // so onUserInfoSuccess does not fire.
                        loginView.onError("登录失败，请稍后再试");
                    }

                    @Override
                    public void onNext(BaseResultEntity<UserInfo> userInfoBaseResultEntity) {
                        if (userInfoBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            mUserInfo = userInfoBaseResultEntity.getList();
                        } else {
                            // Clearing the field stops onCompleted from delivering the user from
                            // an earlier successful login; the view is not told of the failure,
                            // and only the toast shows it.
                            mUserInfo = null;
                            ToastUtils.showShort(userInfoBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        // Cancels pending code and login requests together; after this, the composite drops new
        // requests until initData runs again.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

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

    private void showProgressDialog() {
        if (pd != null && context != null) {
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
}
