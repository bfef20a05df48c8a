/*
 * Submits a top-up with amount, pay type, payment password and SMS code through DataManager, and
 * tells RechargeContract.View whether it succeeded. A MyDialog progress dialog is shown during the
 * call. initData has to run before recharge to set the view, DataManager, CompositeSubscription
 * and dialog. The response carries no payload, so onNext decides success or failure from the
 * return code alone and onCompleted only hides the dialog. onStop cancels pending requests and
 * dismisses the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.RechargeContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * 充值
 */

public class RechargePresenter extends BaseMvpPresenter<RechargeContract.View> implements RechargeContract.Presenter {

    private CompositeSubscription mCompositeSubscription;
    private DataManager manager;
    private RechargeContract.View rechargeView;
    private Context context;
    private MyDialog mDialog;

    public RechargePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        rechargeView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void recharge(String tranAmount, String payType, String payPasswd, String smsCode) {
        showProgressDialog();
        Subscription subscription = manager.recharge
                (tranAmount, payType, payPasswd, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A transport failure and a failure code both land in onRechargeError: the
                        // first with the Throwable's toString, the second with the server message.
                        rechargeView.onRechargeError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity recharge) {
                        dismissProgressDialog();
                        // Success is reported here rather than in onCompleted, so a stream that
                        // completes without any item produces no view callback.
                        if (recharge.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            rechargeView.onRechargeSuccess();
                        } else {
                            rechargeView.onRechargeError(recharge.getRetmsg());
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        //在RxJava中，当Observable调用onComplete或onError时，就是终结。终结会自动取消所有的订阅，在内部，就是调用了Subscription.unsubscribe()。取消订阅后，所有相关系的引用都会被移除，避免了内存泄漏。所有在RxJava的执行过程中，不建议手动调用unsubscribe。
        if (mCompositeSubscription.hasSubscriptions()) {
            // After unsubscribe the composite stays closed, so a later recharge without a fresh
            // initData is cancelled as soon as it is added.
            mCompositeSubscription.unsubscribe();
        }
        dismissProgressDialog();
    }

    private void initProgressDialog(boolean cancelable) {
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
