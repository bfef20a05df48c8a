/*
 * Sends a real name, ID card number and ID-front image value to DataManager.checkIdCard and turns
 * the response into either a success call or an error message on the attached view. initData must
 * run before checkIdCard or onStop, because it caches the view and creates the DataManager and the
 * CompositeSubscription that both methods use. Each request is added to that composite so onStop
 * can cancel all pending ones together.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.CheckIdCardContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Background :  身份证校验
 */
public class CheckIdCardPresenter extends BaseMvpPresenter<CheckIdCardContract.View> implements CheckIdCardContract.Presenter {
    private DataManager manager;
    private CheckIdCardContract.View checkIdCardView;
    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog pd;

    public CheckIdCardPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        // The view is read once here, so every callback reports to whatever view getMvpView
        // returned when initData ran, even if a different view is attached later.
        checkIdCardView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void checkIdCard(String true_name, String id_card, String id_front_img) {
        mCompositeSubscription.add(
                manager.checkIdCard(true_name, id_card, id_front_img)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResultEntity>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Transport and parsing failures land here. toString gives text of
                                // the form "ClassName: message", which is never null even when the
                                // exception has no message.
                                checkIdCardView.onError(e.toString());
                            }

                            @Override
                            public void onNext(BaseResultEntity entity) {
                                // Only a retCode equal to CON_STATE_YES counts as success. Any
                                // other code forwards the server's retmsg through the same onError
                                // used for transport failures, so the view cannot tell the two
                                // kinds apart.
                                if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                    checkIdCardView.onCheckIdCardSuccess();
                                } else {
                                    checkIdCardView.onError(entity.getRetmsg());
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        })
        );
    }

    public void onStop() {
        // The check skips unsubscribing when nothing was ever added. Once unsubscribed, an RxJava
        // composite unsubscribes anything added to it later, so requests made after onStop need
        // initData to run again first.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean flag) {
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
