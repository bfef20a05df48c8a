/*
 * Sends a payment notice for a pay order number and pay type, and tells the view whether the
 * server accepted it. initData must run first, because it reads the view and creates the
 * DataManager and the CompositeSubscription that noticePayment uses. onStop cancels whatever is
 * still held. The request runs on the RxJava io scheduler and its callbacks arrive on the Android
 * main thread, so the view can be updated directly. The verdict is given in onNext, so no result
 * is kept between callbacks.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.NoticePaymentContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NoticePaymentPresenter extends BaseMvpPresenter<NoticePaymentContract.View> implements NoticePaymentContract.Presenter {

    private Context context;
    private DataManager manager;
    private ProgressDialog pd;
    private NoticePaymentContract.View noticePaymentView;
    private CompositeSubscription mCompositeSubscription;

    public NoticePaymentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        // The view reference is taken once here, so the callbacks use whatever getMvpView returned
        // at this moment.
        noticePaymentView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void noticePayment(String payOrderNo, String payType) {
        // Adding the subscription to the composite is what lets onStop cancel a request still in
        // flight.
        mCompositeSubscription.add(manager.noticePayment(payOrderNo, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // toString gives the exception class name and its message, so the view
                        // gets text even when the message is null.
                        noticePaymentView.onNoticePaymentError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity noticePaymentBean) {
                        Log.i("devtag", noticePaymentBean.toString());
                        // Only a code equal to CON_STATE_YES counts as success. Any other code
                        // sends the server's retmsg to the same error callback used for
                        // exceptions.
                        if (noticePaymentBean.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            noticePaymentView.onNoticePaymentSuccess();
                        } else {
                            noticePaymentView.onNoticePaymentError(noticePaymentBean.getRetmsg());
                        }
                    }
                })
        );
    }

    public void onStop() {
        // The composite is unsubscribed only once something was added. In RxJava 1 an unsubscribed
        // CompositeSubscription cancels anything added later at once, so initData must run again
        // before another request.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean isCancel) {
        // pd is built once and reused. With a null context it stays null, and the show and dismiss
        // helpers then do nothing.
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
