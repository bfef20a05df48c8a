/*
 * Asks the server for app update information and hands it to the view. versionUpdate subscribes on
 * an IO thread. On the main thread, onNext keeps the UpdateApp payload on a success code or clears
 * it otherwise, and onCompleted passes a non-null payload to onVersionUpdateSuccess. Transport
 * errors go to onVersionUpdateError; a response with any other code produces no view callback.
 * initData must run first to bind the view, data manager and subscription set.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.UpdateApp;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.VersionUpdateContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VersionUpdatePresenter extends BaseMvpPresenter<VersionUpdateContract.View> implements VersionUpdateContract.Presenter {

    private Context context;

    private ProgressDialog pd;

    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private VersionUpdateContract.View VersionUpdateView;
    /**
     * Shared between onNext and onCompleted of one request; cleared on a non-success code so that
     * an earlier result is not delivered again.
     */
    private UpdateApp updateApp;

    public VersionUpdatePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        VersionUpdateView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void versionUpdate() {
        mCompositeSubscription.add(manager.versionUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<UpdateApp>>() {
                               @Override
                               public void onCompleted() {
                                   if (updateApp != null) {
                                       VersionUpdateView.onVersionUpdateSuccess(updateApp);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   e.printStackTrace();
                                   VersionUpdateView.onVersionUpdateError(e.toString());
                               }

                               @Override
                               public void onNext(BaseResultEntity<UpdateApp> result) {
                                   if (result.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                       updateApp = result.getList();
                                   } else {
                                       // There is no error callback on this branch, so the view
                                       // hears nothing for this case.
                                       updateApp = null;
                                   }
                               }
                           }

                )
        );
    }

    public void onStop() {
        // Unsubscribing only a non-empty set keeps it usable; an unsubscribed RxJava
        // CompositeSubscription cancels every later add immediately.
        if (mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
    }

    /**
     * Builds the dialog once, and only with a context; with cancel true the user can close it with
     * back, and the empty listener adds no further action.
     */
    private void initProgressDialog(boolean cancel) {
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancel);

            if (cancel) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {

                    }
                });
            }
        }
    }

    private void showProgressDialog() {
        // Guards against a missing dialog or context and against showing the dialog twice.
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
