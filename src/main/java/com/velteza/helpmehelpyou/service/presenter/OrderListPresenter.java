/*
 * Loads a page of orders filtered by user id, type, two keyword arguments, accept scope and sort,
 * and hands the list to the view. onNext stores a successful list in orderDetailsList. On a
 * rejection it clears the list, passes the server code and message to onOrderError, and shows a
 * toast. onCompleted then delivers a non-null list to onOrderSuccess. initData must run before
 * orderList, and onStop cancels a pending request.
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

public class OrderListPresenter extends BaseMvpPresenter<OrderListContract.View> implements OrderListContract.Presenter {

    private Context context;
    private DataManager manager;
    private ProgressDialog pd;
    private OrderListContract.View OrderView;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Kept between calls and written only in onNext. Each success replaces it rather than
     * appending a page.
     */
    private List<OrderDetails> orderDetailsList;

    public OrderListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        OrderView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void orderList(String userId, int type, String keyword, String acceptScope, String keyWord, String sort, int pageIndex, int pageSize) {
        // The arguments reach manager.orderlist in the same order, keyword before acceptScope and
        // keyWord after it. Swapping the two keyword values changes the query that is sent.
        mCompositeSubscription.add(manager.orderlist(userId, type, keyword, acceptScope, keyWord, sort, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<OrderDetails>>>() {
                    @Override
                    public void onCompleted() {
                        // A successful response with a null list ends here without any callback to
                        // the view.
                        if (orderDetailsList != null) {
                            OrderView.onOrderSuccess(orderDetailsList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures with no server response report the fixed code 1 and the
                        // exception text. Rejections in onNext pass the server's own return code
                        // instead.
                        OrderView.onOrderError(1, e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<OrderDetails>> orderListBeanBaseResultEntity ) {
                        if (orderListBeanBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            orderDetailsList =  orderListBeanBaseResultEntity.getList();
                        } else {
                            // Cleared so onCompleted skips the success callback. The user then
                            // sees the rejection both through onOrderError and as a short toast.
                            orderDetailsList = null;
                            OrderView.onOrderError(orderListBeanBaseResultEntity.getRetCode(), orderListBeanBaseResultEntity.getRetmsg());
                            ToastUtils.showShort(orderListBeanBaseResultEntity.getRetmsg());
                        }
                    }
                })
        );
    }

    public void onStop() {
        // Unsubscribes only when something was added. Later additions to this composite are
        // cancelled at once, so initData must run again first.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean isCancel) {
        // pd is built once, and only with a non-null context. A cancel listener is attached only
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
