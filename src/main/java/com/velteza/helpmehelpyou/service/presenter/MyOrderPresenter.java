/*
 * Requests a page of the user's orders and passes the list to the view. initData must run first to
 * obtain the view and build the DataManager, the subscription set and a cancelable dialog. The
 * request runs on the io scheduler with callbacks on the main thread. onNext keeps the list when
 * the result code equals ConstantConfig.CON_STATE_YES; otherwise it clears the list and sends the
 * code and message to onOrderError. onCompleted then delivers a kept list through onOrderSuccess.
 * onStop cancels pending requests.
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
import com.velteza.helpmehelpyou.service.contract.MyOrderContract;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyOrderPresenter extends BaseMvpPresenter<MyOrderContract.View>
        implements MyOrderContract.Presenter {
    public static final String TAG = "NetUtil";
    private Context context;
    private DataManager manager;
    private MyOrderContract.View myOrderView;
    /**
     * Holds the list between onNext and onCompleted; it keeps the last page until the next
     * response replaces or clears it.
     */
    private List<MyPubOrderItem> myPubOrderItem;
    private CompositeSubscription mCompositeSubscription;


    // 加载等待dialog
    private ProgressDialog pd;

    public MyOrderPresenter(Context context) {
        this.context = context;
    }
    @Override
    public void initData() {
        myOrderView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void orderRelease(String token, int page, int pageSize, int role, int arra) {
        // The token and paging and filter values are forwarded to manager.myOrder in the same
        // order, unchanged.
        mCompositeSubscription.add(manager.myOrder(token, page, pageSize, role, arra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<MyPubOrderItem>>>() {
                    @Override
                    public void onCompleted() {
                        // Example: a refused request sets the list to null in onNext, so after the
                        // error callback this check blocks a stale success.
                        if (myPubOrderItem != null) {
                            myOrderView.onOrderSuccess(myPubOrderItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Code 0 marks a thrown error, while onNext passes the server's own code,
                        // so the view can tell the two apart.
                        myOrderView.onOrderError(0,e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<MyPubOrderItem>> listBaseResultEntity) {
                        if (listBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            myPubOrderItem = listBaseResultEntity.getList();
                        }else {
                            // Cleared before reporting, so that onCompleted does not re-deliver an
                            // earlier page.
                            myPubOrderItem = null;
                            myOrderView.onOrderError(listBaseResultEntity.getRetCode(),listBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }




    /**
     * Cancels any pending order request so that no callback reaches the view after stopping.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    // 初始化加载圈
    private void initProgressDialog(boolean isCanceled) {
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(isCanceled);
            if (isCanceled) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }

        }
    }

    // 设置加载圈正在加在中
    private void showProgressDialog() {
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    // 加载圈结束
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }}
