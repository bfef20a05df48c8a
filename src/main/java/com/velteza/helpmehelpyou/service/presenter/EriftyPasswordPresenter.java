/*
 * Sends a phone number and password to DataManager and passes the server's return code and message
 * to the view without interpreting them. initData must run first: it gets the view and creates the
 * manager, the CompositeSubscription and the progress dialog. The dialog is shown before the
 * request and dismissed on each outcome. onStop cancels the pending request and hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.ErifyPasswordContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EriftyPasswordPresenter extends BaseMvpPresenter<ErifyPasswordContract.View> implements ErifyPasswordContract.Presenter {

    private Context context;
    private DataManager manager;
    private ErifyPasswordContract.View erifyPasswordView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * A platform ProgressDialog built directly; it is null until initData runs, or stays null if
     * the context is null.
     */
    private ProgressDialog pd;

    public EriftyPasswordPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        erifyPasswordView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // Passing true makes the dialog cancelable by the user.
        initProgressDialog(true);
    }

    @Override
    public void erifyPassword(String phoneNumber, String password) {
        showProgressDialog();
        mCompositeSubscription.add(manager
                .erifyPassword(phoneNumber, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        // Reached after onNext has already dismissed the dialog, so the guarded
                        // dismiss does nothing here.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // getMessage may be null for exceptions built without a message, unlike
                        // the toString text the other presenters send.
                        erifyPasswordView.onErifyPasswordtError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        dismissProgressDialog();
                        // No return-code check is made here. The view gets the code and message
                        // together and decides whether the check passed.
                        erifyPasswordView.onErifyPasswordSuccess(baseResultEntity.getRetCode(),baseResultEntity.getRetmsg());
                    }
                }));
    }

    public void onStop() {
        // Once unsubscribed, the composite cancels later additions, so erifyPassword after onStop
        // has no effect until initData runs again.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        dismissProgressDialog();
    }

    private void initProgressDialog(boolean mCancel) {
        if (pd == null && context != null) {
            // Created once; the mCancel flag is applied to setCancelable.
            pd = new ProgressDialog(context);
            pd.setCancelable(mCancel);
            if (mCancel) {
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
        // Safe to call when nothing is showing, which is why every callback and onStop can call it
        // unconditionally.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
