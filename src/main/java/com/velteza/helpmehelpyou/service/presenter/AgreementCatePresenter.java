/*
 * Fetches the agreement category list through DataManager on an IO thread and hands it to the view
 * on the Android main thread. initData must run before agreementCate or onStop, because it binds
 * the view and creates the DataManager and CompositeSubscription those methods use. onNext only
 * records the reply in agreementCateLists, and onCompleted later passes that stored list to the
 * view, so delivery waits until the stream finishes. onStop cancels any requests still pending.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.AgreementCateList;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.AgreementCateContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AgreementCatePresenter extends BaseMvpPresenter<AgreementCateContract.View> implements AgreementCateContract.Presenter{
    private DataManager manager;
    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private AgreementCateContract.View agreementCateContractView;
    /**
     * Written by onNext and read by onCompleted. It keeps its value between calls, so each new
     * reply overwrites what the last one left.
     */
    private List<AgreementCateList> agreementCateLists;
    private MyDialog mDialog;

    @Override
    public void initData() {
        // The view is captured once here, and every callback below uses this reference.
        agreementCateContractView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    public AgreementCatePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void agreementCate() {
        // Each call starts a fresh request. Adding the subscription to the composite is what lets
        // onStop cancel it.
        Subscription subscription = manager.agreementCate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<AgreementCateList>>>() {
                    @Override
                    public void onCompleted() {
                        // A failure reply leaves nothing to show, and so does a success reply
                        // whose list is null. In both cases the view gets no callback from this
                        // method.
                        if (agreementCateLists != null) {
                            agreementCateContractView.onAgreementCateSuccess(agreementCateLists);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onError ends the stream without calling onCompleted, so the exception
                        // text is the only thing the view hears about a transport failure.
                        agreementCateContractView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<AgreementCateList>> bannerBaseResultEntity) {
                       // Only retCode 100000 counts as success. Any other code shows the server
                       // message as a toast, stores nothing from this reply and drops any earlier list.
                       if (bannerBaseResultEntity.getRetCode()==ConstantConfig.CON_STATE_YES) {
                           agreementCateLists = bannerBaseResultEntity.getList();
                       }else {
                           agreementCateLists = null;
                           ToastUtils.showShort(bannerBaseResultEntity.getRetmsg());
                       }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        // If the composite is empty, unsubscribe is skipped and the composite stays usable. Once
        // it has been unsubscribed, RxJava unsubscribes anything added to it later straight away,
        // so a new request after onStop would need initData to run again.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
    /**
     * 实例化加载视图
     */
    private void initProgressDialog(boolean isCanceled) {
        // Creates at most one dialog per presenter, and only when a context was supplied.
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }
    /**
     * 显示ProgressDialog
     */
    private void showProgressDialog() {
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
    /**
     * 取消ProgressDialog
     */
    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
