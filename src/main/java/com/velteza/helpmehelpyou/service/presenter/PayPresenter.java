/*
 * Sends payment requests through DataManager on an IO thread and turns each result into a success
 * or error call on the pay view on the main thread, with a loading dialog shown while a request
 * runs. initData must run first: it takes the view, builds the DataManager and the
 * CompositeSubscription that every request is added to, and creates the dialog. pay and
 * processingBusiness share the same result handling, so the view cannot tell which request
 * produced a callback. onStop cancels pending requests and drops the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.PayContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayPresenter extends BaseMvpPresenter<PayContract.View> implements PayContract.Presenter {
    private DataManager manager;

    private CompositeSubscription mCompositeSubscription;
    private PayContract.View payView;
    /**
     * Created once in initData; set to null by onStop, after which the show and dismiss helpers do
     * nothing until initData runs again.
     */
    private MyDialog mDialog = null;
    private Context context;

    public PayPresenter(Context context) {
        this.context = context;
    }

    public void initData() {
        // Every callback reports to this reference, taken once here; calling pay or
        // processingBusiness before initData fails on the null composite and manager.
        payView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void pay(String id, String flag, String order_id) {
        showProgressDialog();
        mCompositeSubscription.add(manager.pay(id, flag, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        // onNext has already dismissed the dialog, so this call only matters for a
                        // stream that completes without a result.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Errors raised by the stream; the retCode of a delivered result is read
                        // in onNext.
                        payView.onPayError("支付异常,请确认结果在支付！");
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        dismissProgressDialog();
                        // Only CON_STATE_YES counts as success; for any other code the server's
                        // retmsg is handed to the view as the error text.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            payView.onPaySuccess();
                        } else {
                            payView.onPayError(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void processingBusiness(String id, String order_id) {
        showProgressDialog();
        mCompositeSubscription.add(manager.processingBusiness(id, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Uses the same fixed message as pay, so the view shows one text for any
                        // stream failure of either request.
                        payView.onPayError("支付异常,请确认结果在支付！");
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        dismissProgressDialog();
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            payView.onPaySuccess();
                        } else {
                            payView.onPayError(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * 当对停止时调用该方法
     */
    public void onStop() {
        // When no request was ever added, the composite is left open; once unsubscribed, it
        // cancels at once any request added later, so initData must run again before new requests.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Nulling the reference stops later show calls, and initProgressDialog only builds a
        // dialog when this field is null.
        mDialog = null;
    }

    /**
     * 初始化创建加载的progressDialog
     */
    private void initProgressDialog(boolean cancelable) {
        // Builds the dialog at most once, and only when a context is available.
        if (mDialog == null) {
            if (context != null) {
                mDialog = MyDialog.showDialogRelease(context);
            }
        }
    }

    /**
     * 显示加载框
     */
    private void showProgressDialog() {
        // The isShowing check lets an overlapping pay and processingBusiness share one dialog;
        // whichever finishes first dismisses it.
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
