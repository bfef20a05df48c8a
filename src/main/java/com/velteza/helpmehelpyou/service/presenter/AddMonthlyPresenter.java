/*
 * Opens a monthly subscription on the server and tells the view whether activation succeeded. The
 * request needs initData to have run, because that call supplies the view, the DataManager and the
 * CompositeSubscription. Work happens on the io scheduler and the callbacks run on the main
 * thread. onStop cancels pending requests, and the dialog helpers guard a single MyDialog against
 * double show or dismiss.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.AddMonthlyContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddMonthlyPresenter extends BaseMvpPresenter<AddMonthlyContract.View> implements AddMonthlyContract.Presenter {

    private Context context;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private MyDialog mDialog;
    private AddMonthlyContract.View addMonthlyView;

    public AddMonthlyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        addMonthlyView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void addMonthly(String validTime, String id, String userId,String types) {
        // validTime, id, userId and types are passed through unchanged.
        mCompositeSubscription.add(manager.addMonthly(validTime, id, userId,types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                       // A stream failure is not shown to the view as exception text. The view
                       // always gets the same fixed message, and the exception only goes to
                       // printStackTrace.
                       addMonthlyView.onAddMonthlyError("开通异常，请查看是否购买到账！");
                    }

                    @Override
                    public void onNext(BaseResultEntity baseResultEntity) {
                        // A retCode of CON_STATE_YES means activation succeeded. Any other code
                        // forwards the server's own message through the same error callback.
                        if (baseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            addMonthlyView.onAddMonthlySuccess();
                        } else {
                            addMonthlyView.onAddMonthlyError(baseResultEntity.getRetmsg());
                        }

                    }
                }));
    }

    /**
     * The composite is unsubscribed only if it holds subscriptions. Once unsubscribed, it cancels
     * any later addMonthly until initData creates a new one.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Builds the dialog only when none exists and a context is present.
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

    /**
     * Dismisses only a dialog that exists and is showing.
     */
    private void dismissProgressDialog() {
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
