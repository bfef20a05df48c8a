/*
 * Submits addresses to the server through DataManager while a MyDialog is shown. The two
 * newAddress overloads differ in payload: one sends multipart RequestBody fields plus a file part,
 * the other sends plain strings, and both end in onNewAddressSuccess or onError. addTemporary
 * posts a temporary address, keeps the returned AddressInfo in a field during onNext, and hands it
 * to the view in onCompleted. initData must run first. Each request shows the dialog and its
 * callbacks hide it, and onStop cancels pending requests and hides it too.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.NewAddressContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewAddressPresenter extends BaseMvpPresenter<NewAddressContract.View>
        implements NewAddressContract.Presenter {
    public static final String TAG = "NetUtil";
    private Context context;
    private DataManager manager;
    private NewAddressContract.View newAddressContractView;
    private CompositeSubscription mCompositeSubscription;

    // 加载等待dialog
    private MyDialog mDialog;
    /**
     * Result of the latest successful addTemporary; it is reset at the start of each call and read
     * in onCompleted.
     */
    AddressInfo addressInfo;

    public NewAddressPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        newAddressContractView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // Creates the MyDialog once, and later showProgressDialog calls reuse it.
        initProgressDialog(false);

    }

    @Override
    public void newAddress(RequestBody name, RequestBody phone, RequestBody province,
                           RequestBody city, RequestBody country,
                           RequestBody detail, RequestBody zipCode, RequestBody default_,
                           RequestBody lat, RequestBody lng,
                           RequestBody rule,
                           RequestBody remark, RequestBody token,
                           MultipartBody.Part files) {

        // Shown before subscribing so the dialog is visible while the upload runs; if it is
        // already showing, overlapping calls share that one dialog.
        showProgressDialog();

        // Arguments are forwarded in the same order, with the file part last.
        mCompositeSubscription.add(manager.newAddress(name, phone, province, city, country, detail, zipCode, default_, lat, lng, rule, remark, token, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        // Hiding in every callback keeps the dialog from staying open however the
                        // stream ends; dismissProgressDialog does nothing if the dialog is already
                        // hidden.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        newAddressContractView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity entity) {
                        // Hidden before the view callback, so the view reacts with the dialog
                        // gone; the later call in onCompleted then does nothing.
                        dismissProgressDialog();
                        Log.d(TAG, entity.toString());
                        // Both outcomes are reported from onNext itself, because this request
                        // carries no payload to hold until onCompleted.
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            newAddressContractView.onNewAddressSuccess();
                        } else {
                            newAddressContractView.onError(entity.getRetmsg());
                        }
                    }
                }));


    }

    /**
     * Same flow as the multipart overload, but without the default flag, rule, token or file part.
     */
    @Override
    public void newAddress(String name,
                           String phone, String province,
                           String city, String country,
                           String detail, String zipCode,
                           String lat, String lng,
                           String remark) {
        showProgressDialog();

        mCompositeSubscription.add(manager.newAddress(name, phone, province, city, country, detail, zipCode, lat, lng, remark)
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
                        newAddressContractView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity entity) {
                        dismissProgressDialog();
                        Log.d(TAG, entity.toString());
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            newAddressContractView.onNewAddressSuccess();
                        } else {
                            newAddressContractView.onError(entity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void addTemporary(String name, String phone,
                             String province, String city,
                             String country, String detail,
                             String zipCode, String lat,
                             String lng, String rule) {
        // Cleared first so that a refused or failed call cannot make onCompleted deliver the
        // address from an earlier call.
        addressInfo = null;
        showProgressDialog();

        mCompositeSubscription.add(manager.addTemporary(name, phone, province, city, country, detail, zipCode, lat, lng, rule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<AddressInfo>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        // The address is delivered here, after onNext has stored it, and only when
                        // the server accepted the request.
                        if (addressInfo != null) {
                            newAddressContractView.onAddTemporarySuccess(addressInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        newAddressContractView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<AddressInfo> entity) {
                        dismissProgressDialog();
                        Log.d(TAG, entity.toString());
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            addressInfo = entity.getList();
                        } else {
                            // Server refusals go to onAddTemporaryError, whereas onError here
                            // carries only thrown errors.
                            newAddressContractView.onAddTemporaryError(entity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // Also hides the dialog, because cancelled requests never reach the callbacks that would
        // otherwise hide it.
        dismissProgressDialog();
    }

    // 初始化加载圈
    private void initProgressDialog(boolean isCanceled) {
        // Built at most once and only with a non-null Context; the boolean argument plays no part
        // in how the dialog is created.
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
