/*
 * Sends two server calls through DataManager: one registers a client id with a uuid, the other
 * asks whether the token tied to a uuid has a given state. initData must run before either call,
 * since it sets the view, the DataManager and the CompositeSubscription they use. Both requests
 * run on the IO scheduler, report on the main thread, and are cancelled together by onStop. A
 * lazily created MyDialog is kept for showing and hiding a wait dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.Constant;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.UpdateClientContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpdateClientPresenter extends BaseMvpPresenter<UpdateClientContract.View> implements UpdateClientContract.Presenter {
    private Context context;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * View captured in initData; every callback below reports through it.
     */
    private UpdateClientContract.View udateClientView;
    private MyDialog mDialog;

    public UpdateClientPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        //获取View实例
        udateClientView = getMvpView();
        // 数据管理类
        manager = new DataManager(context);
        //订阅
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void UpdateClient(String client_id, String uuid) {
        // The reply to this call is only logged; the view hears about it only through
        // onUpdateClientError, with the exception message, when the request itself fails.
        mCompositeSubscription.add(manager.updateClient(client_id, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        udateClientView.onUpdateClientError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        Log.i("UpdateClientPresenter", baseResultEntity.toString());

                    }
                }));
    }

    @Override
    public void checkToken(String uuid) {
        mCompositeSubscription.add(manager.checkToken(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request counts as "not in that state", the same answer as any
                        // non-matching code.
                        udateClientView.onCheckToken(false);
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // Only a code equal to Constant.CON_STATE_EXPIRED, from Constant rather
                        // than ConstantConfig, gives true; any other code gives false. The view
                        // gets exactly one onCheckToken call per response or error.
                        if (baseResultEntity.getRetCode()==Constant.CON_STATE_EXPIRED){
                            udateClientView.onCheckToken(true);
                        }else {
                            udateClientView.onCheckToken(false);
                        }

                    }
                }));
    }

    public void onStop() {
        // Once unsubscribed, the RxJava 1 composite cancels any later additions, so requests made
        // after onStop need initData to run again first.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean cancelFlag) {
        // The dialog is made once per presenter and only when a context exists; what
        // showDialogRelease does with it is left to MyDialog.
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
        // Hides the dialog only if it exists and is visible.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
