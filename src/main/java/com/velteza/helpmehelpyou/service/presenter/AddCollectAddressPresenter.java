/*
 * Sends a new collect address to the server through DataManager and reports the outcome to the
 * bound view. initData must run before addCollectAddress, because it fetches the view and creates
 * the DataManager and the CompositeSubscription that the request uses; until then those fields are
 * null. The request runs on the io scheduler and its callbacks on the Android main thread. onStop
 * cancels whatever the composite holds, and the dialog helpers share one lazily built MyDialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.AddCollectAddressContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddCollectAddressPresenter extends BaseMvpPresenter<AddCollectAddressContract.View> implements AddCollectAddressContract.Presenter {

    private Context context;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private MyDialog mDialog;
    private AddCollectAddressContract.View addCollectAddressView;

    public AddCollectAddressPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        // The view is read once and kept, so every later callback goes to the view that getMvpView
        // returned at this point.
        addCollectAddressView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void addCollectAddress(String contact, String mobile, String province, String city, String county, String detail, String userId) {
        // Each request's subscription is added to the composite so that onStop can cancel all
        // pending requests in one step.
        mCompositeSubscription.add(manager.addCollectAddress(contact, mobile, province, city, county, detail, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the request stream reaches the view as the exception's
                        // toString, not as a server message.
                        e.printStackTrace();
                        addCollectAddressView.onCollectError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // Only a retCode equal to CON_STATE_YES counts as success. Any other code
                        // shows the server message as a short toast and also passes it to
                        // onCollectError.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            addCollectAddressView.onAddCollectAddressSuccess();
                        } else {
                            ToastUtils.showShort(baseResultEntity.getRetmsg());
                            addCollectAddressView.onCollectError(baseResultEntity.getRetmsg());
                        }

                    }
                }));
    }

    /**
     * In RxJava 1 an unsubscribed CompositeSubscription stays closed and cancels anything added
     * later. A request made after onStop is therefore cancelled at once unless initData builds a
     * fresh composite. If nothing was ever added, the composite is left open.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Builds the dialog at most once per presenter, and only when a context is present.
     */
    private void initProgressDialog(boolean cancelable) {
        if (null == mDialog) {
            if (context != null) {
                mDialog = MyDialog.showDialogRelease(context);
            }
        }
    }

    /**
     * Shows nothing until the dialog has been built, and a dialog that is already showing is not
     * shown again.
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
