/*
 * Loads the settings for one user and hands them to the view in two steps. onNext stores the
 * payload in the setting field when the return code marks success, and onCompleted then delivers
 * it, so the view hears nothing until the stream ends. A failure code or a transport error goes to
 * the view's error callback instead. The class also implements GroupContract.View, whose callbacks
 * here have empty bodies. initData must run before setting is called.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.bean.Setting;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.GroupListItem;
import com.velteza.helpmehelpyou.service.contract.GroupContract;
import com.velteza.helpmehelpyou.service.contract.SettingContract;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SettingPresenter extends BaseMvpPresenter<SettingContract.View> implements SettingContract.Presenter, GroupContract.View {

    private Context context;

    private DataManager manager;
    private SettingContract.View settingView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Carries the parsed payload from onNext to onCompleted. It persists across calls until a
     * later reply overwrites it.
     */
    private Setting setting;

    public SettingPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initData() {
        settingView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void setting(String userId) {

        Subscription subscription = manager.setting(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<Setting>>() {
                    // The null check keeps the view silent when onNext saw a failure code; in that
                    // case the error has already been reported.
                    @Override
                    public void onCompleted() {
                        if(null != setting){
                            settingView.onSettingSuccess(setting);
                        }

                    }

                    // Under the Rx contract onCompleted never follows onError, so a transport
                    // failure cannot deliver a stored result.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        settingView.onError(e.toString());
                    }

                    // Clearing setting on a failure code stops onCompleted from re-sending the
                    // payload left over from an earlier successful call.
                    @Override
                    public void onNext(BaseResultEntity<Setting> resultEntity) {
                        // 100000 is the server's success code
                        if (resultEntity.getRetCode() == ConstantConfig.CON_STATE_YES) {
                            setting = resultEntity.getList();
                        }else {
                            setting = null;
                            settingView.onError(resultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onError(String info) {

    }

    @Override
    public void onGroupSuccess(List<GroupListItem> groupListItemList) {

    }

    /**
     * Cancels all settings requests. Because a cancelled container rejects later additions,
     * further calls after this have no effect.
     */
    public void onStop() {
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.unsubscribe();
        }
    }
}
