/*
 * Sends one notPayMonthly request for a token and reports whether the server accepted it. initData
 * must run first to obtain the view and build the DataManager, the subscription set and the
 * MyDialog. The request shows the dialog, runs on the io scheduler and delivers its callbacks on
 * the main thread. The outcome is reported from onNext, by result code, as onNotPayMonthlySuccess
 * or onNotPayMonthlyError. A thrown error also goes to onNotPayMonthlyError, and onStop cancels
 * the request and hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.NotPayMonthlyContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NotPayMonthlyPresenter extends BaseMvpPresenter<NotPayMonthlyContract.View> implements NotPayMonthlyContract.Presenter {

    private Context context;
    private DataManager manager;
    private NotPayMonthlyContract.View notPayMonthlyView;
    private CompositeSubscription mCompositeSubscription;

    // 加载等待dialog
    private MyDialog mDialog;

    public NotPayMonthlyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        notPayMonthlyView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // Creates the MyDialog once, so that later requests reuse the same dialog.
        initProgressDialog(true);

    }

    @Override
    public void notPayMonthly(String token) {

        // If the dialog is already showing, it is not shown again, so overlapping requests share
        // one dialog.
        showProgressDialog();

        mCompositeSubscription.add(manager.notPayMonthly(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        // Hides the dialog again in case onNext never ran; if it is already
                        // hidden, nothing happens.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        notPayMonthlyView.onNotPayMonthlyError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity entity) {
                        // Hidden before the view is told the result, so the view can react with
                        // the dialog already gone.
                        dismissProgressDialog();
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            notPayMonthlyView.onNotPayMonthlySuccess();
                        } else {
                            notPayMonthlyView.onNotPayMonthlyError(entity.getRetmsg());
                        }
                    }
                }));
    }


    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // Also hides the dialog, because a cancelled request never reaches the callbacks that
        // would hide it.
        dismissProgressDialog();
    }

    // 初始化加载圈
    private void initProgressDialog(boolean isCanceled) {
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }

    // 设置加载圈正在加在中
    private void showProgressDialog() {
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }


    // 加载圈结束
    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
