/*
 * Loads the detail of one order for a user and shows a MyDialog while the request is in progress.
 * initData builds the dialog once, and tranDetal shows it before subscribing. onNext hides it,
 * stores the payload on a success code and reports the server message otherwise, and onCompleted
 * delivers the stored order data. The dialog instance is kept for the presenter's whole life and
 * reused by each request. onStop cancels pending requests and hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.OrderReceData;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.TranDetalContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TranDetalPresenter extends BaseMvpPresenter<TranDetalContract.View> implements TranDetalContract.Presenter {

    private Context context;
    private DataManager manager;
    private TranDetalContract.View tranDetalContractView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Passed from onNext to onCompleted; it is cleared on a failure code so data from an earlier
     * order is not delivered again.
     */
    private OrderReceData orderReceData;
    private MyDialog mDialog;
    /**
     * Log tag for the debug line written in onError.
     */
    public static final String TAG = "NetUtil";

    public TranDetalPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        tranDetalContractView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // Creates the dialog once here; every later tranDetal call shows this same instance.
        initProgressDialog(true);
    }

    @Override
    public void tranDetal(String userId, String orderNo) {
        // Without initData this finds mDialog null and shows nothing, and the manager call that
        // follows throws.
        showProgressDialog();
        Subscription subscription = manager.tranDetal(userId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<OrderReceData>>() {
                    @Override
                    public void onCompleted() {
                        // Usually the dialog is already hidden by onNext; the isShowing check in
                        // dismissProgressDialog makes this call harmless.
                        dismissProgressDialog();
                        if(null != orderReceData){
                            tranDetalContractView.onTranDetalSuccess(orderReceData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Writes the error to the debug log under TAG in addition to printing the
                        // stack trace.
                        Log.d(TAG, "e:" + e.toString());
                        tranDetalContractView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<OrderReceData> resultEntity) {
                        // The dialog closes as soon as a reply arrives, before the code is
                        // checked, so both success and failure replies hide it.
                        dismissProgressDialog();
                        // 100000 is the server's success code
                        if(resultEntity.getRetCode() == ConstantConfig.CON_STATE_YES){
                            orderReceData = resultEntity.getList();
                        }else {
                            orderReceData = null;
                            tranDetalContractView.onError(resultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * Cancels the pending request and closes a dialog still on screen.
     */
    public void onStop() {
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.unsubscribe();
        }
        dismissProgressDialog();
    }

    /**
     * Builds the dialog only when none exists and a context is present. Since dismiss never clears
     * mDialog, this runs once per presenter.
     */
    private void initProgressDialog(boolean cancel) {
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }

    /**
     * Skips show() when the dialog is already visible, so overlapping requests do not show it
     * twice.
     */
    private void showProgressDialog() {
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Keeps the mDialog reference after hiding it, so showProgressDialog can reuse the same
     * instance on the next request.
     */
    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
