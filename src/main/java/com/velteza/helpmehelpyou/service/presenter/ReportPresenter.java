/*
 * Files a report about an order and a user through DataManager, adding the logged-in user's id
 * when there is one. It forwards the server's return code and message to ReportContract.View.
 * initData must run first to set the view, DataManager, CompositeSubscription and MyDialog. onNext
 * hands every response straight to onReportSuccess, leaving the view to interpret the code, and
 * onStop clears pending requests and hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.ReportContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 举报
 */
public class ReportPresenter extends BaseMvpPresenter<ReportContract.View> implements ReportContract.Presenter {
    private CompositeSubscription mCompositeSubscription;
    private DataManager manager;
    private Context context;
    private MyDialog mDialog = null;
    private ReportContract.View reportView;

    public ReportPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        reportView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void report(String token, String orderId, String userId) {
        showProgressDialog();
        // getUserId is read at call time, so logging in or out between reports changes what is
        // sent.
        mCompositeSubscription.add(manager.report(getUserId(), token, orderId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Only transport failures reach onReportError, and they carry getMessage,
                        // which can be null for some exceptions.
                        reportView.onReportError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultEntity data) {
                        dismissProgressDialog();
                        // Both success and failure codes arrive here, so the view must compare the
                        // code itself.
                        reportView.onReportSuccess(data.getRetCode(), data.getRetmsg());
                    }
                }));

    }

    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            // clear keeps the composite usable, so report can run again after onStop.
            mCompositeSubscription.clear();
        }
        dismissProgressDialog();
    }

    private void initProgressDialog(boolean cancelable) {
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

    /**
     * Returns null when the stored login state is false, so a logged-out report sends no user id;
     * otherwise it returns the saved id.
     */
    private String getUserId() {
        String userId = null;
        if (MySharedPreferences.getLoginState()) {
            userId = MySharedPreferences.getUserId();
        }
        return userId;
    }
}
