/*
 * Fetches one page of the current user's bills for a given date and hands the list to the view.
 * The user id is read from MySharedPreferences when bill is called. date, currentPage and pageSize
 * go to DataManager.bill unchanged. onNext stores a success list or reports the server message,
 * onCompleted delivers the stored list, and onError forwards the exception text. initData must run
 * before bill or onStop, because it creates the objects both rely on.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.bill.BillData;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.BillByMonthContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BillByMonthPresenter extends BaseMvpPresenter<BillByMonthContract.View> implements BillByMonthContract.Presenter{
    private DataManager manager;
    /**
     * Holds the page from the latest success reply. Each call replaces it, so pages are not
     * accumulated here.
     */
    private List<BillData> billDataList;
    private Context context;
    private CompositeSubscription mCompositeSubscription;
    private BillByMonthContract.View billByMonthView;
    private MyDialog mDialog;
    @Override
    public void initData() {
        billByMonthView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    public BillByMonthPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void bill(String date,int currentPage,int pageSize) {
        // The user id is looked up fresh on every call, so the next request picks up any change to
        // the stored user.
        Subscription subscription = manager.bill(MySharedPreferences.getUserId(),date,currentPage,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<BillData>>>() {
                    @Override
                    public void onCompleted() {
                        if (billDataList!=null){
                            billByMonthView.onBillSuccess(billDataList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        billByMonthView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<BillData>> billByMonthBaseResultEntity) {
                        // Logs the whole reply under the tag devtag before its code is checked.
                        Log.i("devtag",billByMonthBaseResultEntity.toString());
                        if (billByMonthBaseResultEntity.getRetCode()==ConstantConfig.CON_STATE_YES) {
                             billDataList = billByMonthBaseResultEntity.getList();

                        }else{
                            // Clearing the list stops onCompleted from re-sending a page that an
                            // earlier call left behind.
                            billDataList = null;
                            billByMonthView.onError(billByMonthBaseResultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        // Unsubscribing happens only when requests exist. Afterwards the composite rejects new
        // work by unsubscribing it at once, until initData replaces it.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
    /**
     * 实例化加载视图
     */
    private void initProgressDialog(boolean isCanceled) {
        // Builds the dialog at most once, and only when a context exists.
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
