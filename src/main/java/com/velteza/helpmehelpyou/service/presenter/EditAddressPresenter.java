/*
 * Submits an edited address to DataManager as twelve multipart text fields plus a file part, and
 * reports the outcome to the view. initData must run before editAddress, because it fetches the
 * view and creates the DataManager, the CompositeSubscription that holds the request, and the
 * dialog. The call runs on the io scheduler and its callbacks run on the Android main thread. The
 * dialog is shown before the request starts and is hidden whichever way the request ends. onStop
 * cancels pending work and hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.EditAddressContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EditAddressPresenter extends BaseMvpPresenter<EditAddressContract.View> implements EditAddressContract.Presenter {

    /**
     * Log tag used only for the raw response dump in onNext.
     */
    public static final String TAG = "NetUtil";
    private Context context;
    private DataManager manager;
    private EditAddressContract.View editAddressView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Stays null when the presenter was built with a null context, so every dialog helper below
     * checks it before use.
     */
    private MyDialog mDialog;

    public EditAddressPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        editAddressView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(false);
    }

    @Override
    public void editAddress(RequestBody userId, RequestBody person, RequestBody tel, RequestBody provinceId, RequestBody cityId,
                            RequestBody districtId, RequestBody address, RequestBody isdefaultadd, RequestBody addId,RequestBody lat,RequestBody lng,RequestBody placeid,MultipartBody.Part file) {
        // Shown before subscribing so that it is already visible while the io-thread call runs.
        showProgressDialog();
        mCompositeSubscription.add(manager.editAddress(userId,person,tel,provinceId,cityId,districtId,address,
                isdefaultadd,addId,lat,lng,placeid,file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        // On success onCompleted follows onNext, so this second dismiss finds the
                        // dialog hidden and the isShowing guard makes it do nothing.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Transport and parsing failures arrive here rather than in onNext, and
                        // the view receives the exception's toString text.
                        editAddressView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity entity) {
                        dismissProgressDialog();
                        Log.d(TAG, entity.toString());
                        // Only a return code equal to CON_STATE_YES counts as success. Any other
                        // code sends the server's message to the same view onError used for
                        // exceptions.
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            editAddressView.onEditAddressSuccess();
                        } else {
                            editAddressView.onError(entity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * A CompositeSubscription that has been unsubscribed cancels anything added to it later. A
     * request made after onStop is therefore cancelled at once unless initData runs again and
     * creates a new composite.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        dismissProgressDialog();
    }

    private void initProgressDialog(boolean mCancel) {
        // The dialog is created once per presenter, and later calls keep the existing instance.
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
        // The guard lets onNext, onCompleted and onStop each call this in any order without
        // dismissing twice.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
