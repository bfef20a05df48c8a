/*
 * Requests the list of applicants between two dates and reports it to the view, showing a progress
 * dialog while the request runs. initData must come before applyList, because it binds the view,
 * builds DataManager and the subscription holder, and creates the dialog. onNext stores the
 * reply's list and onCompleted delivers it. A failure code goes to the view's error callback and
 * also appears as a toast. onStop cancels pending requests and closes the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.ApplyPeopleItem;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.ApplyListContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ApplyListPresenter extends BaseMvpPresenter<ApplyListContract.View> implements ApplyListContract.Presenter{
    private DataManager manager;
    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private ApplyListContract.View applyListContractView;
    /**
     * Holds the list from the latest success reply. A failure code resets it to null, so
     * onCompleted cannot resend an older list.
     */
    private List<ApplyPeopleItem> applyPeopleItemList;
    private MyDialog mDialog;

    public ApplyListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        applyListContractView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // The dialog is created here so that showProgressDialog in applyList has one to show. If
        // it is missing, the request still runs, just with no dialog.
        initProgressDialog(true);
    }

    @Override
    public void applyList(String startDate,String endDate) {
        // The dialog is shown before subscribing, and each callback below dismisses it. It
        // therefore closes whether the reply succeeds, fails or errors.
        showProgressDialog();
        // startDate and endDate go to DataManager.applylist unchanged.
        Subscription subscription = manager.applylist(startDate,endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<ApplyPeopleItem>>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        if (applyPeopleItemList!=null){
                            applyListContractView.onApplyListSuccess(applyPeopleItemList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        applyListContractView.onApplyListError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<ApplyPeopleItem>> potionBaseResultEntity) {
                        // The dialog is dismissed here and again in onCompleted. The second call
                        // does nothing, because the guard checks isShowing.
                        dismissProgressDialog();
                        if (potionBaseResultEntity.getRetCode()==ConstantConfig.CON_STATE_YES) {
                            applyPeopleItemList = potionBaseResultEntity.getList();
                        }else{
                            applyPeopleItemList = null;
                            applyListContractView.onApplyListError(potionBaseResultEntity.getRetmsg());
                            // A failure code reaches the user twice, with the same server message:
                            // once through the view's error callback and once as a short toast.
                            ToastUtils.showShort(potionBaseResultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // A cancelled request never reaches the callbacks that would dismiss the dialog, so onStop
        // closes it here as well.
        dismissProgressDialog();
    }
    /**
     * 实例化加载视图
     */
    private void initProgressDialog(boolean isCanceled) {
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
