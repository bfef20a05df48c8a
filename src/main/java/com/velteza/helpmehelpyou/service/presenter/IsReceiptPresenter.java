/*
 * Presenter that sends the receipt request for an order through DataManager.isReceipt and shows a
 * MyDialog while the request runs. initData creates the dialog once, and isReceipt shows it. Each
 * of onNext, onCompleted and onError dismisses the dialog. Every response, whatever its code, goes
 * to onIsReceiptSuccess with the code and the message, leaving the view to judge success; thrown
 * errors go to onIsReceiptError. onStop cancels the request, then dismisses and drops the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.IsReceiptContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class IsReceiptPresenter extends BaseMvpPresenter<IsReceiptContract.View> implements IsReceiptContract.Presenter {

    private IsReceiptContract.View isReceiptView;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private MyDialog mDialog = null;
    private Context context;

    public IsReceiptPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        isReceiptView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void isReceipt(String orderId) {
        // Shown before subscribing, so the dialog is up while the io thread works;
        // showProgressDialog does nothing if initData has not run or onStop has cleared the
        // dialog.
        showProgressDialog();
        mCompositeSubscription.add(manager.isReceipt(getUserId(), orderId)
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
                        isReceiptView.onIsReceiptError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // Dismissed here as well as in onCompleted; the isShowing check turns the
                        // second dismiss into a no-op.
                        dismissProgressDialog();
                        isReceiptView.onIsReceiptSuccess(baseResultEntity.getRetCode(), baseResultEntity.getRetmsg());
                    }
                }));
    }

    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // After this, show and dismiss are no-ops, because the dialog is created only from
        // initData.
        mDialog = null;
    }

    private void initProgressDialog(boolean cancel) {

        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }

    private void showProgressDialog() {
        if (mDialog != null && context != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    private String getUserId() {
        // When no user is logged in, this returns null, and the request is still sent with that
        // null.
        if (MySharedPreferences.getLoginState()) {
            return MySharedPreferences.getUserId();
        } else {
            return null;
        }
    }
}
