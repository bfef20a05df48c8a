/*
 * Submits a withdrawal of spendMoney to a bank card identified by card id and number, with a type
 * code and payment password. withdrawal runs the call on an IO thread. On the main thread, a
 * success code triggers onWithdrawalSuccess, any other code only shows the server message as a
 * toast, and a transport error reaches onWithdrawalError with the exception message. initData must
 * run first to bind the view, data manager and subscription set. It also builds a cancelable
 * progress dialog, which the request path leaves hidden.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.WithdrawalContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WithdrawwlPresenter extends BaseMvpPresenter<WithdrawalContract.View> implements WithdrawalContract.Presenter {

    private Context context;

    private ProgressDialog pd;

    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private WithdrawalContract.View withdrawalView;

    public WithdrawwlPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        withdrawalView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void withdrawal(String userBankCardId, String bankCardNumber,int type, String payPass,String spendMoney) {
        mCompositeSubscription.add(manager.withdrawal(userBankCardId, bankCardNumber, type,payPass,spendMoney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // getMessage can be null for exceptions built without a message.
                        withdrawalView.onWithdrawalError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultEntity entity) {
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES){
                            withdrawalView.onWithdrawalSuccess();
                        } else {
                            // There is no view callback on rejection; only the toast tells the
                            // user.
                            ToastUtils.showShort(entity.getRetmsg());
                        }
                    }
                })
        );
    }

    public void onStop() {
        // Cancels a withdrawal in flight; later requests need initData again, because the
        // unsubscribed set cancels new adds at once.
        if (mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
    }

    private void initProgressDialog(boolean cancel) {
        // Builds the dialog only once and only with a context; the empty cancel listener means
        // back simply closes it.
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
