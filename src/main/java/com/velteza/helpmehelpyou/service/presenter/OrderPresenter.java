/*
 * Fetches one order's OrderInfo by washOrderId and delivers it to the view. onNext logs the
 * response and keeps a successful result in orderInfo. On a rejection it clears orderInfo, reports
 * the server code and message, and shows a toast. onCompleted passes a non-null orderInfo to
 * onOrderSuccess. initData must run before order, and onStop cancels a pending request.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.OrderInfo;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.OrderContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderPresenter extends BaseMvpPresenter<OrderContract.View> implements OrderContract.Presenter {
    /**
     * Log tag for the response dump in onNext.
     */
    public static final String TAG = "NetUtil";

    private Context context;
    private DataManager manager;
    private OrderContract.View OrderView;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Kept between calls and written only in onNext, so each response replaces or clears it.
     */
    private OrderInfo orderInfo;

    public OrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        OrderView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void order(String washOrderId) {
        // Without initData, manager and mCompositeSubscription are null and this throws. Callbacks
        // run on the main thread.
        mCompositeSubscription.add(manager.order(washOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<OrderInfo>>() {
                    @Override
                    public void onCompleted() {
                        if (orderInfo != null) {
                            OrderView.onOrderSuccess(orderInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures with no server response use the fixed code 1. Rejections in
                        // onNext pass the server's own code.
                        OrderView.onOrderError(1, e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<OrderInfo> orderBean) {
                        // Logs the whole response via toString at info level on each reply, before
                        // the code is checked.
                        Log.i(TAG, orderBean.toString());
                        if (orderBean.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            orderInfo = orderBean.getList();
                        } else {
                            orderInfo = null;
                            OrderView.onOrderError(orderBean.getRetCode(), orderBean.getRetmsg());
                            ToastUtils.showShort(orderBean.getRetmsg());
                        }
                    }
                })
        );
    }

    public void onStop() {
        // Unsubscribes only when something was added. Later additions are then cancelled at once,
        // so initData must run again before order.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
