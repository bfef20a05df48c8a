/*
 * Lists the users invited by a given user id as Inviter entries; failures arrive as a message
 * string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.Inviter;

import java.util.List;

/**
 * 邀请好友
 */
public class ShareUserContract {
    public interface Presenter {
        void initData();

        void shareUser(String userId);
    }

    public interface View extends BaseMvpView {
        void onShareUserSuccess(List<Inviter> inviter);

        void onError(String str);
    }
}
