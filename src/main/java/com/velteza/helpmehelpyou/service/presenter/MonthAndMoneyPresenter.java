/*
 * Loads two datasets for the view: a list of YearsItem for a token, and a MonthTotal for a start
 * and end time. initData must run first to take the view and create the DataManager and
 * CompositeSubscription; unlike the other presenters here, it builds no dialog. Each request runs
 * on the io scheduler with callbacks on the main thread. onNext keeps the payload in a field, and
 * onCompleted hands it to the view only if that field is non-null. A result code other than
 * ConstantConfig.CON_STATE_YES clears the field and shows the server message as a short toast, so
 * the view gets no callback in that case.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.YearsItem;
import com.velteza.helpmehelpyou.bean.bill.MonthTotal;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.MonthAndMoneyContract;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MonthAndMoneyPresenter extends BaseMvpPresenter<MonthAndMoneyContract.View>
        implements MonthAndMoneyContract.Presenter {

    private Context context;
    private DataManager manager;
    /**
     * Written by month's onNext and read by its onCompleted; the value stays in place between
     * calls.
     */
    private List<YearsItem> yearsItemList;
    /**
     * Written by money's onNext and read by its onCompleted, in the same way as yearsItemList.
     */
    private MonthTotal monthTotal;
    private CompositeSubscription mCompositeSubscription;
    private MonthAndMoneyContract.View monthAndMoneyView;

    // 加载等待dialog
    private ProgressDialog pd;

    public MonthAndMoneyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        monthAndMoneyView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();

    }

    @Override
    public void month(String token) {

        // Concurrent month calls all write the single yearsItemList field, so the list that one
        // onCompleted reads is whichever response was stored last.
        mCompositeSubscription.add(manager.month(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<YearsItem>>>() {
                    @Override
                    public void onCompleted() {

                        // Example: a successful response whose list is null leaves yearsItemList
                        // null, so neither onMonthSuccess nor onMonthError is called.
                        if (yearsItemList != null) {
                            monthAndMoneyView.onMonthSuccess(yearsItemList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        monthAndMoneyView.onMonthError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<YearsItem>> listBaseResultEntity) {
                        if (listBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            yearsItemList = listBaseResultEntity.getList();
                        } else {
                            // Cleared so the following onCompleted reports nothing, instead of a
                            // list left over from an earlier call.
                            yearsItemList = null;
                            ToastUtils.showShort(listBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void money(String startTime, String endTime) {

        // The start and end times are passed through unchanged, and unlike month, no token is
        // sent.
        mCompositeSubscription.add(manager.money(startTime,endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<MonthTotal>>() {
                    @Override
                    public void onCompleted() {

                        // A null total here means either the server refused the request, with its
                        // message already shown as a toast, or it returned no payload.
                        if (monthTotal != null) {
                            monthAndMoneyView.onMoneySuccess(monthTotal);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        monthAndMoneyView.onMoneyError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<MonthTotal> monthTotalBaseResultEntity) {
                        if (monthTotalBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            monthTotal = monthTotalBaseResultEntity.getList();
                        } else {
                            // Cleared for the same reason as in month, so a refused request cannot
                            // re-deliver an earlier total.
                            monthTotal = null;
                            ToastUtils.showShort(monthTotalBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }


    /**
     * Cancels both kinds of pending request at once, because month and money share one
     * subscription set.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    // 初始化加载圈
    private void initProgressDialog(boolean isCanceled) {
        // The dialog is created at most once and only with a non-null Context; initData here never
        // calls this method.
        if (pd == null && context != null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(isCanceled);
            if (isCanceled) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }

        }
    }

    // 设置加载圈正在加在中
    private void showProgressDialog() {
        if (pd != null && context != null && !pd.isShowing()) {
            pd.show();
        }
    }

    // 加载圈结束
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
