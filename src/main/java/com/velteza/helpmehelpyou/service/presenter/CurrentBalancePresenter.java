/*
 * Fetches a user's current balance through DataManager.currentBalance and hands it to the view.
 * initData must run before currentBalance or onStop, because it caches the view and creates the
 * DataManager and the subscription holder. onNext stores the parsed Banance in a field and
 * onCompleted reads it, so the result travels through presenter state rather than directly to the
 * view.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.Banance;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.CurrentBalanceContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CurrentBalancePresenter extends BaseMvpPresenter<CurrentBalanceContract.View> implements CurrentBalanceContract.Presenter {
    private Context context;
    private DataManager manager;
    private CurrentBalanceContract.View currentBalanceView;
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog pd;
    /**
     * Holds the last balance stored by onNext. It is not cleared when a new request starts, so a
     * value from an earlier call remains until the next response replaces it.
     */
    private Banance banance;

    public CurrentBalancePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        // The view is cached once, so callbacks go to whatever getMvpView returned at this moment.
        currentBalanceView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * A retCode other than 100000 sets the balance to null and reports the server message to the
     * view's onError, so onCompleted calls no success method. Transport failures also reach onError.
     */
    @Override
    public void currentBalance(String user_id) {
        mCompositeSubscription.add(
                manager.currentBalance(user_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResultEntity<Banance>>() {
                            @Override
                            public void onCompleted() {
                                // Success is reported only after completion and only when a
                                // balance is stored. A success code whose getList returns null
                                // produces no view call at all.
                                if (banance != null) {
                                    currentBalanceView.onCurrentBalanceSuccess(banance);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Transport failures use the same onError as server rejections.
                                // toString includes the exception class name and is never null.
                                currentBalanceView.onError(e.toString());
                            }

                            @Override
                            public void onNext(BaseResultEntity<Banance> banance) {
                                if (banance.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                    // The parameter shadows the field of the same name, so the
                                    // qualified this is required to write the field. A bare
                                    // banance here would refer to the response object.
                                    CurrentBalancePresenter.this.banance = banance.getList();
                                } else {
                                    CurrentBalancePresenter.this.banance = null;
                                    currentBalanceView.onError(banance.getRetmsg());
                                }
                            }
                        })
        );
    }

    public void onStop() {
        // Pending requests are cancelled only if any were added. Afterwards the composite
        // unsubscribes anything added later, so initData must run again before new requests.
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
