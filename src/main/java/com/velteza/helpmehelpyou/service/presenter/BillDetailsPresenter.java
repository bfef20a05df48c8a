/*
 * Loads the details of one bill for the current user and shows a progress dialog until the reply
 * arrives. initData creates the dialog together with the view binding, DataManager and the
 * subscription holder, and billDetails depends on all of them. Only billId and the stored user id
 * are sent; the date parameter is not used by this method. onStop cancels requests, dismisses the
 * dialog and clears its reference.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.TranBillData;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.BillDetailsContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BillDetailsPresenter extends BaseMvpPresenter<BillDetailsContract.View> implements BillDetailsContract.Presenter {
    private DataManager manager;
    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private BillDetailsContract.View billDetailsContractView;
    private MyDialog mDialog = null;
    /**
     * Set from a success reply in onNext and read in onCompleted. It is null after a failure code.
     */
    private TranBillData tranBillData;

    @Override
    public void initData() {
        billDetailsContractView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // Creates the dialog here so that billDetails can show it.
        initProgressDialog();
    }

    public BillDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void billDetails(String date, String billId) {
        // Shown before subscribing, and dismissed in every callback, so it closes on success, on a
        // failure code and on a transport error.
        showProgressDialog();
        Subscription subscription = manager.billDetails(MySharedPreferences.getUserId(), billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<TranBillData>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        if (tranBillData!=null){
                            billDetailsContractView.onBillDetailsSuccess(tranBillData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        billDetailsContractView.onBillDetailsError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<TranBillData> billDetailsResultEntity) {
                        // Dismissing here and again in onCompleted is harmless, because the second
                        // call finds the dialog already hidden.
                        dismissProgressDialog();
                        if (billDetailsResultEntity.getRetCode()==ConstantConfig.CON_STATE_YES) {
                            tranBillData =  billDetailsResultEntity.getList();
                        }else{
                            // Clearing the field stops onCompleted from sending details left over
                            // from an earlier bill.
                            tranBillData = null;
                            billDetailsContractView.onBillDetailsError(billDetailsResultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // Cancelled requests never run their dismissal callbacks, so the dialog is closed here.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // With the reference gone, showProgressDialog does nothing until initData creates a new
        // dialog.
        mDialog = null;
    }

    /**
     * 实例化加载视图
     */
    private void initProgressDialog() {
        // Creates the dialog only if none exists and a context was supplied.
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }

    private void showProgressDialog() {
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
