/*
 * Sends an emergency request with a token and a longitude and latitude to the server through
 * DataManager and passes the returned Emergency to the view. initData must run first, since it
 * captures the view and creates the DataManager and CompositeSubscription that urgent uses. onNext
 * checks the response code and keeps an accepted Emergency in a field, which onCompleted then
 * delivers. onStop cancels pending requests, and the helpers lazily build, show and hide a
 * ProgressDialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.Emergency;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.UrgentContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UrgentPresenter extends BaseMvpPresenter<UrgentContract.View> implements UrgentContract.Presenter{

    private Context context;

    private DataManager manager;

    private CompositeSubscription mCompositeSubscription;

    private UrgentContract.View urgentView;

    /**
     * Last Emergency accepted by onNext; the same request's onCompleted reads it, and the next
     * response replaces it.
     */
    private Emergency emergency;

    private ProgressDialog pd;

    public UrgentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        //获取View实例
        urgentView = getMvpView();
        // 数据管理类
        manager = new DataManager(context);
        //订阅
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void urgent(String token, String lng, String lat) {
        // Runs on the IO scheduler with callbacks on the main thread; the composite keeps the
        // subscription so onStop can cancel it.
        mCompositeSubscription.add(manager.urgent(token, lng, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<Emergency>>() {
                    @Override
                    public void onCompleted() {
                        // Null means the response was refused or carried no data, so no success
                        // call is made.
                        if (emergency != null) {
                            urgentView.onUrgentSuccess(emergency);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures use code 0, which keeps them apart from the server
                        // codes reported in onNext.
                        urgentView.onError(0, e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<Emergency> emergencyBaseResultEntity) {
                        // Example: code 100099 clears the field and reports nothing; any other
                        // non-success code clears it and reports its code and message.
                        if (emergencyBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            emergency = emergencyBaseResultEntity.getList();
                        } else {
                            emergency = null;
                            // 100099 only says that no draft is saved yet.
                            if (emergencyBaseResultEntity.getRetCode() != 100099) {
                                urgentView.onError(emergencyBaseResultEntity.getRetCode(),
                                        emergencyBaseResultEntity.getRetmsg());
                            }
                        }
                    }
                }));
    }

    public void onStop() {
        // After unsubscribing, the RxJava 1 composite cancels anything added later, so initData
        // must run again before a new request.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean cancelFlag) {
        // The dialog is built once and only with a context; the first cancelFlag stays in effect.
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancelFlag);
            if (cancelFlag) {//可取消
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // The listener is empty, so cancelling only closes the dialog.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            }
        }
    }

    /**
     * 请求服务器时，显示等待对话框
     */
    private void showProgressDialog() {
        // Shows only an existing, hidden dialog while a context is present.
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * 请求完成之后，关闭等待对话框
     */
    private void dismissProgressDialog() {
        // Hides the dialog only when it exists and is visible.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
