/*
 * Posts content for evaluation to DataManager under the user id stored in MySharedPreferences, and
 * returns an EvaluateData result to the view. initData must run first, because it sets the view,
 * the manager and the CompositeSubscription. Unlike the other presenters, initData creates no
 * dialog and evaluat shows none. The response is parked in a field in onNext and delivered in
 * onCompleted, which Rx calls only after a stream that did not error. onStop cancels any pending
 * request.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.EvaluateData;
import com.velteza.helpmehelpyou.service.contract.EvaluatContract;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EvaluatPresenter extends BaseMvpPresenter<EvaluatContract.View> implements EvaluatContract.Presenter {

    private Context context;
    private ProgressDialog pd;
    private DataManager manager;
    private EvaluatContract.View evaluatView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Carries the payload from onNext to onCompleted, and keeps its last value until the next
     * response overwrites it.
     */
    private EvaluateData mEvaluateData;

    public EvaluatPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        evaluatView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void evaluat(String content) {
        // The user id is read at call time, so it reflects whatever is stored in
        // MySharedPreferences when evaluat is invoked.
        mCompositeSubscription.add(manager.evaluat(MySharedPreferences.getUserId(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<EvaluateData>>() {
                    @Override
                    public void onCompleted() {
                        // A success code with a null payload, or a failure code that already
                        // cleared the field, ends here with no further callback.
                        if (mEvaluateData != null) {
                            evaluatView.onEvaluatSuccess(mEvaluateData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parsing failures use the same view onError as server failure
                        // codes, with the exception's toString as the message.
                        evaluatView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<EvaluateData> entity) {
                        // A non-success code clears the data and reports the server message to the
                        // view as an error.
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            mEvaluateData = entity.getList();
                        } else {
                            mEvaluateData = null;
                            evaluatView.onError(entity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * Nothing here touches pd, because evaluat never shows a dialog.
     */
    public void onStop() {
        // After unsubscribe the composite cancels anything added later, so initData must run again
        // before the next request.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean mCancel) {
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(mCancel);
            if (mCancel) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        }
    }

    private void showProgressDialog() {
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
