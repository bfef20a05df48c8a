/*
 * Sends a mark-as-read request through DataManager and reports the outcome to the view. initData
 * must run before markedRead, because it fetches the view and creates the DataManager and
 * CompositeSubscription that markedRead uses. The request runs on the io scheduler and its
 * callbacks run on the Android main thread. onNext stores the payload in the returnCode field when
 * the result code equals ConstantConfig.CON_STATE_YES, and onCompleted reports success only when
 * that stored value is 1. Thrown errors reach the view as the throwable's text, and onStop cancels
 * any request still held.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.MarkedReadContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MarkedReadPresenter extends BaseMvpPresenter<MarkedReadContract.View>
        implements MarkedReadContract.Presenter {
    public static final String TAG = "NetUtil";
    private Context context;
    private DataManager manager;
    private MarkedReadContract.View markedReadView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Shared between markedRead and its observer, so it must be reset before each request or a
     * value from an earlier call could trigger a success report.
     */
    private int returnCode;

    // 加载等待dialog
    private ProgressDialog pd;

    public MarkedReadPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        markedReadView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // Builds the cancelable dialog only once: a second initData keeps the existing one because
        // initProgressDialog checks pd for null.
        initProgressDialog(true);
    }

    @Override
    public void markedRead(String token, int id, String msg, int type) {
        // With this reset, a refused request leaves 0, so onCompleted sees a value other than 1
        // and the view gets no callback at all.
        returnCode = 0;
        mCompositeSubscription.add(manager.markedRead(token, id, msg, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<Integer>>() {
                    @Override
                    public void onCompleted() {
                        // Only the exact value 1 counts: a stored payload of 0 or 2 produces no
                        // callback, and a failed call never gets here because onError ends the
                        // stream instead.
                        if (returnCode == 1) {
                            markedReadView.onMarkedReadSuccess(returnCode);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        markedReadView.onMarkedReadError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<Integer> returnCodeBaseResultEntity) {
                        Log.i(TAG, returnCodeBaseResultEntity.toString());
                        // The payload is kept only for retCode 100000. Other codes leave
                        // returnCode at the 0 set when the call began and show nothing.
                        if (returnCodeBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            returnCode = returnCodeBaseResultEntity.getList();
                        }
                    }
                }));

    }

    /**
     * Cancels every request that markedRead added; the check skips the call when nothing was ever
     * added.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    // 初始化加载圈
    private void initProgressDialog(boolean isCanceled) {
        // The dialog is created at most once and only when a Context was supplied, so the show and
        // dismiss helpers must check pd for null.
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
