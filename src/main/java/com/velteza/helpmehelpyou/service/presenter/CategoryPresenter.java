/*
 * Loads the category group list for the view, without a progress dialog. initData binds the view
 * and creates DataManager and the subscription holder, and getCategory and onStop both rely on it.
 * onNext keeps a success list in mGroupList or reports the failure, and onCompleted delivers
 * whatever is stored. Failure codes from the server and transport errors both end up in
 * onCategoryError, so the view handles them the same way.
 */
package com.velteza.helpmehelpyou.service.presenter;

import android.content.Context;

import com.velteza.helpmehelpyou.base.BaseMvpPresenter;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.DataManager;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.GroupList;
import com.velteza.helpmehelpyou.service.contract.CategoryContract;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CategoryPresenter extends BaseMvpPresenter<CategoryContract.View> implements CategoryContract.Presenter{
    private DataManager manager;
    private Context context;
    /**
     * Written in onNext and read in onCompleted. It stays set between calls until a later reply
     * replaces or clears it.
     */
    private List<GroupList> mGroupList;
    private CompositeSubscription mCompositeSubscription;
    private CategoryContract.View CategoryView;

    @Override
    public void initData() {
        // The view is captured once here, and each callback below uses this reference.
        CategoryView = getMvpView();
        manager = new DataManager(context);
        mCompositeSubscription = new CompositeSubscription();
    }

    public CategoryPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getCategory() {
        // Each call sends a new request to DataManager.GroupList and adds it to the composite so
        // that onStop can cancel it.
        Subscription subscription = manager.GroupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<GroupList>>>() {
                    @Override
                    public void onCompleted() {
                        // The list is delivered only when it is non-null; a failed reply
                        // is reported from onNext.
                        if (mGroupList!=null){
                            CategoryView.onCategorySuccess(mGroupList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onError ends the stream without onCompleted, so nothing is delivered
                        // after a transport failure.
                        CategoryView.onCategoryError(e.toString());
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<GroupList>> categoryBaseResultEntity) {
                        // Codes other than 100000 clear the list and report the server message to
                        // the view.
                        // Transport errors reach onCategoryError through onError.
                        if (categoryBaseResultEntity.getRetCode()==ConstantConfig.CON_STATE_YES) {
                            mGroupList = categoryBaseResultEntity.getList();
                        }else{
                            mGroupList = null;
                            CategoryView.onCategoryError(categoryBaseResultEntity.getRetmsg());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void onStop() {
        // The composite is unsubscribed only when it holds requests. After that, anything added to
        // it is cancelled at once until initData makes a new one.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
