/*
 * Fetches a user's profile through DataManager on an IO thread and hands it to the view on the
 * main thread. In each request, onNext stores the payload in the shared mUserInfo on a success
 * code, or clears it and reports the server message. onCompleted then passes a non-null mUserInfo
 * to the view. initData must run first, since it binds the view, data manager and subscription set
 * that both requests use. tokenUserInfo also wraps its request in a progress dialog, and onStop
 * cancels pending requests and closes the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 *
 * Describe:用户信息
 */

public class UserInfoPresenter extends BaseMvpPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    private Context context;
    private MyDialog mDialog = null;

    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private UserInfoContract.View userInfoView;
    /**
     * Holds the last successful result between onNext and onCompleted; both request methods share
     * it, so a response to one overwrites the other's.
     */
    private UserInfo mUserInfo;

    public UserInfoPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        userInfoView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // The dialog is created here, and showProgressDialog builds it again after a dismiss has
        // cleared it.
        initProgressDialog(true);
    }

    /**
     * 用户信息
     * @param targetUserId 查看用户ID
     */
    @Override
    public void UserInfo(String targetUserId) {
        // The viewer is the user id kept in MySharedPreferences, and the profile requested is the
        // one for targetUserId.
        mCompositeSubscription.add(manager.userInfo(MySharedPreferences.getUserId(), targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        // mUserInfo is non-null only after a success code, so a failed response,
                        // already reported in onNext, produces no success callback.
                        if (mUserInfo != null){
                            userInfoView.onUserInfoSuccess(mUserInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // toString carries the exception class name as well as its message.
                        userInfoView.onUserInfoError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<UserInfo> result) {
                        if (result.getRetCode() == ConstantConfig.CON_STATE_YES){
                            mUserInfo = result.getList();
                        } else {
                            // Cleared so that onCompleted does not deliver a profile left over
                            // from an earlier call.
                            mUserInfo = null;
                            userInfoView.onUserInfoError(result.getRetmsg());
                        }
                    }
                })
        );
    }

    @Override
    public void tokenUserInfo(String token, String targetUserId) {
        // Shown before subscribing so that it covers the whole network round trip.
        showProgressDialog();

        mCompositeSubscription.add(manager.token(token, targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<UserInfo>>() {
                               @Override
                               public void onCompleted() {
                                   // onNext has usually dismissed the dialog already; this second
                                   // call then finds it null and does nothing.
                                   dismissProgressDialog();
                                   if (mUserInfo != null) {
                                       userInfoView.onUserInfoSuccess(mUserInfo);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   dismissProgressDialog();
                                   e.printStackTrace();
                                   userInfoView.onUserInfoError(e.toString());
                               }

                               @Override
                               public void onNext(BaseResultEntity<UserInfo> result) {
                                   // Hides the dialog on the first response, before the success or
                                   // error branch runs.
                                   dismissProgressDialog();
                                   if (result.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                       mUserInfo = result.getList();
                                   } else {
                                       mUserInfo = null;
                                       userInfoView.onUserInfoError(result.getRetmsg());
                                   }
                               }
                           }

                )
        );
    }

    public void onStop() {
        // Skipping unsubscribe when the set is empty keeps it usable; once unsubscribed, an RxJava
        // CompositeSubscription cancels each later add at once, so requests after onStop need
        // initData again.
        if (mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Nulled so that the next showProgressDialog builds a fresh dialog.
            mDialog = null;
        }
    }

    private void initProgressDialog(boolean cancel) {
        // Builds a dialog only when none exists and a context was given; without a context, every
        // dialog helper does nothing.
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }

    private void showProgressDialog() {
        initProgressDialog(true);
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
