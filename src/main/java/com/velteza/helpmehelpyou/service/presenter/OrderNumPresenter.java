/*
 * Fetches an OrderNum for a user id and order type and delivers it to the view. onNext keeps the
 * value from a successful response in mOrderNum. onCompleted then hands a non-null value to
 * onOrderNumSuccess. Server rejections are shown only as a toast, while transport and parsing
 * failures reach the view through onOrderNumError. initData must run before orderNum, and onStop
 * cancels a pending request.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.OrderNum;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.OrderNumContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderNumPresenter extends BaseMvpPresenter<OrderNumContract.View> implements OrderNumContract.Presenter {

    private Context context;
    private DataManager manager;
    private ProgressDialog pd;
    private OrderNumContract.View orderNumContractView;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Written only in onNext and kept between calls. Each new response replaces or clears it.
     */
    private OrderNum mOrderNum;

    public OrderNumPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        // Read once, so callbacks use the view returned at this moment.
        orderNumContractView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void orderNum(String userId, int type) {
        // Without initData, manager and mCompositeSubscription are null here. The request runs on
        // the io scheduler and its callbacks on the main thread.
        mCompositeSubscription.add(manager.orderNum(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<OrderNum>>() {
                    @Override
                    public void onCompleted() {
                        // Null means a rejection, or a success whose getList gave null. In both
                        // cases the view gets no success call.
                        if (mOrderNum != null) {
                            orderNumContractView.onOrderNumSuccess(mOrderNum);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The only way onOrderNumError is reached, so a view waiting on it sees
                        // transport failures but not server rejections.
                        orderNumContractView.onOrderNumError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<OrderNum> orderNumBeanBaseResultEntity) {
                        if (orderNumBeanBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            // For this call getList yields a single OrderNum, not a list.
                            mOrderNum = orderNumBeanBaseResultEntity.getList();
                        } else {
                            // A rejected response shows a toast and clears mOrderNum, so
                            // onCompleted reports nothing for this call.
                            mOrderNum = null;
                            ToastUtils.showShort(orderNumBeanBaseResultEntity.getRetmsg());
                        }

                    }
                })
        );
    }

    public void onStop() {
        // Unsubscribes only when something was added. The composite then cancels later additions,
        // so initData must run again before orderNum.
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
