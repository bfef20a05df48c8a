/*
 * Declares phone login as two steps: sendCode requests an SMS code, and login submits the phone
 * number together with that code. View has a separate error callback for each step.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.UserInfo;

/**
 * 登录
 */
public class LoginContract {
    public interface Presenter {
        void initData();

        void sendCode(String phoneNum);

        void login(String phoneNum, String smsCode);
    }

    public interface View extends BaseMvpView {
        void onCodeSuccess(String id);

        /**
         * 获取验证码异常
         *
         * @param exception
         */
        void onCodeError(String exception);

        /**
         * Delivers the login result as a UserInfo object.
         */
        void onUserInfoSuccess(UserInfo userInfo);

        /**
         * 异常
         *
         * @param exception
         */
        void onError(String exception);
    }
}
