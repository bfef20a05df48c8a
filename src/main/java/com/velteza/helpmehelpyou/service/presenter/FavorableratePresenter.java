/*
 * Sends content to DataManager's favorablerate call and returns a Favorablerate result to the
 * view. initData must run first to set the view, the manager and the CompositeSubscription. No
 * dialog is created or shown. onNext stores the payload on a success code, or clears it and
 * reports the server message. onCompleted then delivers any stored payload, and onStop cancels a
 * pending request.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.Favorablerate;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.FavorablerateContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FavorableratePresenter extends BaseMvpPresenter<FavorablerateContract.View> implements FavorablerateContract.Presenter {

    private Context context;
    private ProgressDialog pd;
    private DataManager manager;
    private FavorablerateContract.View favorablerateView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Holds the payload between onNext and onCompleted, and keeps its last value until the next
     * response arrives.
     */
    private Favorablerate favorablerate;

    public FavorableratePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        favorablerateView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void favorablerate(String content) {
        // Runs on the io scheduler and calls back on the Android main thread, so the view methods
        // below run on the UI thread.
        mCompositeSubscription.add(manager.favorablerate(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<Favorablerate>>() {
                    @Override
                    public void onCompleted() {
                        // Because the field is nulled on a failure code, a failed response gets
                        // exactly one error callback and no success callback.
                        if (favorablerate != null) {
                            favorablerateView.onFavorablerateSuccess(favorablerate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Exceptions and server failure codes both go to onFavorablerateError, so
                        // the view handles them the same way.
                        favorablerateView.onFavorablerateError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<Favorablerate> entity) {
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            favorablerate = entity.getList();
                        } else {
                            // Clearing here stops onCompleted from passing on a result left over
                            // from an earlier successful call.
                            favorablerate = null;
                            favorablerateView.onFavorablerateError(entity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        // A CompositeSubscription that has been unsubscribed cancels later additions, so initData
        // must recreate it before favorablerate is used again.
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
