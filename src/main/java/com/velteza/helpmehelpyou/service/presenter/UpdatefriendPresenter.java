/*
 * Sends changes to a friend's email, phone number and remark to the server through DataManager and
 * reports the outcome to the view. initData must run first: it captures the view and creates the
 * DataManager and CompositeSubscription that updateFriend depends on. The response code is checked
 * in onNext, and both refusals and transport errors go to the view's onError. onStop cancels
 * pending requests, and a lazily made MyDialog can be shown and hidden.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.UpdateFriendContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpdatefriendPresenter extends BaseMvpPresenter<UpdateFriendContract.View>
        implements UpdateFriendContract.Presenter {
    private Context context;

    private DataManager manager;

    private CompositeSubscription mCompositeSubscription;

    /**
     * View captured in initData; the request callbacks report to it.
     */
    private UpdateFriendContract.View UpdateFriendView;

    private MyDialog  mDialog;

    public UpdatefriendPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        //获取View实例
        UpdateFriendView = getMvpView();
        // 数据管理类
        manager = new DataManager(context);
        //订阅
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void updateFriend(String id,  String email, String telephoneNo, String remark) {
        // Runs on the IO scheduler and delivers on the main thread; keeping the subscription in
        // the composite lets onStop cancel it.
        mCompositeSubscription.add(manager.updateFriend(id, email, telephoneNo, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        UpdateFriendView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // A code equal to CON_STATE_YES triggers onUpdateFriendSuccess; any other
                        // code passes the server message to onError, so each response causes one
                        // view call.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            UpdateFriendView.onUpdateFriendSuccess();
                        } else {
                            UpdateFriendView.onError(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        // Once unsubscribed, the RxJava 1 composite cancels later additions, so initData must run
        // again before new requests.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }


    /**
     * 进度对话框的初始化
     */
    private void initProgressDialog(boolean cancelFlag) {
        // The dialog is made once and only with a context; cancelFlag is not used here.
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }


    /**
     * 请求服务器时，显示等待对话框
     */
    private void showProgressDialog() {
        // Shows only an existing, hidden dialog while a context is present.
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 请求完成之后，关闭等待对话框
     */
    private void dismissProgressDialog() {
        // Hides the dialog only when it exists and is visible.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
