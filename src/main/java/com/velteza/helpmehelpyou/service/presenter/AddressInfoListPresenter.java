/*
 * Loads one page of a user's addresses in two variants. Both make the same DataManager call and
 * differ only in which pair of view callbacks they report to. In each variant onNext stores the
 * list in the shared mAddressInfoList field or reports a failure code, and onCompleted then
 * delivers the stored list. initData must run before either request, and onStop cancels any still
 * pending.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.AddressInfoListContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddressInfoListPresenter extends BaseMvpPresenter<AddressInfoListContract.View> implements AddressInfoListContract.Presenter {

    private Context context;
    private DataManager manager;
    private CompositeSubscription mCompositeSubscription;
    private MyDialog mDialog;
    private AddressInfoListContract.View addressInfoListView;
    /**
     * Shared by both requests and kept between calls. It is replaced on code 100000 and cleared
     * on any other code.
     */
    private List<AddressInfo> mAddressInfoList;

    public AddressInfoListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        // The view is captured once. Both request variants report to this same reference.
        addressInfoListView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void addressInfoList(String userId, int pageNum) {
        // userId and pageNum go to DataManager unchanged, and the page numbering is whatever
        // DataManager expects.
        mCompositeSubscription.add(manager.addressInfoList(userId, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<AddressInfo>>>() {
                    // A success is reported here and not in onNext, so the view gets the list only
                    // after the stream finishes. If the stream completes without emitting, the
                    // list left by an earlier call is delivered again.
                    @Override
                    public void onCompleted() {
                        // A success code whose list is null produces no callback at all. A failure
                        // code has already reported its error and left the field null, so no
                        // success follows it.
                        if (mAddressInfoList != null) {
                            addressInfoListView.onAddressInfoListSuccess(mAddressInfoList);
                        }
                    }

                    // RxJava does not call onCompleted after onError, so a failed stream never
                    // delivers a list, whether stale or fresh.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        addressInfoListView.onAddressInfoListError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<AddressInfo>> addressInfoListBaseResultEntity) {
                        // On code 100000 the field is replaced, even by a null list. Other codes
                        // report the server message and clear the field.
                        if (addressInfoListBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            mAddressInfoList = addressInfoListBaseResultEntity.getList();
                        } else {
                            mAddressInfoList = null;
                            addressInfoListView.onAddressInfoListError(addressInfoListBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * The request and its handling match addressInfoList, but results go to the Sz callbacks. Both
     * variants write mAddressInfoList, so if the two overlap, whichever completes delivers the
     * list most recently stored, which may be the other request's.
     */
    @Override
    public void addressInfoListSz(String userId, int pageNum) {
        mCompositeSubscription.add(manager.addressInfoList(userId, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<AddressInfo>>>() {
                    // Same rule as the other variant: a null field means no success callback.
                    @Override
                    public void onCompleted() {
                        if (mAddressInfoList != null) {
                            addressInfoListView.onAddressInfoListSzSuccess(mAddressInfoList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        addressInfoListView.onAddressInfoListSzError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<AddressInfo>> addressInfoListBaseResultEntity) {
                        // A success code replaces the shared field, even with a null list. Any
                        // other code clears it and reports the server message to the Sz error
                        // callback.
                        if (addressInfoListBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            mAddressInfoList = addressInfoListBaseResultEntity.getList();
                        } else {
                            mAddressInfoList = null;
                            addressInfoListView.onAddressInfoListSzError(addressInfoListBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * Cancels both variants' pending requests at once, since they share this composite.
     */
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Creates the shared dialog at most once, and only when a context is present.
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
