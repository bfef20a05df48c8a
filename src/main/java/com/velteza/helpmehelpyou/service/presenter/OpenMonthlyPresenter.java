/*
 * Submits a user id, pay password, bank card number and holder, and gesture lock password through
 * DataManager.openMonthly, and reports the server's verdict to the view. A MyDialog stays on
 * screen while this happens. initData builds the dialog along with the DataManager and
 * CompositeSubscription. openMonthly shows the dialog before the request, and each terminal
 * callback dismisses it. Success is decided in onNext from the return code; onCompleted only hides
 * the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.OpenMonthlyContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OpenMonthlyPresenter extends BaseMvpPresenter<OpenMonthlyContract.View> implements OpenMonthlyContract.Presenter {

    private Context context;
    private DataManager manager;
    private MyDialog mDialog;
    private OpenMonthlyContract.View openMonthlyView;
    private CompositeSubscription mCompositeSubscription;

    public OpenMonthlyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        openMonthlyView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // Creating the dialog here means openMonthly only has to show it. With a null context it
        // stays null and the dialog calls do nothing.
        initProgressDialog(true);
    }

    @Override
    public void openMonthly(String userId, String paypassword, String bankCardNo, String bankCardHolder, String gestureLockPassword) {
        // Shown before subscribing, so it covers the whole request. showProgressDialog skips the
        // call if the dialog is already up, so repeated taps do not stack dialogs.
        showProgressDialog();
        mCompositeSubscription.add(manager.openMonthly(userId, paypassword, bankCardNo, bankCardHolder, gestureLockPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        // onNext has normally dismissed the dialog already, and
                        // dismissProgressDialog checks isShowing, so this call then does nothing.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing before the view callback means the view handles the error
                        // with the dialog already gone.
                        dismissProgressDialog();
                        e.printStackTrace();
                        openMonthlyView.onOpenMonthlyError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        dismissProgressDialog();
                        // Only CON_STATE_YES counts as success. Any other code sends the server's
                        // retmsg to the same error callback used for exceptions.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            openMonthlyView.onOpenMonthlySuccess();
                        } else {
                            openMonthlyView.onOpenMonthlyError(baseResultEntity.getRetmsg());
                        }

                    }
                })
        );
    }

    /**
     * Cancels an open request, and with it the callbacks that would dismiss the dialog, so the
     * dialog is dismissed here.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        dismissProgressDialog();
    }

    private void initProgressDialog(boolean isCancel) {
        // mDialog is made once and reused across requests. The isCancel argument plays no part in
        // building it.
        if (mDialog == null) {
            if (context != null) {
                mDialog = MyDialog.showDialogRelease(context);
            }
        }
    }

    private void showProgressDialog() {
        if (mDialog != null) {
            if (context != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
