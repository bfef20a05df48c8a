/*
 * Accepts a newly assigned order by sending its id and a remark through DataManager, then reports
 * the result to ReceivingContract.View while a ProgressDialog is shown. initData must be called
 * before receiving, because it caches the view, creates the DataManager and CompositeSubscription,
 * and builds the dialog. The request runs on the io scheduler and its callbacks run on the main
 * thread. onNext keeps a successful Receiving in mReceiving and onCompleted passes it to the view.
 * A failure code is shown only as a short toast, and onStop cancels outstanding work and hides the
 * dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.Receiving;
import com.velteza.helpmehelpyou.service.contract.ReceivingContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * 新增订单拒接，接单
 */

public class ReceivingPresenter extends BaseMvpPresenter<ReceivingContract.View> implements ReceivingContract.Presenter {

    private CompositeSubscription mCompositeSubscription;
    private DataManager manager;
    private ReceivingContract.View receivingView;
    private Context context;
    private ProgressDialog pd;
    /**
     * Shared between onNext and onCompleted. It is reset to null on a failure code, so onCompleted
     * then stays silent.
     */
    private Receiving mReceiving;

    public ReceivingPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        receivingView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void receiving(String orderId, String remark) {
        showProgressDialog();
        Subscription subscription = manager.receiving
                (orderId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultEntity<Receiving>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        if (mReceiving != null) {
                            receivingView.onReceivingSuccess(mReceiving);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Transport failures send the whole Throwable text, class name included,
                        // not only its message.
                        receivingView.onReceivingError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<Receiving> receiving) {
                        dismissProgressDialog();
                        if (receiving.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            mReceiving = receiving.getList();
                        } else {
                            mReceiving = null;
                            // The view is not told about this failure: only the toast shows it,
                            // and onCompleted finds mReceiving null.
                            ToastUtils.showShort(receiving.getRetmsg());
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        //在RxJava中，当Observable调用onComplete或onError时，就是终结。终结会自动取消所有的订阅，在内部，就是调用了Subscription.unsubscribe()。取消订阅后，所有相关系的引用都会被移除，避免了内存泄漏。所有在RxJava的执行过程中，不建议手动调用unsubscribe。
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        dismissProgressDialog();
    }

    private void initProgressDialog(boolean cancelable) {
        if (pd == null && context != null) {
            // Built once per presenter. initData passes true, so the user can back out of the
            // dialog, and because the cancel listener is empty the request keeps running.
            pd = new ProgressDialog(context);
            pd.setCancelable(cancelable);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            }
        }
    }

    private void showProgressDialog() {
        // The isShowing check makes repeated calls harmless. For the same reason, the dismiss in
        // onNext followed by the one in onCompleted does nothing the second time.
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
