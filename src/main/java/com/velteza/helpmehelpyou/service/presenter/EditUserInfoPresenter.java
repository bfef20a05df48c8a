/*
 * Edits the user's profile through DataManager in two ways and reports each result to the view.
 * One way sends plain strings, and its success is signalled as soon as the response arrives. The
 * other way sends multipart nickname and sex fields with a file part, and returns a PhoneUrl
 * payload. That payload is parked in a field in onNext and handed to the view in onCompleted. Both
 * ways depend on the view, manager, composite and dialog that initData creates, so initData must
 * run first. onStop cancels outstanding requests and hides the dialog.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.PhoneUrl;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.contract.EditUserInfoContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EditUserInfoPresenter extends BaseMvpPresenter<EditUserInfoContract.View> implements EditUserInfoContract.Presenter {

    private Context context;
    private MyDialog mDialog;
    private DataManager manager;
    private EditUserInfoContract.View editUserInfoView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Holds the payload of the multipart edit between onNext and onCompleted. It is written only
     * in onNext, so it keeps its last value until the next response arrives.
     */
    PhoneUrl phoneUrl = null;

    public EditUserInfoPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        editUserInfoView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // Builds the shared MyDialog once; it stays null if the context is null.
        initProgressDialog(true);
    }

    @Override
    public void editUserInfo(String phNumber, String password, String image, String nickName, String userId, String sex) {
        // The dialog is visible before the io-thread request is subscribed.
        showProgressDialog();
        // Everything added to the composite is cancelled together by onStop.
        mCompositeSubscription.add(manager.editUserInfo(phNumber, password, image, nickName, userId, sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        editUserInfoView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity entity) {
                        dismissProgressDialog();
                        // This response carries no payload, so success is reported directly here
                        // instead of waiting for onCompleted.
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            editUserInfoView.onEditUserInfoSuccess();
                        } else {
                            editUserInfoView.onError(entity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void editUserInfo(RequestBody nickName, RequestBody sex, MultipartBody.Part file) {
        showProgressDialog();
        // Results come back typed as BaseResultEntity<PhoneUrl>. The payload is read through
        // getList, although here it is a single PhoneUrl.
        mCompositeSubscription.add(manager.editUserInfo(nickName, sex, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<PhoneUrl>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        // If the success code came with a null payload, the request ends here
                        // without any view callback. A failure code also lands here with phoneUrl
                        // already cleared, so the view does not get a second callback.
                        if (phoneUrl != null) {
                            editUserInfoView.onEditUserInfoImageSuccess(phoneUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        editUserInfoView.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<PhoneUrl> entity) {
                        // Both onNext and onCompleted dismiss the dialog; the isShowing guard
                        // makes the second call do nothing.
                        dismissProgressDialog();
                        if (entity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            phoneUrl = entity.getList();
                        } else {
                            // Clearing on failure stops onCompleted from passing on a PhoneUrl
                            // left over from an earlier successful call.
                            phoneUrl = null;
                            editUserInfoView.onError(entity.getRetmsg());
                        }
                    }
                }));
    }

    public void onStop() {
        // After this, the composite cancels any request added to it, until initData replaces it.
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
        // Skips showing when the dialog is already up, so overlapping calls share one dialog.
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
