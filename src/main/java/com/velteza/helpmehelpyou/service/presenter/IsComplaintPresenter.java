/*
 * Presenter that queries DataManager.isComplaint about a given order for the stored user and tells
 * the view when the answer carries the success code. The user id is read from MySharedPreferences
 * on each call, so it reflects the current login. Results arrive on the main thread. A success
 * code calls onIsComplaintSuccess, other codes only show a toast, and thrown errors go to
 * onIsComplaintError. initData must come before isComplaint, and onStop cancels pending requests.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.IsComplaintContract;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class IsComplaintPresenter extends BaseMvpPresenter<IsComplaintContract.View> implements IsComplaintContract.Presenter {

    private IsComplaintContract.View complaintView;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private Context context;
    private ProgressDialog pd;

    public IsComplaintPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        complaintView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // Builds a cancelable ProgressDialog once; the null check in initProgressDialog keeps a
        // repeated initData from making another.
        initProgressDialog(true);
    }

    @Override
    public void isComplaint(String orderId) {
        // No part of the response body reaches the view; it learns only of success, or gets an
        // error string from onError.
        mCompositeSubscription.add(manager.isComplaint(MySharedPreferences.getUserId(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        complaintView.onIsComplaintError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // Logs every response under devlog before the code is checked.
                        Log.i("devlog", baseResultEntity.toString());
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            complaintView.onIsComplaintSuccess();
                        } else {
                            // On a non-success code the view is not called, so a screen waiting on
                            // this request gets no callback.
                            ToastUtils.showShort(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        // Unsubscribing ends in-flight requests, so their callbacks do not reach the view after
        // the screen stops.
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
