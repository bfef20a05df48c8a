/*
 * Loads a single ApplyExplain object through DataManager, doing the work on an IO thread and
 * running the callbacks on the main thread. initData must be called first, because it binds the
 * view and creates the DataManager and the subscription holder. onNext either keeps a success
 * reply in applyExplain or reports the server message as an error. onCompleted then hands the
 * stored object to the view. onStop cancels any outstanding request.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.ApplyExplain;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.ApplyExplainContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ApplyExplainPresenter extends BaseMvpPresenter<ApplyExplainContract.View> implements ApplyExplainContract.Presenter {
    /**
     * Shared between onNext and onCompleted. It holds whatever the latest reply left, and it is
     * null after a failure code.
     */
    private ApplyExplain applyExplain;
    private Context context;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private ApplyExplainContract.View applyExplainView;
    private MyDialog mDialog = null;

    @Override
    public void initData() {
        applyExplainView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    public ApplyExplainPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void applyExplain() {
        // Here getList returns one ApplyExplain rather than a list, as the entity's type parameter
        // says.
        Subscription subscription = manager.applyExplain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<ApplyExplain>>() {
                    @Override
                    public void onCompleted() {
                        // No success reaches the view while the field is null, which is the case
                        // after any non-success code.
                        if (applyExplain != null) {
                            applyExplainView.onApplyExplainSuccess(applyExplain);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A transport failure ends the stream without onCompleted, so the view
                        // learns of it only here.
                        applyExplainView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<ApplyExplain> bannerBaseResultEntity) {
                        // 100000 is the only success code. Any other code clears the stored value
                        // and is passed to the view as an error.
                        if (bannerBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            applyExplain = bannerBaseResultEntity.getList();
                        } else {
                            applyExplain = null;
                            applyExplainView.onError(bannerBaseResultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        // The composite is unsubscribed only when it holds something. After that, RxJava
        // unsubscribes any later addition at once, until initData creates a new composite.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 实例化加载视图
     */
    private void initProgressDialog(boolean isCanceled) {
        // The dialog is built only once, and only when a context exists.
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }
    private void showProgressDialog() {
        // Shows only a dialog that already exists and is not already on screen, so repeated calls
        // have no effect.
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 取消ProgressDialog
     */
    private void dismissProgressDialog() {
        // The guard makes dismissal safe to call when no dialog exists or it is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
