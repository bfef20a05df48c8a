/*
 * The Presenter sends a friend request with a message. The View receives an int flag with text on
 * success, or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

public class AddFriendContract {
	public interface Presenter {
		void addFriend(String userId, String friendId, String msg);
		void initData();
	}

	public interface View extends BaseMvpView {
		void onAddFriendSuccess(int flag,String msg);
		void onError(String errorMsg);
	}
}
