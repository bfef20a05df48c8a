/*
 * Submits an add-friend request for a list of customers and hands every server reply to the view
 * as it arrives. initData must run first, since it creates the DataManager and the
 * CompositeSubscription that addFriend adds its subscription to. Unlike a plain success or failure
 * split, the presenter does not judge the result code itself. The view receives the code and
 * message and decides.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.AddFriendContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddFriendPresenter extends BaseMvpPresenter<AddFriendContract.View> implements AddFriendContract.Presenter {

    private Context context;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private MyDialog mDialog;
    private AddFriendContract.View addFriendView;

    public AddFriendPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        addFriendView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void addFriend(String custIdList, String field, String userId) {
        // custIdList is passed on as a single string, unchanged, together with field and userId.
        mCompositeSubscription.add(manager.addFriend(custIdList, field, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only failures of the request stream take this path. Server-side
                        // rejections still arrive through onAddFriendSuccess with their code.
                        addFriendView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // The view decides by the result code
                        addFriendView.onAddFriendSuccess(baseResultEntity.getRetCode(), baseResultEntity.getRetmsg());
                    }
                }));
    }

    /**
     * Cancels requests still held by the composite. A later addFriend without a new initData is
     * cancelled as soon as it is added.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Creates the shared dialog once, and only while a context is present.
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

    private void dismissProgressDialog() {
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
