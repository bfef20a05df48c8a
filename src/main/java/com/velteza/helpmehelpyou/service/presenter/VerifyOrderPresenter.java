/*
 * Sends an order verification decision, with status, reject message and total price, and reports
 * the outcome to the view. verifyOrder shows a progress dialog and runs the call on an IO thread.
 * Back on the main thread it dismisses the dialog, then calls the success callback on a success
 * code or the error callback with the server message. The dialog is built once in initData and
 * reused, never cleared, so initData must run before verifyOrder for the dialog to appear.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.VerifyOrderContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 *
 * Describe:核实订单
 */

public class VerifyOrderPresenter extends BaseMvpPresenter<VerifyOrderContract.View> implements VerifyOrderContract.Presenter {

    private Context context;
    private MyDialog mDialog;

    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private VerifyOrderContract.View verifyOrderView;

    public VerifyOrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        verifyOrderView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void verifyOrder(String userId, String orderId, int status, String rejectMsg, String totalPrice) {
        // Does nothing if initData has not created the dialog, because showProgressDialog here
        // does not build one.
        showProgressDialog();
        mCompositeSubscription.add(manager.verifyOrder(userId, orderId, status, rejectMsg, totalPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // getMessage may be null for exceptions created without a message.
                        verifyOrderView.onVerifyOrderError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultEntity entity) {
                        // Dismissing here and again in onCompleted is harmless, because
                        // dismissProgressDialog checks isShowing.
                        dismissProgressDialog();
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES){
                            verifyOrderView.onVerifyOrderSuccess();
                        } else {
                            verifyOrderView.onVerifyOrderError(entity.getRetmsg());
                        }
                    }
                })
        );
    }

    /**
     * Cancels pending verifications and hides the dialog; the dialog object is kept, so it can be
     * shown again.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
        dismissProgressDialog();
    }

    private void initProgressDialog(boolean cancel) {
        if (mDialog == null && context != null)
            mDialog = MyDialog.showDialogRelease(context);
    }

    private void showProgressDialog() {
        if (mDialog != null && context != null && !mDialog.isShowing())
            mDialog.show();
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }
}
