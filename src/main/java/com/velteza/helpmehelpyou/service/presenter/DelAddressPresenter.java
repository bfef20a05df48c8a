/*
 * Deletes one of a user's saved addresses through DataManager.delAddressInfo and reports the
 * outcome to the view. initData must run before delAddress or onStop, because it caches the view
 * and creates the DataManager and the CompositeSubscription that both use. Every outcome other
 * than a success code reaches the view through the single onDelAddressError callback.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.DeleteAddressContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Background :  删除地址
 */
public class DelAddressPresenter extends BaseMvpPresenter<DeleteAddressContract.View> implements DeleteAddressContract.Presenter {
    private DataManager manager;
    private DeleteAddressContract.View delAddressInfoView;
    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog pd;

    public DelAddressPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        delAddressInfoView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * user_id and address_id are passed to DataManager unchanged. The request runs on the io
     * scheduler and its callbacks arrive on the main thread, so the view may update the UI
     * directly.
     */
    @Override
    public void delAddress(String user_id, String address_id) {
        mCompositeSubscription.add(
                manager.delAddressInfo(user_id, address_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResultEntity>() {

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // getMessage can be null for exceptions without a message, so
                                // onDelAddressError may receive null, unlike the server-message
                                // path below.
                                delAddressInfoView.onDelAddressError(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResultEntity entity) {
                                // Only CON_STATE_YES counts as success. Other codes forward the
                                // server's retmsg to the same error callback used for transport
                                // failures.
                                if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                    delAddressInfoView.onDelAddressSuccess();
                                } else {
                                    delAddressInfoView.onDelAddressError(entity.getRetmsg());
                                }
                            }

                            // All reporting happens in onNext and onError, so completion needs no
                            // action.
                            @Override
                            public void onCompleted() {
                            }
                        })
        );
    }

    public void onStop() {
        // Pending deletions are cancelled only if any were added. Once unsubscribed, the composite
        // unsubscribes anything added later, so initData must run again before new deletions.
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
