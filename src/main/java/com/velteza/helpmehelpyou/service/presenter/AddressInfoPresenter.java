/*
 * Fetches a single address by id and shows it in the view. onNext keeps the address in
 * mAddressInfo when the result code is CON_STATE_YES, and onCompleted hands it to the view.
 * Failure codes and stream errors go to onAddressInfoError. initData must be called before
 * addressInfo, since it creates the DataManager and the subscription container, and onStop cancels
 * an outstanding request.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.AddressInfoContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddressInfoPresenter extends BaseMvpPresenter<AddressInfoContract.View> implements AddressInfoContract.Presenter {

    private Context context;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private MyDialog mDialog;
    private AddressInfoContract.View addressInfoView;
    /**
     * Holds the last address received with code 100000. It is cleared when a later response
     * carries a failure code.
     */
    private AddressInfo mAddressInfo;
    public AddressInfoPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        // The view reference is fixed when initData runs. Later callbacks use it rather than
        // calling getMvpView again.
        addressInfoView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void addressInfo(String id) {
        // The id is passed to DataManager unchanged, and the reply is typed as a single
        // AddressInfo, not a list.
        mCompositeSubscription.add(manager.addressInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<AddressInfo>>() {
                    // Delivery waits for completion, so the view sees the address only once the
                    // stream has finished.
                    @Override
                    public void onCompleted() {
                        // If a success reply carried no address, nothing is delivered. If the
                        // stream completes without emitting, the address stored by an earlier call
                        // is delivered again.
                        if (mAddressInfo != null) {
                            addressInfoView.onAddressInfoSuccess(mAddressInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        addressInfoView.onAddressInfoError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<AddressInfo> addressInfoBaseResultEntity) {
                        if (addressInfoBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            // On this entity type getList holds the single AddressInfo, because
                            // the generic parameter is AddressInfo.
                            mAddressInfo = addressInfoBaseResultEntity.getList();
                        } else {
                            // A failure code reports the server message and clears mAddressInfo.
                            mAddressInfo = null;
                            addressInfoView.onAddressInfoError(addressInfoBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * Only a composite holding subscriptions is unsubscribed. After that, new requests are
     * cancelled immediately unless initData runs again.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Builds the dialog on first need and never replaces it.
     */
    private void initProgressDialog(boolean cancelable) {
        if (null == mDialog) {
            if (context != null) {
                mDialog = MyDialog.showDialogRelease(context);
            }
        }
    }

    /**
     * Does nothing before the dialog exists or while it is already visible.
     */
    private void showProgressDialog() {
        if (null != mDialog && context != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }

    }

    private void dismissProgressDialog() {
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
