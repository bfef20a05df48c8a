/*
 * Reports an order as completed, with an amount and an isOver value, through DataManager.complete,
 * and tells the view when the server accepts it. initData must run before complete or onStop,
 * since it caches the view and creates the DataManager and the subscription holder that both use.
 * Each response is logged before its retCode is checked, and a server rejection appears only as a
 * toast.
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
import com.velteza.helpmehelpyou.service.contract.CompleteContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CompletePresenter extends BaseMvpPresenter<CompleteContract.View> implements CompleteContract.Presenter {
    private DataManager manager;
    private CompleteContract.View completeView;
    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog pd;

    public CompletePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        completeView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void complete(String order_id, String money, int isOver) {
        // order_id, money and isOver are passed to DataManager unchanged. money stays a string, so
        // no number parsing or validation happens here.
        mCompositeSubscription.add(
                manager.complete(order_id, money, isOver)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResultEntity>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // getMessage can be null for exceptions without a message, so
                                // onCompleteError may receive null.
                                completeView.onCompleteError(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResultEntity entity) {
                                // Every response, successful or not, is written to the info log
                                // under the "devlog" tag using the entity's toString.
                                Log.i("devlog", entity.toString());
                                // Only CON_STATE_YES counts as success. Other codes show retmsg in
                                // a toast and send no callback to the view.
                                if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                    completeView.onCompleteSuccess();
                                } else {
                                    ToastUtils.showShort(entity.getRetmsg());
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        })
        );
    }

    public void onStop() {
        // This cancels pending requests only if any were added. Afterwards the composite
        // unsubscribes anything added later, so initData must run again before new requests.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean flag) {
        // The dialog is created once per presenter and only with a non-null context. Cancelling it
        // with the back key runs the empty listener, so the dialog only hides and the request
        // continues.
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(flag);
            if (flag) {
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
