/*
 * Presenter that runs the friend update, delete and list requests through DataManager and reports
 * the results to the contract view. initData must run first, because it fetches the view and
 * creates the manager and the CompositeSubscription that each request method uses. Each request
 * subscribes on the io scheduler and observes on the main thread, so view and toast calls run on
 * the UI thread. Responses whose code equals ConstantConfig.CON_STATE_YES reach the view, other
 * codes show their message as a short toast, and thrown failures go to the view's onError. onStop
 * unsubscribes pending requests.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.FriendGrouping;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.FriendOperationContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FriendOperationPresenter extends BaseMvpPresenter<FriendOperationContract.View> implements FriendOperationContract.Presenter {

    /**
     * Set from getMvpView in initData and null until then.
     */
    private FriendOperationContract.View friendOperationView;
    private DataManager manager;
    /**
     * Holds every request's subscription so that onStop can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog pd;
    /**
     * Latest list from friendList, written in onNext, read in onCompleted and kept across calls;
     * overlapping friendList calls write the same field.
     */
    private List<FriendGrouping> friendGroupingList;
    private Context context;

    /**
     * Only stores the context; the DataManager and the view are obtained later, in initData.
     */
    public FriendOperationPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        friendOperationView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void updateFriendGroup(String friendId, String groupId, String friendNote) {
        // On success only the view callback fires, with no payload; on a non-success code the view
        // is not called and the user sees only the toast.
        mCompositeSubscription.add(manager.updateFriend(friendId, groupId, friendNote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown failure, such as a network error, skips onNext and onCompleted,
                        // so the view learns of it only here, as the exception's toString.
                        e.printStackTrace();
                        friendOperationView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES){
                            friendOperationView.onUpdateFriendSuccess();
                        } else {
                            ToastUtils.showShort(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void deleteFriend(String userId, String friendId) {
        // Same flow as updateFriendGroup, but a success code reports onDeleteFriendSuccess.
        mCompositeSubscription.add(manager.deleteFriend(userId, friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        friendOperationView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES){
                            friendOperationView.onDeleteFriendSuccess();
                        } else {
                            ToastUtils.showShort(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void friendList(String userId) {
        // Unlike the other two requests, the payload is kept in a field and handed over in
        // onCompleted, which RxJava calls after onNext and never after onError.
        mCompositeSubscription.add(manager.friendList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<FriendGrouping>>>() {
                    @Override
                    public void onCompleted() {
                        // The list is stored in onNext and handed over only on completion, and
                        // only when it is non-null. A non-success response clears the field, so an
                        // earlier list is not delivered again.
                        if (friendGroupingList != null) {
                            friendOperationView.onFriendGroupSuccess(friendGroupingList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        friendOperationView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<FriendGrouping>> baseResultEntity) {
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES){
                            // For this response type, getList carries the grouping list.
                            friendGroupingList = baseResultEntity.getList();
                        } else {
                            friendGroupingList = null;
                            ToastUtils.showShort(baseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        // The check skips unsubscribing a composite that never held anything. Once unsubscribed, a
        // CompositeSubscription unsubscribes anything added later at once, so requests made after
        // onStop are dropped until initData builds a new one.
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
