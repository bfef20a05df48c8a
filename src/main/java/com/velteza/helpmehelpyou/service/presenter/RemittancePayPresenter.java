/*
 * Sends a transfer from payer to payee, with amount, payment password and description, through
 * DataManager. It reports success or an error message to RemittancePayContract.View, with a
 * MyDialog shown while the call runs. initData has to be called first so the view, DataManager,
 * CompositeSubscription and dialog exist. The response has no payload, so onNext decides the
 * outcome from the return code alone and onCompleted only hides the dialog, while onStop clears
 * pending requests and hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.RemittancePayContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * 转账实现类
 */

public class RemittancePayPresenter extends BaseMvpPresenter<RemittancePayContract.View> implements RemittancePayContract.Presenter {

    private CompositeSubscription mCompositeSubscription;
    private DataManager manager;
    private RemittancePayContract.View remittancePayView;
    private Context context;
    private MyDialog mDialog;

    public RemittancePayPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        remittancePayView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void remittancePay(String payerId, String payeeId, String money, String payPasswd, String desc) {
        showProgressDialog();
        // Subscribed on the io scheduler and observed on the main thread, so the view and dialog
        // are touched only from the UI thread.
        Subscription subscription = manager.remittancePay(payerId, payeeId, money, payPasswd, desc)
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
                        remittancePayView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity remittance) {
                        dismissProgressDialog();
                        // Success needs the return code to equal CON_STATE_YES. Any other code
                        // sends the server message to onError, the same callback used for
                        // transport failures.
                        if (remittance.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            remittancePayView.onRemittancePaySuccess();
                        } else {
                            remittancePayView.onError(remittance.getRetmsg());
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        //在RxJava中，当Observable调用onComplete或onError时，就是终结。终结会自动取消所有的订阅，在内部，就是调用了Subscription.unsubscribe()。取消订阅后，所有相关系的引用都会被移除，避免了内存泄漏。所有在RxJava的执行过程中，不建议手动调用unsubscribe。
        if (mCompositeSubscription.hasSubscriptions()) {
            // clear cancels the tracked requests but leaves the composite open, so remittancePay
            // can be called again after onStop without another initData.
            mCompositeSubscription.clear();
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
            // The context and isShowing checks stop repeated or late calls from opening the dialog
            // a second time.
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
