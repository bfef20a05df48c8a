/*
 * Presenter that fetches the first-payment share flag for a user and passes the flag string to the
 * view. The request runs on the io scheduler. onNext stores getIs_share from the FirstShare
 * payload in the pay field, and onCompleted sends that value if it is non-null. A non-success code
 * nulls the field and reports the server message through onError, so no success callback follows.
 * onStop cancels requests, then dismisses and drops the MyDialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.FirstShare;
import com.velteza.helpmehelpyou.service.contract.IsFirstPaymentContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class IsFirstPaymentPresenter extends BaseMvpPresenter<IsFirstPaymentContract.View> implements IsFirstPaymentContract.Presenter {

    private IsFirstPaymentContract.View isFirstPaymentView;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Starts as "0" and is shared by every call; a non-success code sets it to null, and it stays
     * null until a later success replaces it.
     */
    private String pay = "0";
    private MyDialog mDialog = null;
    private Context context;

    public IsFirstPaymentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        isFirstPaymentView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void isFirstPayment(String userId) {
        mCompositeSubscription.add(manager.isFirstPayment(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<FirstShare>>() {
                    @Override
                    public void onCompleted() {
                        // Skips delivery after a non-success code in onNext; onCompleted is not
                        // reached after onError.
                        if (pay != null) {
                            isFirstPaymentView.onIsFirstPaymentSuccess(pay);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        isFirstPaymentView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<FirstShare> baseResultEntity) {
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            // For this response type, getList returns a single FirstShare object
                            // rather than a list.
                            pay = baseResultEntity.getList().getIs_share();
                        } else {
                            pay = null;
                            isFirstPaymentView.onError(baseResultEntity.getRetmsg());
                        }

                    }
                }));
    }

    public void onStop() {
        // Cancels only when something was added, so a composite that never held anything stays
        // open.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared so that the presenter no longer holds the dialog after the screen stops.
        mDialog = null;
    }

    private void initProgressDialog() {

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
}
