/*
 * Submits an evaluation of an order to the server and tells the view whether it was accepted.
 * initData sets up the view reference, the DataManager and the subscription container, and it has
 * to run before addEvaluate. The request runs on the io scheduler and its results arrive on the
 * main thread. onStop cancels outstanding requests, and the private helpers manage a single
 * progress dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.AddEvaluateContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddEvaluatePresenter extends BaseMvpPresenter<AddEvaluateContract.View> implements AddEvaluateContract.Presenter {

    private Context context;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private MyDialog mDialog;
    private AddEvaluateContract.View addEvaluateView;

    public AddEvaluatePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        addEvaluateView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void addEvaluate(String custId, String content,  String orderId,String score,
                                 String userId) {
        // The five strings go to DataManager in the same order as the parameters. Note that
        // orderId comes before score here.
        mCompositeSubscription.add(manager.addEvaluate(custId, content,  orderId,score, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Stream failures and rejected evaluations both arrive in the view's
                        // onError, so the view can tell them apart only by the text.
                        addEvaluateView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // Success means a retCode equal to CON_STATE_YES. Any other code sends the
                        // server message to the view without showing a toast.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            addEvaluateView.onAddEvaluateSuccess();
                        } else {
                            addEvaluateView.onError(baseResultEntity.getRetmsg());
                        }

                    }
                }));
    }

    /**
     * Cancels pending evaluations only if the composite holds subscriptions. After this the
     * composite rejects new ones until initData replaces it.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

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
     * A no-op when the dialog was never built or is not showing.
     */
    private void dismissProgressDialog() {
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
