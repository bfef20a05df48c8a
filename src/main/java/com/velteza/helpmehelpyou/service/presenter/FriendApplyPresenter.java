/*
 * Fetches the friend-apply list for a user id through DataManager and hands it to the view.
 * initData must run first, because it gets the view and creates the manager, the
 * CompositeSubscription and the MyDialog. friendApply shows the dialog and runs the request on the
 * io scheduler with callbacks on the main thread. The list is stored in onNext and delivered in
 * onCompleted, and the dialog is dismissed on every outcome. onStop cancels the pending request
 * and hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.FriendApplyItem;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.FriendApplyContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FriendApplyPresenter extends BaseMvpPresenter<FriendApplyContract.View> implements FriendApplyContract.Presenter {

    private Context context;
    private MyDialog mDialog;
    private DataManager manager;
    private FriendApplyContract.View friendApplyView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * The list from the most recent success response; it is cleared on a failure code and read in
     * onCompleted.
     */
    private List<FriendApplyItem> friendApplyItems;


    public FriendApplyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        friendApplyView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // The dialog is built once here and reused by every friendApply call.
        initProgressDialog(true);
    }

    @Override
    public void friendApply(String userId) {
        showProgressDialog();
        mCompositeSubscription.add(manager.friendApply(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<FriendApplyItem>>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        // A success response whose list is null ends without a callback, while an
                        // empty list is still delivered to the view.
                        if (friendApplyItems != null) {
                            friendApplyView.onFriendApplySuccess(friendApplyItems);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Transport and parsing errors reach the view as the exception's toString
                        // text. onCompleted does not run after this, so no list is delivered.
                        friendApplyView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<FriendApplyItem>> entity) {
                        // Dismissing in both onNext and onCompleted is harmless, because the
                        // second call finds the dialog already hidden.
                        dismissProgressDialog();
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            friendApplyItems = entity.getList();
                        } else {
                            // Clearing the list stops onCompleted from re-sending the list from an
                            // earlier successful call.
                            friendApplyItems = null;
                            friendApplyView.onError(entity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        // After unsubscribe, later requests added to this composite are cancelled at once until
        // initData creates a new one.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        dismissProgressDialog();
    }

    private void initProgressDialog(boolean mCancel) {
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }

    private void showProgressDialog() {
        // Skips showing while the dialog is already up, so overlapping calls share a single
        // dialog.
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
