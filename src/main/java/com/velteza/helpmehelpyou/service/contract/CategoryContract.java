/*
 * The Presenter fetches categories without arguments. The View receives a List of GroupList
 * entries or an error message string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.service.bean.GroupList;

import java.util.List;

public class CategoryContract {
    public interface Presenter {
        void getCategory();
        void initData();
    }

    public interface View extends BaseMvpView {
        void onCategorySuccess(List<GroupList> groupList);
        void onCategoryError(String errorMsg);
    }
}
