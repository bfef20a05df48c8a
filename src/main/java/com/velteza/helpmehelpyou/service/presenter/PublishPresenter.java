/*
 * Uploads a new or repeated order, form fields plus three multipart parts, through DataManager and
 * reports the resulting order id to the publish view. Both requests run on an IO thread, report on
 * the main thread, and share one flow: onNext keeps the order id in publishOrderId when the server
 * accepts, or clears it and reports the server's code and message; onCompleted then passes a kept
 * id to onPublishSuccess. Stream failures go to onError with code 0. initData must run before
 * either request.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.PublishOrderId;
import com.velteza.helpmehelpyou.service.contract.PublishContract;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.LogUtil;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PublishPresenter extends BaseMvpPresenter<PublishContract.View> implements PublishContract.Presenter {
    /**
     * Tag for the raw response dumps written with Log.d in both onNext handlers.
     */
    public static final String TAG = "NetUtil";

    private DataManager manager;

    private CompositeSubscription mCompositeSubscription;
    private PublishContract.View publishContractView;
    private MyDialog mDialog = null;
    private Context context;
    /**
     * Result of the most recent accepted response, shared by publish and againPublish and kept
     * between calls until the next onNext replaces or clears it.
     */
    private PublishOrderId publishOrderId;

    public PublishPresenter(Context context) {
        this.context = context;
    }

    public void initData() {
        // All callbacks report to this view reference, taken once here.
        publishContractView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
        // The dialog is created once here and reused by every request after initData.
        initProgressDialog(false);
    }

    @Override
    public void publish(RequestBody id, RequestBody serviceType, RequestBody workType, RequestBody dock, RequestBody contactData, RequestBody visitingTime, RequestBody weight, RequestBody size, RequestBody transportMode, RequestBody money, RequestBody informationFee, MultipartBody.Part part, MultipartBody.Part part1, MultipartBody.Part part2, RequestBody orderAddress, RequestBody destination, RequestBody overseas, RequestBody travelData, RequestBody journeyData) {
        LogUtil.d("publish onStart");

        // The dialog covers the whole upload; the callbacks close it when a result or error
        // arrives.
        showProgressDialog();
        // Arguments must stay in DataManager.publish's order; all are RequestBody or Part, so
        // swapping two fields still compiles and sends the wrong values.
        mCompositeSubscription.add(manager.publish(id, serviceType, workType, dock, contactData, visitingTime
                , weight, size, transportMode, money, informationFee, part, part1, part2, orderAddress, destination
                , overseas, travelData, journeyData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // Runs on the calling thread at subscribe time, since it sits below
                    // subscribeOn in the chain.
                    LogUtil.d("publish doOnSubscribe");
                })
                .subscribe(new Observer<BaseResultEntity<PublishOrderId>>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.d("publish onCompleted");
                        dismissProgressDialog();
                        // A null id here means onNext saw a rejection, which it already reported,
                        // so nothing more is sent.
                        if (publishOrderId != null) {
                            publishContractView.onPublishSuccess(publishOrderId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("publish onError");
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Code 0 marks a failure of the stream itself; server rejections pass
                        // their own retCode instead.
                        publishContractView.onError(0, e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<PublishOrderId> publishOrderIdBaseResultEntity) {
                        LogUtil.d("publish onNext");
                        dismissProgressDialog();
                        Log.d(TAG, publishOrderIdBaseResultEntity.toString());
                        // Example: a response whose retCode equals CON_STATE_YES stores its list
                        // value as the order id and onCompleted reports it; any other code stores
                        // null, reports that code and message now, and onCompleted stays silent.
                        if (publishOrderIdBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            publishOrderId = publishOrderIdBaseResultEntity.getList();
                        } else {
                            publishOrderId = null;
                            publishContractView.onError(publishOrderIdBaseResultEntity.getRetCode(), publishOrderIdBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void againPublish(RequestBody id, RequestBody order_id, RequestBody serviceType, RequestBody workType, RequestBody dock, RequestBody visitingTime, RequestBody weight, RequestBody size, RequestBody transportMode, RequestBody money, RequestBody informationFee, RequestBody contactData, MultipartBody.Part part, MultipartBody.Part part1, MultipartBody.Part part2, RequestBody orderAddress, RequestBody destination, RequestBody overseas, RequestBody travelData, RequestBody journeyData) {
        showProgressDialog();
        // Takes order_id second and contactData after informationFee, unlike publish; the order
        // here must match DataManager.againPublish.
        mCompositeSubscription.add(manager.againPublish(id, order_id, serviceType, workType, dock, visitingTime
                , weight, size, transportMode, money, informationFee, contactData, part, part1, part2, orderAddress, destination
                , overseas, travelData, journeyData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<PublishOrderId>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        if (publishOrderId != null) {
                            publishContractView.onPublishSuccess(publishOrderId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        publishContractView.onError(0, e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<PublishOrderId> publishOrderIdBaseResultEntity) {
                        dismissProgressDialog();
                        Log.d(TAG, publishOrderIdBaseResultEntity.toString());
                        if (publishOrderIdBaseResultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            publishOrderId = publishOrderIdBaseResultEntity.getList();
                        } else {
                            publishOrderId = null;
                            publishContractView.onError(publishOrderIdBaseResultEntity.getRetCode(), publishOrderIdBaseResultEntity.getRetmsg());
                        }
                    }
                }));
    }

    /**
     * 当对停止时调用该方法
     */
    public void onStop() {
        // Once unsubscribed, the composite stays closed, so requests added after this are
        // cancelled at once until initData runs again. The dialog is dismissed here as well.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // Unlike PayPresenter the dialog is only dismissed, not dropped, so the same instance can
        // be shown again after initData recreates the composite.
        dismissProgressDialog();
    }

    /**
     * 初始化创建加载的progressDialog
     */
    private void initProgressDialog(boolean cancelable) {
        // Creates the dialog only while none exists, so repeated initData calls keep the same
        // instance.
        if (mDialog == null) {
            if (context != null) {
                mDialog = MyDialog.showDialogRelease(context);
            }
        }
    }

    /**
     * 显示加载框
     */
    private void showProgressDialog() {
        // Skipped when already showing, so overlapping publish and againPublish calls share one
        // dialog and the first to finish closes it.
        if (mDialog != null && context != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // A dialog that is no longer showing makes the second dismiss from onCompleted a no-op.
        }
    }

}
