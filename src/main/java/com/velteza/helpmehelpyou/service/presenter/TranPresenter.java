/*
 * Fetches a page of transaction records from the server through DataManager and passes the result
 * to the view. initData must run first, because it captures the view and creates the DataManager
 * and CompositeSubscription that tran relies on. In each request, onNext checks the response code
 * and keeps an accepted list in a field. onCompleted then hands that list to the view, and onStop
 * cancels pending requests. The dialog helpers lazily build one ProgressDialog and show or hide
 * it.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.TranRecordItem;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.TranContract;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 交易记录列表的Presenter
 */
public class TranPresenter extends BaseMvpPresenter<TranContract.View>
                           implements TranContract.Presenter{

    public static final String TAG = "NetUtil";
    private Context context;
    /** 进度对话框*/
    private ProgressDialog pd = null;
    /** 请求数据的类*/
    private DataManager manager;
    /** 订阅*/
    private CompositeSubscription mCompositeSubscription;
    /** 交易记录列表View*/
    private TranContract.View tranContractView;

    /**
     * Last list accepted by onNext; the onNext and onCompleted callbacks of one request share it,
     * and the next request overwrites it.
     */
    private List<TranRecordItem> tranRecordItem;

    // 实例化Presenter
    public TranPresenter(Context context){
        this.context = context;
    }


    @Override
    public void initData() {
        // The view is read once here, so the callbacks below report to the view attached at
        // initData time.
        tranContractView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }


    /**
     * 请求服务器，获取交易记录数据
     */
    @Override
    public void tran(String begDate, String endDate, int count, int begIndex, int tranType) {
        // The request runs on the IO scheduler and its callbacks run on the Android main thread,
        // so view methods are called on the UI thread; adding it to the composite lets onStop
        // cancel it.
        mCompositeSubscription.add(manager.tran(begDate, endDate, count, begIndex, tranType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<TranRecordItem>>>() {
                    @Override
                    public void onCompleted() {
                        // A null field means onNext rejected the response and already reported it,
                        // or the server sent no list, so the view gets no success call.
                        if (tranRecordItem != null) {
                            tranContractView.onTranSuccess(tranRecordItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Transport or parsing failures are reported with code 0, which sets them
                        // apart from server codes passed on in onNext.
                        tranContractView.onTranError(0, e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<TranRecordItem>> baseResultEntity) {
                        Log.d(TAG, baseResultEntity.toString());
                        // Example: a response whose code differs from CON_STATE_YES clears the
                        // list and reports its own code and message, and the following onCompleted
                        // then does nothing.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            tranRecordItem = baseResultEntity.getList();
                        } else {
                            tranRecordItem = null;
                            tranContractView.onTranError(baseResultEntity.getRetCode(), baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        // If nothing was ever added, the composite is left untouched. Once an RxJava 1 composite
        // is unsubscribed it cancels anything added later, so a new request needs initData to
        // create a fresh one first.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }


    /**
     * 进度对话框的初始化
     * @param cancelFlag 是否可取消
     */
    private void initProgressDialog(boolean cancelFlag) {
        // The dialog is built only once and only when a context exists, so later calls keep the
        // first cancel setting.
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancelFlag);
            if (cancelFlag) {//可取消
                // The listener is empty, so cancelling only closes the dialog while the request
                // keeps running.
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
        // Does nothing without a dialog or context, or when the dialog is already visible, so
        // repeated calls show it once.
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * 请求完成之后，关闭等待对话框
     */
    private void dismissProgressDialog() {
        // Safe to call when no dialog was built or it is already hidden.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
