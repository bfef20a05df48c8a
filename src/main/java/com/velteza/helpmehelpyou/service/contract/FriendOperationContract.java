/*
 * Defines the friend-management screen as an MVP pair. Presenter declares requests to load a
 * user's friend list, delete a friend and change friend groups. View declares one success callback
 * for each request and one shared error callback.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.FriendGrouping;

import java.util.List;

/**
 * 好友操作列表
 */
public class FriendOperationContract {
    public interface Presenter {
        void initData();

        void friendList(String userId);

        //删除好友
        void deleteFriend(String userId, String friendId);

        //修改好友分组
        void updateFriendGroup(String userId, String basesList, String friendGroupList);

    }

    public interface View extends BaseMvpView {
        void onFriendGroupSuccess(List<FriendGrouping> friendGrouping);

        /**
         * All three requests share this callback, so the message alone does not say which one
         * failed.
         */
        void onError(String str);

        void onDeleteFriendSuccess();

        void onUpdateFriendSuccess();
    }
}
