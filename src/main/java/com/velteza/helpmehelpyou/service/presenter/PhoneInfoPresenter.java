/*
 * Looks up a user by phone number through DataManager and passes the result to the user-info view.
 * The request runs on an IO thread and reports on the main thread: onNext stores the decoded
 * UserInfo in mUserInfo, and onCompleted passes it on only when it is set. A rejected response is
 * shown as a toast instead of going to the view, while stream errors reach onUserInfoError.
 * initData must run before UserInfo is called.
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
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhoneInfoPresenter extends BaseMvpPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    private DataManager manager;

    private CompositeSubscription mCompositeSubscription;
    private UserInfoContract.View userInfoView;
    private Context context;
    /**
     * Shared between onNext and onCompleted and kept between calls; it is replaced only when a new
     * response arrives in onNext.
     */
    private UserInfo mUserInfo;

    public PhoneInfoPresenter(Context context) {
        this.context = context;
    }

    public void initData() {
        userInfoView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void tokenUserInfo(String id, String token) {

    }

    @Override
    public void UserInfo(String phone) {
        mCompositeSubscription.add(manager.phoneUserInfo(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        if (mUserInfo != null) {
                            userInfoView.onUserInfoSuccess(mUserInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The view receives the exception's toString as its error text, class name
                        // included.
                        userInfoView.onUserInfoError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<UserInfo> userInfoBaseResultEntity) {
                        // On any other code a toast is shown and mUserInfo is cleared, so
                        // onCompleted reports nothing.
                        if (userInfoBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            mUserInfo = userInfoBaseResultEntity.getList();
                        } else {
                            mUserInfo = null;
                            ToastUtils.showShort(userInfoBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * 当对停止时调用该方法
     */
    public void onStop() {
        // After this the composite cancels at once any request added to it, so a new UserInfo call
        // needs initData first.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Built by initProgressDialog; the show and dismiss helpers do nothing while it is null.
     */
    private ProgressDialog pd;

    /**
     * 初始化创建加载的progressDialog
     */
    private void initProgressDialog(boolean cancelable) {
        // Builds the dialog at most once, and only when a context is available; cancelable sets
        // whether the back key can close it.
        if (pd == null) {
            if (context != null) {
                pd = new ProgressDialog(context);
                pd.setCancelable(cancelable);
                if (cancelable) {
                    pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 显示加载的progressDialog
     */
    private void showProgressDialog() {
        // The isShowing check keeps a second show call from stacking on an open dialog.
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * 关闭加载的progressDialog
     */
    private void dismissProgressDialog() {
        // Dismiss is skipped when the dialog was never built or is already closed.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

}
