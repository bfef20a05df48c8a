/*
 * Sends an edit of a money bill's payee and remark to the server through DataManager and tells the
 * view whether it worked. initData must run before updateMoneyBill, because it captures the view
 * and creates the DataManager and the CompositeSubscription that holds each request. The success
 * check happens in onNext, and server refusals and transport failures both end in the view's
 * onError. onStop cancels requests, and a lazily built ProgressDialog can be shown and hidden
 * around them.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.UpdateMoneyBillContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpdateMoneyBillPresenter extends BaseMvpPresenter<UpdateMoneyBillContract.View>
                                      implements UpdateMoneyBillContract.Presenter {

    private Context context;

    private DataManager manager;

    private CompositeSubscription mCompositeSubscription;

    /**
     * View captured once in initData and used by every callback of the request.
     */
    private UpdateMoneyBillContract.View updateMoneyBillView;

    private ProgressDialog pd;

    public UpdateMoneyBillPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        //获取View实例
        updateMoneyBillView = getMvpView();
        // 数据管理类
        manager = new DataManager(context);
        //订阅
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void updateMoneyBill(String billId, String payee, String remark) {
        // Work runs on the IO scheduler and results arrive on the main thread; the subscription is
        // kept in the composite so onStop can cancel it.
        mCompositeSubscription.add(manager.updateMoneyBill(billId, payee, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures pass the exception's text to the same onError that
                        // server refusals use, so the view sees a single error path.
                        updateMoneyBillView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // A code equal to CON_STATE_YES means success; for any other code the
                        // server's message goes to the view, so each response produces exactly one
                        // view call.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            updateMoneyBillView.onUpdateMoneyBillSuccess();
                        } else {
                            updateMoneyBillView.onError(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        // After this the RxJava 1 composite rejects new subscriptions by cancelling them, so a new
        // request needs initData to run again.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }


    /**
     * 进度对话框的初始化
     * @param cancelFlag 是否可取消
     */
    private void initProgressDialog(boolean cancelFlag) {
        // The dialog is built at most once and only when a context exists; the first cancelFlag
        // stays in effect.
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancelFlag);
            if (cancelFlag) {//可取消
                // The listener is empty, so a cancelled dialog just closes and the request
                // continues.
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            }
        }
    }


    /**
     * 请求服务器时，显示等待对话框
     */
    private void showProgressDialog() {
        // Shows the dialog only if it exists, a context is present and it is not already visible.
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * 请求完成之后，关闭等待对话框
     */
    private void dismissProgressDialog() {
        // Hides the dialog only if it exists and is visible.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }


}
