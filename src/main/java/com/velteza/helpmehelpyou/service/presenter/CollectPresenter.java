/*
 * Marks a service as collected for the current user and shows a MyDialog while the request runs.
 * initData must run first: it caches the view, creates the DataManager and the subscription
 * holder, and builds the dialog once. collect then shows the dialog, issues the request and hides
 * the dialog again in every callback. The raw retCode and message go to the view unchecked, so the
 * view decides what counts as success.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.CollectContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollectPresenter extends BaseMvpPresenter<CollectContract.View> implements CollectContract.Presenter {
    private Context context;
    private DataManager manager;
    private CollectContract.View collectView;
    private MyDialog mDialog = null;
    private CompositeSubscription mCompositeSubscription;

    public CollectPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        collectView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void collect(String service_id) {
        // The dialog is shown before subscribing so it is visible for the whole request. If
        // initData built no dialog because the context was null, this does nothing.
        showProgressDialog();
        mCompositeSubscription.add(
                manager.collect(getUserId(), service_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResultEntity>() {
                            @Override
                            public void onCompleted() {
                                // onNext has usually hidden the dialog already, and the isShowing
                                // guard turns this second dismiss into a no-op.
                                dismissProgressDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                                e.printStackTrace();
                                // getMessage is null for exceptions built without a message, so
                                // the view may receive null here.
                                collectView.onCollectError(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResultEntity baseResultEntity) {
                                dismissProgressDialog();
                                collectView.onCollectSuccess(baseResultEntity.getRetCode(), baseResultEntity.getRetmsg());
                            }
                        })
        );
    }

    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // The dialog is hidden here as well because a cancelled subscription receives neither
        // onCompleted nor onError. Without this it could stay on screen after the stop.
        dismissProgressDialog();
    }

    private void initProgressDialog(boolean flag) {
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }

    private void showProgressDialog() {
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private String getUserId() {
        // Returns null when the user is not logged in, and collect passes that null on to
        // DataManager unchanged.
        if (MySharedPreferences.getLoginState()) {
            return MySharedPreferences.getUserId();
        } else {
            return null;
        }
    }
}
