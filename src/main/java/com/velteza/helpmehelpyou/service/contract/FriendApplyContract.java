/*
 * The Presenter loads friend applications for a user id. The View receives a List of
 * FriendApplyItem or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.FriendApplyItem;

import java.util.List;

public class FriendApplyContract {
	public interface Presenter {
		void friendApply(String userId);
		void initData();
	}

	public interface View extends BaseMvpView {
		void onFriendApplySuccess(List<FriendApplyItem> friendApplyList);
		void onError(String errorMsg);
	}
}
