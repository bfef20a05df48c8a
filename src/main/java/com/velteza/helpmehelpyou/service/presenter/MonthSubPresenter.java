/*
 * Fetches the Monthly data for a date and passes it to the view. initData must run first to obtain
 * the view and build the DataManager, the subscription set and a cancelable dialog. The request
 * runs on the io scheduler with callbacks on the main thread. onNext either stores the payload or
 * clears it and forwards the server's code and message to onError, and onCompleted delivers a
 * stored payload through onMonthSuccess. onStop cancels requests that are still pending.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.Monthly;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.MonthlySubContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MonthSubPresenter extends BaseMvpPresenter<MonthlySubContract.View> implements MonthlySubContract.Presenter{

    private Context context;
    private DataManager manager;
    private MonthlySubContract.View monthlySubView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * The hand-off point between onNext and onCompleted; it keeps the last stored value until the
     * next response overwrites it.
     */
    private Monthly mMonthly;

    // 加载等待dialog
    private ProgressDialog pd;

    public MonthSubPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        monthlySubView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void monthSub(String date) {
        // The date string is forwarded unchanged, and no token is sent with this request.
        mCompositeSubscription.add(manager.monthSub(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<Monthly>>() {
                    @Override
                    public void onCompleted() {
                        // A null value means the server refused the request, which onNext has
                        // already reported, or returned no payload; either way no success callback
                        // fires.
                        if (mMonthly != null) {
                            monthlySubView.onMonthSuccess(mMonthly);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Code 0 marks a thrown error, while onNext passes the server's own result
                        // code.
                        monthlySubView.onError(0,e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<Monthly> monthlyBaseResultEntity) {
                        if (monthlyBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            mMonthly = monthlyBaseResultEntity.getList();
                        } else {
                            // Cleared so that onCompleted does not re-deliver an earlier month
                            // after a refusal.
                            mMonthly = null;
                            monthlySubView.onError(monthlyBaseResultEntity.getRetCode(),monthlyBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * Cancels any pending monthSub request so its callbacks no longer reach the view.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    // 初始化加载圈
    private void initProgressDialog(boolean isCanceled) {
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(isCanceled);
            if (isCanceled) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }

        }
    }

    // 设置加载圈正在加在中
    private void showProgressDialog() {
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    // 加载圈结束
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
