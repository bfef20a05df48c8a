/*
 * Presenter that loads the group list through DataManager.GroupItemList and passes it to the group
 * view. initData must run before group, because it sets the view, the DataManager and the
 * CompositeSubscription. The request runs on the io scheduler and reports on the main thread.
 * onNext keeps the list in a field, and onCompleted delivers it. Non-success codes go to the
 * view's onError rather than to a toast, and onStop cancels pending requests.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.GroupListItem;
import com.velteza.helpmehelpyou.service.contract.GroupContract;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GroupPresenter extends BaseMvpPresenter<GroupContract.View> implements GroupContract.Presenter {

    private GroupContract.View groupContract;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog pd;
    /**
     * Written in onNext and read in onCompleted of the same request; kept between calls.
     */
    private List<GroupListItem> mGroupListItem;
    private Context context;

    public GroupPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        groupContract = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void group() {
        // RxJava calls either onCompleted after onNext, or onError alone, so a network failure
        // never reaches onGroupSuccess.
        mCompositeSubscription.add(manager.GroupItemList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<GroupListItem>>>() {
                    @Override
                    public void onCompleted() {
                        // Non-success codes set the list to null in onNext and report an error
                        // there, so no result is sent for them. Transport failures go to onError
                        // instead.
                        if (mGroupListItem != null) {
                            groupContract.onGroupSuccess(mGroupListItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        groupContract.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<GroupListItem>> listBaseResultEntity) {
                        // Logs the whole response under the devlog tag before the code is checked,
                        // failures included.
                        Log.i("devlog", listBaseResultEntity.toString());
                        if (listBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            mGroupListItem = listBaseResultEntity.getList();
                        } else {
                            mGroupListItem = null;
                            // The server's message is passed as the error text, through the same
                            // callback that onError uses for exception strings.
                            groupContract.onError(listBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }


    public void onStop() {
        // Skips a composite that never held anything. After unsubscribe, the composite
        // unsubscribes later additions immediately, so group calls made after onStop need a fresh
        // initData.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean cancel) {

        if (pd == null && context != null) {

            pd = new ProgressDialog(context);
            pd.setCancelable(cancel);
            if (cancel) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        }
    }

    private void showProgressDialog() {
        if (pd != null && context != null) {
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
}
