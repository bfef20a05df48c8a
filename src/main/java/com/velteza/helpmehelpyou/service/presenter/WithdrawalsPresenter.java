/*
 * Loads a user's withdrawal records and passes the list to the view. withdrawals runs the request
 * on an IO thread. On the main thread, onNext keeps the list on a success code, or clears it and
 * shows the server message as a toast, and onCompleted then delivers a non-null list to
 * onWithdrawalsSuccess. Transport errors reach onWithdrawalsError with the exception's toString.
 * initData must run first to bind the view, data manager and subscription set, and onStop cancels
 * a pending load.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.Withdrawals;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.WithdrawalsContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WithdrawalsPresenter extends BaseMvpPresenter<WithdrawalsContract.View> implements WithdrawalsContract.Presenter {

    private Context context;

    private ProgressDialog pd;

    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private WithdrawalsContract.View withdrawalsView;
    /**
     * Shared between onNext and onCompleted; an empty list from the server is still non-null and
     * so is delivered.
     */
    private List<Withdrawals>  withdrawalsList;

    public WithdrawalsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        withdrawalsView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void withdrawals(String userId) {
        // Each call adds a new subscription, so two overlapping calls write to the same
        // withdrawalsList.
        mCompositeSubscription.add(manager.withdrawals(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<Withdrawals>>>() {
                    @Override
                    public void onCompleted() {
                        // The list is delivered only on completion and only when non-null. The
                        // field holds a list only after a success code.
                        if (withdrawalsList != null) {
                            withdrawalsView.onWithdrawalsSuccess(withdrawalsList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        withdrawalsView.onWithdrawalsError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<Withdrawals>> result) {
                        if (result.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            withdrawalsList = result.getList();
                        } else {
                            // Cleared so that onCompleted does not resend a list from an earlier
                            // call; the view gets no error callback here, only the toast.
                            withdrawalsList = null;
                            ToastUtils.showShort(result.getRetmsg());
                        }
                    }
                })
        );
    }

    public void onStop() {
        // Unsubscribing only a non-empty set keeps it usable; once unsubscribed, the RxJava
        // CompositeSubscription cancels every later add, so a reload needs initData again.
        if (mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
    }

    private void initProgressDialog(boolean cancel) {
        // Creates the dialog only once and only with a context, cancelable when cancel is true;
        // initData in this class does not call it.
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancel);

            if (cancel) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {

                    }
                });
            }
        }
    }

    private void showProgressDialog() {
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
