/*
 * Fetches a single order by transaction order id and user id, and delivers it to the view as a
 * MyPubOrderItem. onNext keeps the item from a successful response in myPubOrderItem, or clears it
 * and reports the server message. onCompleted then hands a non-null item to onOneOrderSuccess.
 * initData must be called first to set up the view reference, DataManager and
 * CompositeSubscription, and onStop cancels a request that is still pending.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.MyPubOrderItem;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.OneOrderContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OneOrderPresenter extends BaseMvpPresenter<OneOrderContract.View> implements OneOrderContract.Presenter {

    private Context context;
    private DataManager manager;
    private ProgressDialog pd;
    private OneOrderContract.View oneOrderView;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Written only in onNext and kept between calls. If a stream completed without an onNext, the
     * item left by an earlier call would be reported.
     */
    private MyPubOrderItem myPubOrderItem;

    public OneOrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        oneOrderView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void oneOrder(String transationOrderId, String userId) {
        // The request runs on the io scheduler and callbacks run on the main thread, where the
        // view can be touched.
        mCompositeSubscription.add(manager.oneOrder(transationOrderId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<MyPubOrderItem>>() {
                    @Override
                    public void onCompleted() {
                        // Null here means either a rejection already reported as an error, or a
                        // success with no item, which the view never hears about.
                        if (myPubOrderItem != null) {
                            oneOrderView.onOneOrderSuccess(myPubOrderItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Covers transport and parsing failures. RxJava does not call onCompleted
                        // after onError, so no stale success follows.
                        oneOrderView.onOneOrderError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<MyPubOrderItem> orderBean) {
                        // For this call getList yields one MyPubOrderItem. Any other code clears
                        // it and is reported to the view as an error.
                        if (orderBean.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            myPubOrderItem = orderBean.getList();
                        } else {
                            myPubOrderItem = null;
                            oneOrderView.onOneOrderError(orderBean.getRetmsg());
                        }
                    }
                })
        );
    }

    public void onStop() {
        // Unsubscribes only when something was added. A composite unsubscribed this way cancels
        // later additions, so initData must run again before oneOrder.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean isCancel) {
        // pd is built once, and only with a non-null context. The cancel listener is attached only
        // when the dialog is cancelable.
        if (pd == null) {
            if (context != null) {
                pd = new ProgressDialog(context);
                pd.setCancelable(isCancel);
                if (isCancel) {
                    pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface arg0) {

                        }
                    });
                }
            }
        }
    }

    private void showProgressDialog() {
        if (pd != null) {
            if (context != null && !pd.isShowing()) {
                pd.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
