/*
 * Sends a quick order, form fields, a longitude and latitude and three multipart parts, through
 * DataManager and reports the outcome to the quick-release view. The request runs on an IO thread
 * and reports on the main thread: a retCode of CON_STATE_YES calls onQuickReleaseSuccess straight
 * from onNext, any other code goes to onError with that code, and stream failures go to onError
 * with code 0. initData must run before quickRelease.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.QuickReleaseContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QuickReleasePresenter extends BaseMvpPresenter<QuickReleaseContract.View> implements QuickReleaseContract.Presenter {
    /**
     * Tag for the raw response logged in onNext.
     */
    public static final String TAG = "NetUtil";

    private DataManager manager;

    private CompositeSubscription mCompositeSubscription;
    private QuickReleaseContract.View QuickReleaseView;
    private MyDialog mDialog = null;
    private Context context;

    public QuickReleasePresenter(Context context) {
        this.context = context;
    }

    public void initData() {
        // All callbacks report to this view reference, taken once here.
        QuickReleaseView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // The dialog is created here and discarded on each dismiss; showProgressDialog creates a
        // new one when needed.
        initProgressDialog(false);
    }

    @Override
    public void quickRelease(RequestBody id, RequestBody serviceType, RequestBody workType, RequestBody dock, RequestBody contactData, RequestBody visitingTime, RequestBody money, RequestBody informationFee, RequestBody automatic, RequestBody unloading, RequestBody lon, RequestBody lat, MultipartBody.Part part, MultipartBody.Part part1, MultipartBody.Part part2
    ) {
        showProgressDialog();
        // Arguments must stay in DataManager.quickRelease's order; all are RequestBody or Part, so
        // swapped fields still compile and send the wrong values.
        mCompositeSubscription.add(manager.quickRelease(id, serviceType, workType, dock, contactData, visitingTime
                , money, informationFee, automatic, unloading, lon, lat, part, part1, part2)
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
                        // Code 0 marks a failure of the stream itself rather than a server code.
                        QuickReleaseView.onError(0, e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        dismissProgressDialog();
                        Log.d(TAG, baseResultEntity.toString());
                        // Example: a retCode of CON_STATE_YES reports success right away, with no
                        // result passed; any other value is handed to the view along with retmsg.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            QuickReleaseView.onQuickReleaseSuccess();
                        } else {
                            QuickReleaseView.onError(baseResultEntity.getRetCode(), baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * 当对停止时调用该方法
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // The dismiss also drops the dialog, so a show after a new initData builds a fresh one
        // from the stored context.
        dismissProgressDialog();
    }

    /**
     * 初始化创建加载的progressDialog
     */
    private void initProgressDialog(boolean cancelable) {
        // With a null context nothing is built, and the show helper then skips showing.
        if (mDialog == null) {
            if (context != null) {
                mDialog = MyDialog.showDialogRelease(context);
            }
        }
    }

    /**
     * 显示加载框
     */
    private void showProgressDialog() {
        initProgressDialog(false);
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // With the reference cleared, the dismiss from onCompleted is a no-op, and the next
            // showProgressDialog call creates a new dialog.
            mDialog = null;
        }
    }

}
