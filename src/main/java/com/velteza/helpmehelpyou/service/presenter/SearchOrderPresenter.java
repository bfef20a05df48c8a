/*
 * Runs an order search through DataManager.searchName, filtered by order state, an order text and
 * a date range, and delivers the matching OrderDetails list or an error to OrderListContract.View.
 * orderList passes orderState, order, startDate and endDate on to searchName. initData must be
 * called first to cache the view and create the DataManager and CompositeSubscription. onNext
 * stores a successful list in orderDetailsList, onCompleted passes it on, and onStop cancels
 * outstanding searches.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.OrderDetails;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.OrderListContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 查
 */
public class SearchOrderPresenter extends BaseMvpPresenter<OrderListContract.View> implements OrderListContract.Presenter {
    private CompositeSubscription mCompositeSubscription;
    private DataManager manager;
    private OrderListContract.View OrderView;
    private Context context;
    private ProgressDialog pd;
    /**
     * Holds the last successful list and is reset to null on a failure code, so onCompleted then
     * does nothing. An empty list is still non-null, so it is delivered.
     */
    private List<OrderDetails> orderDetailsList;

    public SearchOrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        OrderView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void orderList(String token, int orderState, String order, String startDate, String endDate, String mCurrPage, int mLimit, int orderId) {
        // Work runs on the io scheduler, and results come back on the main thread before the view
        // is touched.
        mCompositeSubscription.add(manager.searchName
                (orderState, order, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResultEntity<List<OrderDetails>>>() {
                    @Override
                    public void onCompleted() {
                        if (orderDetailsList != null) {
                            OrderView.onOrderSuccess(orderDetailsList);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures pass the code 1 with the Throwable text, while server
                        // failures pass their own return code.
                        OrderView.onOrderError(1, e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<OrderDetails>> listBaseResultEntity) {
                        if (listBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            orderDetailsList = listBaseResultEntity.getList();
                        } else {
                            orderDetailsList = null;
                            // A failure code is reported twice: to the view with its code and
                            // message, and as a short toast with the same message.
                            OrderView.onOrderError(listBaseResultEntity.getRetCode(), listBaseResultEntity.getRetmsg());
                            ToastUtils.showShort(listBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        //在RxJava中，当Observable调用onComplete或onError时，就是终结。终结会自动取消所有的订阅，在内部，就是调用了Subscription.unsubscribe()。取消订阅后，所有相关系的引用都会被移除，避免了内存泄漏。所有在RxJava的执行过程中，不建议手动调用unsubscribe。
        if (mCompositeSubscription.hasSubscriptions()) {
            // unsubscribe closes this composite, so a search added later is cancelled at once
            // until initData creates a new one.
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean cancelable) {
        if (pd == null && context != null) {
            // Built once with the given cancelable flag; the empty cancel listener leaves any
            // running search alone.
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
