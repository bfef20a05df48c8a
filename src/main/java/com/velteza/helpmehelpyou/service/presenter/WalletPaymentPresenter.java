/*
 * Pays for an order from the user's wallet, sending the user id, payment passcode, order id and
 * amount. walletPayment runs the call on an IO thread and handles the result on the main thread. A
 * success code calls onWalletPaymentSuccess, any other code shows the server message as a short
 * toast without a view callback, and a transport error goes to the view's onError. initData must
 * run before walletPayment, and onStop cancels a payment still in flight. initData here does not
 * build the progress dialog, so pd stays null unless initProgressDialog runs.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.WalletPaymentContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 *
 * Describe:钱包支付
 */

public class WalletPaymentPresenter extends BaseMvpPresenter<WalletPaymentContract.View> implements WalletPaymentContract.Presenter {

    private Context context;

    private ProgressDialog pd;

    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private WalletPaymentContract.View walletPaymentView;

    public WalletPaymentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        walletPaymentView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void walletPayment(String userId, String payPasscode, String orderId, String amount) {
        mCompositeSubscription.add(manager.walletPayment(userId, payPasscode, orderId, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // toString includes the exception class name.
                        walletPaymentView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity result) {
                        if (result.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            walletPaymentView.onWalletPaymentSuccess();
                        } else {
                            // The view is not told of a rejected payment; the user sees only the
                            // toast.
                            ToastUtils.showShort(result.getRetmsg());
                        }
                    }
                })
        );
    }

    public void onStop() {
        // Cancels only when something is subscribed; after that, an RxJava CompositeSubscription
        // cancels new adds immediately, so initData must run again before another payment.
        if (mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
    }

    private void initProgressDialog(boolean cancel) {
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
        // Both helpers check pd for null, so they do nothing until a dialog exists.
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
