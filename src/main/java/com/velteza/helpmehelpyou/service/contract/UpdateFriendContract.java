/*
 * Updates one friend of a user by setting a remark name and a group id; success carries no data.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 修改好友信息
 */
public class UpdateFriendContract {
    public interface Presenter {
        void initData();

        void updateFriend(String userId, String friendId, String markname, String groupId);
    }

    public interface View extends BaseMvpView {
        void onUpdateFriendSuccess();

        void onError(String str);
    }

}
