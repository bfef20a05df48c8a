/*
 * Uploads an image file together with a token through DataManager and passes the resulting photo
 * URL to the view. initData captures the view, creates the DataManager and CompositeSubscription,
 * and builds a cancelable ProgressDialog, so it must run before uploadImage. The single-file
 * upload shows the dialog, and onNext or onError hides it. onNext keeps an accepted PhotoUrl in a
 * field, and onCompleted delivers it. onStop cancels pending requests and also hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.MessagePromptOrder;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.PhotoUrl;
import com.velteza.helpmehelpyou.service.contract.UploadImageContract;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UploadImagePresenter extends BaseMvpPresenter<UploadImageContract.View>
                                  implements UploadImageContract.Presenter {

    public static final String TAG = "NetUtil";
    private Context context;

    private ProgressDialog pd;

    private DataManager manager;

    private CompositeSubscription mCompositeSubscription;

    private UploadImageContract.View uploadImageContractView;

    private MessagePromptOrder.OrderID mOrderID;

    /**
     * URL accepted by the last onNext; onCompleted of the same request reads it, and the next
     * response overwrites it.
     */
    private PhotoUrl mPhotoUrl;

    // 实例化Presenter
    public UploadImagePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        //获取View实例
        uploadImageContractView = getMvpView();
        // 数据管理类
        manager = new DataManager(context);
        //订阅
        mCompositeSubscription = new CompositeSubscription();

        // Building the dialog here lets uploadImage show it straight away; without a context no
        // dialog is made, and the show and hide calls do nothing.
        initProgressDialog(true);
    }

    @Override
    public void uploadImage(RequestBody token, MultipartBody.Part file) {
        // The dialog is shown before subscribing, so it is visible while the upload runs.
        showProgressDialog();
        mCompositeSubscription.add(manager.uploadImage(token, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<PhotoUrl>>() {
                    @Override
                    public void onCompleted() {
                        // Already hidden by onNext in a normal run; calling again is harmless
                        // because dismissProgressDialog checks visibility.
                        dismissProgressDialog();
                        // Null means onNext rejected the response and already reported it, or the
                        // server sent no URL, so no success call follows.
                        if (mPhotoUrl != null) {
                            uploadImageContractView.onUploadImageSuccess(mPhotoUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        uploadImageContractView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<PhotoUrl> baseResultEntity) {
                        // Hidden as soon as a response arrives, before the code is checked, so the
                        // dialog closes on success and on refusal alike.
                        dismissProgressDialog();
                        Log.d(TAG, baseResultEntity.toString());
                        // Example: a code other than CON_STATE_YES clears the URL and sends the
                        // server message to onError, and the following onCompleted then makes no
                        // success call.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            mPhotoUrl = baseResultEntity.getList();
                        } else {
                            mPhotoUrl = null;
                            uploadImageContractView.onError(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void uploadImage(RequestBody orderSource, RequestBody token, RequestBody fltNo,
                            RequestBody orderType, RequestBody dstAirport,
                            RequestBody kgWeight, RequestBody senderName, RequestBody senderTel,
                            RequestBody senderEmail, RequestBody senderIdNumChn, MultipartBody.Part file) {

    }


    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // Hides the dialog as well, because a cancelled request never reaches the callbacks that
        // would hide it.
        dismissProgressDialog();
    }

    /**
     * Builds the dialog once, and only when a context exists; later calls keep the first cancel
     * setting.
     */
    private void initProgressDialog(boolean cancelFlag) {
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancelFlag);
            if (cancelFlag) {//可取消
                // The empty listener means cancelling closes the dialog while the upload continues
                // and its callbacks still run.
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
        // Shows the dialog only if it exists, a context is present and it is not already visible.
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * 请求完成之后，关闭等待对话框
     */
    private void dismissProgressDialog() {
        // Hides the dialog only if it exists and is visible, so the several callers above can call
        // it repeatedly.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }



}
