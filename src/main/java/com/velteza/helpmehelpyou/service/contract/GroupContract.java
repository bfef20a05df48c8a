/*
 * Pairs a group request that takes no parameters with a View that receives the grouped friends as
 * GroupListItem entries or an error string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.service.bean.GroupListItem;

import java.util.List;

/**
 * 分组好友
 */
public class GroupContract {
    public interface Presenter {
        void initData();

        void group();
    }

    public interface View extends BaseMvpView {
        void onGroupSuccess(List<GroupListItem> group);
        void onError(String str);
    }
}
