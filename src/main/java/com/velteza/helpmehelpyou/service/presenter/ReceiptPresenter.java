/*
 * Sends an apply-to-take-orders request through DataManager and reports the outcome to the
 * attached ReceiptContract.View, with a MyDialog progress dialog shown while it runs. initData
 * must run before receipt, since it caches the view and creates the DataManager,
 * CompositeSubscription and dialog that receipt uses. The request runs on the io scheduler and its
 * callbacks run on the main thread. onNext stores a successful payload in applyReceivenum and
 * onCompleted hands it to the view, while onStop cancels pending requests and hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.ApplyReceivenum;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.ReceiptContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * 聘请者申请接单Presenter
 */

public class ReceiptPresenter extends BaseMvpPresenter<ReceiptContract.View> implements ReceiptContract.Presenter {

    private CompositeSubscription mCompositeSubscription;
    private DataManager manager;
    private ReceiptContract.View receiptContract;
    private Context context;
    private MyDialog mDialog;
    /**
     * Written by onNext and read by onCompleted. It is set to the payload on a success code and to
     * null otherwise, so onCompleted reports success only when the last response carried the
     * success code.
     */
    private ApplyReceivenum applyReceivenum;

    public ReceiptPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        receiptContract = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void receipt(String token, int receiptType, String password, String captchaCode, int isAutoMatch, String autoMatchId, String remark) {
        showProgressDialog();
        // Network work runs on an io thread and every callback is switched to the main thread,
        // where the view and dialog are touched.
        Subscription subscription = manager.receipt
                (token, receiptType, password, captchaCode, isAutoMatch, autoMatchId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultEntity<ApplyReceivenum>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        if (applyReceivenum != null) {
                            receiptContract.onReceiptSuccess(applyReceivenum);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        receiptContract.onReceiptError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultEntity<ApplyReceivenum> applyReceive) {
                        dismissProgressDialog();
                        // Only a return code equal to CON_STATE_YES counts as success. Any other
                        // code clears the stored payload and sends the server message to
                        // onReceiptError.
                        if (applyReceive.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            applyReceivenum = applyReceive.getList();
                        } else {
                            applyReceivenum = null;
                            receiptContract.onReceiptError(applyReceive.getRetmsg());
                        }
                    }
                });

        // Tracked so onStop can cancel it if the screen stops before the response arrives.
        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        //在RxJava中，当Observable调用onComplete或onError时，就是终结。终结会自动取消所有的订阅，在内部，就是调用了Subscription.unsubscribe()。取消订阅后，所有相关系的引用都会被移除，避免了内存泄漏。所有在RxJava的执行过程中，不建议手动调用unsubscribe。
        if (mCompositeSubscription.hasSubscriptions()) {
            // unsubscribe leaves this composite closed, so any request added afterwards is
            // cancelled at once until initData builds a new one.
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
