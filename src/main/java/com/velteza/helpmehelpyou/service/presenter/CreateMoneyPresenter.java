/*
 * Asks the server, through one of three DataManager.createMoney calls, for a TradeNo and hands it
 * to the view. The first two calls take an order id and a wxId, and the first also takes a price.
 * The third takes the details of a new service request instead. All three share one flow: show a
 * MyDialog, subscribe, store the TradeNo in onNext and report it in onCompleted. initData must run
 * first to cache the view, create the DataManager and subscription holder, and build the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.TradeNo;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.CreateMoneyContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CreateMoneyPresenter extends BaseMvpPresenter<CreateMoneyContract.View> implements CreateMoneyContract.Presenter {
    private Context context;
    private DataManager manager;
    private CreateMoneyContract.View createMoneyContract;
    /**
     * TradeNo from the most recent successful response. All three overloads share it, and it is
     * not cleared when a new request starts, so onCompleted reports whatever the last onNext
     * stored.
     */
    private TradeNo mTradeNo;
    private CompositeSubscription mCompositeSubscription;
    private MyDialog mDialog = null;

    public CreateMoneyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        createMoneyContract = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // This is the only place the dialog is built. After onStop sets it to null,
        // showProgressDialog does nothing until initData runs again.
        initProgressDialog();
    }

    @Override
    public void createMoney(String user_id, String order_id, String price, String wxId, int i) {
        // The dialog goes up before the request is subscribed. The value i is passed to
        // DataManager untouched.
        showProgressDialog();
        mCompositeSubscription.add(
                manager.createMoney(user_id, order_id, price, wxId, i)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResultEntity<TradeNo>>() {
                            @Override
                            public void onCompleted() {
                                dismissProgressDialog();
                                // The success callback fires only after completion and only with a
                                // stored TradeNo. If a success retCode arrives but getList returns
                                // null, the view gets neither a success nor an error call.
                                if (mTradeNo != null) {
                                    createMoneyContract.onCreateMoneySuccess(mTradeNo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                                e.printStackTrace();
                                // On error RxJava does not call onCompleted, so no success is
                                // reported even if mTradeNo still holds a value from an earlier
                                // call.
                                createMoneyContract.onCreateError(e.toString());
                            }

                            @Override
                            public void onNext(BaseResultEntity<TradeNo> entity) {
                                // The dialog is hidden as soon as the response arrives, and the
                                // dismiss in onCompleted is then a no-op because of the isShowing
                                // guard.
                                dismissProgressDialog();
                                if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                    // Only CON_STATE_YES stores a TradeNo. Any other code clears
                                    // the field so that onCompleted skips the success call, and
                                    // shows retmsg as a toast instead of calling onCreateError.
                                    mTradeNo = entity.getList();
                                } else {
                                    mTradeNo = null;
                                    ToastUtils.showShort(entity.getRetmsg());
                                }
                            }
                        })
        );
    }

    @Override
    public void createMoney(String user_id, String order_id, String wxId, int i) {
        // This overload differs from the one above only in sending no price, and it handles the
        // response the same way.
        showProgressDialog();
        mCompositeSubscription.add(
                manager.createMoney(user_id, order_id, wxId, i)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResultEntity<TradeNo>>() {
                            @Override
                            public void onCompleted() {
                                dismissProgressDialog();
                                if (mTradeNo != null) {
                                    createMoneyContract.onCreateMoneySuccess(mTradeNo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                                e.printStackTrace();
                                createMoneyContract.onCreateError(e.toString());
                            }

                            @Override
                            public void onNext(BaseResultEntity<TradeNo> entity) {
                                dismissProgressDialog();
                                if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                    mTradeNo = entity.getList();
                                } else {
                                    mTradeNo = null;
                                    ToastUtils.showShort(entity.getRetmsg());
                                }
                            }
                        })
        );
    }

    @Override
    public void createMoney(String user_id,
                            String service_title,
                            int service_type,
                            int service_time,
                            String address,
                            String content,
                            int money,
                            String user_address_id) {
        // money is an int here, whereas the other two overloads carry order identifiers and no
        // amount of this kind. All eight values go to DataManager unchanged.
        showProgressDialog();
        mCompositeSubscription.add(
                manager.createMoney(user_id, service_title, service_type, service_time, address, content, money, user_address_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResultEntity<TradeNo>>() {
                            @Override
                            public void onCompleted() {
                                dismissProgressDialog();
                                if (mTradeNo != null) {
                                    createMoneyContract.onCreateMoneySuccess(mTradeNo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                                e.printStackTrace();
                                createMoneyContract.onCreateError(e.toString());
                            }

                            @Override
                            public void onNext(BaseResultEntity<TradeNo> listBaseResultEntity) {
                                dismissProgressDialog();
                                // For example, a response with a non-success code sets mTradeNo to
                                // null and shows its retmsg. onCompleted then finds null and calls
                                // nothing on the view.
                                if (listBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                                    mTradeNo = listBaseResultEntity.getList();
                                } else {
                                    mTradeNo = null;
                                    ToastUtils.showShort(listBaseResultEntity.getRetmsg());
                                }
                            }
                        })
        );
    }


    public void onStop() {
        // Pending requests are cancelled only if any were added. The composite then unsubscribes
        // anything added later.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // The dialog is dropped only when it is showing. A hidden dialog stays in the field and
        // can be shown again without calling initData.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void initProgressDialog() {
        if (mDialog == null && context != null) {
            mDialog = MyDialog.showDialogRelease(context);
        }
    }

    private void showProgressDialog() {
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
