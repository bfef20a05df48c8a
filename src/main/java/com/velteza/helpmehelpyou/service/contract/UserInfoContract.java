/*
 * Loads user information in two ways, by token plus user id or by user id alone; both requests
 * feed the same success and error callbacks.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.UserInfo;

/**
 * 用户信息
 */
public class UserInfoContract {
    public interface Presenter {

        void initData();

        void tokenUserInfo(String token, String userId);

        //根据userId获取用户信息
        void UserInfo(String userId);
    }

    public interface View extends BaseMvpView {
        void onUserInfoSuccess(UserInfo userInfo);

        void onUserInfoError(String str);
    }
}
