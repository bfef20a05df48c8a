/*
 * Requests a withdrawal through DataManager using a single tempCode, and passes the resulting
 * RemainDrawData or an error text to RemainDrawContract.View. initData caches the view and creates
 * the DataManager and CompositeSubscription, and remainDraw depends on those fields. Network work
 * runs on the io scheduler and callbacks run on the main thread. onNext saves a successful payload
 * in remainDrawData, onCompleted hands it to the view, and onStop cancels pending subscriptions.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.RemainDrawData;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.RemainDrawContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * 提现
 */

public class RemainDrawPresenter extends BaseMvpPresenter<RemainDrawContract.View> implements RemainDrawContract.Presenter {

    private CompositeSubscription mCompositeSubscription;
    private DataManager manager;
    private RemainDrawContract.View remainDrawView;
    private Context context;
    private ProgressDialog pd;
    /**
     * Package-private and kept across calls. A failure code sets it to null, so onCompleted skips
     * the success callback.
     */
    RemainDrawData remainDrawData;

    public RemainDrawPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        remainDrawView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void remainDraw(String tempCode) {
        Subscription subscription = manager.remainDraw(tempCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultEntity<RemainDrawData>>() {
                    @Override
                    public void onCompleted() {
                        if (remainDrawData != null) {
                            remainDrawView.onRemainDrawSuccess(remainDrawData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport errors and failure codes reach the same onError, carrying the
                        // Throwable text or the server message respectively.
                        remainDrawView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<RemainDrawData> data) {
                        // Only CON_STATE_YES counts as success; any other code sends getRetmsg to
                        // the view.
                        if (data.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            remainDrawData = data.getList();
                        } else {
                            remainDrawData = null;
                            remainDrawView.onError(data.getRetmsg());
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        //在RxJava中，当Observable调用onComplete或onError时，就是终结。终结会自动取消所有的订阅，在内部，就是调用了Subscription.unsubscribe()。取消订阅后，所有相关系的引用都会被移除，避免了内存泄漏。所有在RxJava的执行过程中，不建议手动调用unsubscribe。
        if (mCompositeSubscription.hasSubscriptions()) {
            // Cancels any withdrawal still in flight. The closed composite then cancels later
            // additions until initData runs again.
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean cancelable) {
        if (pd == null && context != null) {
            // Creates the dialog once. With cancelable true the user may dismiss it, and the empty
            // cancel listener leaves any request untouched.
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
