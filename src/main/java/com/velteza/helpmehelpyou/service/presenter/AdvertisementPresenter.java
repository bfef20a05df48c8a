/*
 * Fetches the advertisement list, which takes no parameters, and passes it to the view. onNext
 * stores the list in adInfoList when the result code is CON_STATE_YES, and onCompleted delivers
 * it. Only failures of the request stream reach onAdvError. initData has to run before advData,
 * and onStop cancels a pending fetch.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.Advertisement;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.AdvertisementContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AdvertisementPresenter extends BaseMvpPresenter<AdvertisementContract.View> implements AdvertisementContract.Presenter {

    private Context context;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private MyDialog mDialog;
    private AdvertisementContract.View advertisementView;
    /**
     * Kept between calls and written only by onNext. A null value here means there is nothing to
     * deliver.
     */
    private List<Advertisement> adInfoList = null;

    public AdvertisementPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        advertisementView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void advData() {
        // advData has no arguments, so every call asks for the same data and adds another
        // subscription to the composite.
        mCompositeSubscription.add(manager.advData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<Advertisement>>>() {
                    // The list is delivered on completion, not on arrival. A stream that completes
                    // without emitting redelivers the list from an earlier fetch.
                    @Override
                    public void onCompleted() {
                        // A null list produces no callback. This covers both a failure code and a
                        // success reply with no list, and in either case the view hears nothing.
                        if (adInfoList != null) {
                            advertisementView.onAdvSuccess(adInfoList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only stream failures are reported to the view, as the exception's
                        // toString.
                        e.printStackTrace();
                        advertisementView.onAdvError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<Advertisement>> advBaseResultEntity) {
                        // A failure code just clears the field and tells the view nothing. The
                        // server's message is not read.
                        if (advBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            adInfoList = advBaseResultEntity.getList();
                        } else {
                            adInfoList = null;
                        }
                    }
                }));
    }

    /**
     * Cancels a pending fetch. Afterwards the composite cancels new fetches until initData
     * replaces it.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Builds the dialog once, and only when a context exists.
     */
    private void initProgressDialog(boolean cancelable) {
        if (null == mDialog) {
            if (context != null) {
                mDialog = MyDialog.showDialogRelease(context);
            }
        }
    }

    private void showProgressDialog() {
        if (null != mDialog && context != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }

    }

    /**
     * A no-op unless the dialog exists and is showing.
     */
    private void dismissProgressDialog() {
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
