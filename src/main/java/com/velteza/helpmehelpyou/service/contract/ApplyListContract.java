/*
 * The Presenter loads an apply list for a user id and a string type. The View gets a List of
 * ApplyPeopleItem or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.ApplyPeopleItem;

import java.util.List;

public class ApplyListContract {
    public interface Presenter {
        void applyList(String userId, String type);
        void initData();
    }

    public interface View extends BaseMvpView {
        void onApplyListSuccess(List<ApplyPeopleItem> applyPeopleList);
        void onApplyListError(String errorMsg);
    }
}
