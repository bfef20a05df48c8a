/*
 * Files a complaint about an order for the stored user through DataManager.Complaint and tells the
 * view when the server accepts it. initData caches the view, creates the DataManager and
 * subscription holder and builds a ProgressDialog, and it must run before Complaint or onStop. A
 * rejection by the server is shown only as a toast, while the view learns of transport failures
 * through onComplaintError.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.ComplaintContract;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Background :  投诉接口
 */
public class ComplaintPresenter extends BaseMvpPresenter<ComplaintContract.View> implements ComplaintContract.Presenter {
    private DataManager manager;
    private ComplaintContract.View complaintView;
    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog pd;

    public ComplaintPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        complaintView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        initProgressDialog(true);
    }

    @Override
    public void Complaint(String complaint_id, String content, String order_id) {
        mCompositeSubscription.add(
                manager.Complaint(MySharedPreferences.getUserId(), complaint_id, content, order_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResultEntity>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // toString prefixes the exception class name, so the view gets
                                // non-null text even when the exception has no message.
                                complaintView.onComplaintError(e.toString());
                            }

                            @Override
                            public void onNext(BaseResultEntity entity) {
                                // Only CON_STATE_YES counts as success. For any other code the
                                // server's retmsg appears as a toast and the view receives no
                                // callback at all, so a waiting state in the view is not ended by
                                // this path.
                                if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                    complaintView.onComplaintSuccess();
                                } else {
                                    ToastUtils.showShort(entity.getRetmsg());
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        })
        );
    }

    public void onStop() {
        // Pending complaint requests are cancelled only if any were added. After that the
        // composite unsubscribes anything added to it, so initData must run again before new
        // requests.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void initProgressDialog(boolean flag) {
        // The dialog is built only once and only when a context exists. With flag true the back
        // key can cancel it, and because the cancel listener is empty, cancelling only hides the
        // dialog and the request keeps running.
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(flag);
            if (flag) {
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
