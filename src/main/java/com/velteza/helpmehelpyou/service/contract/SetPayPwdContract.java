/*
 * Sets the payment password in two steps: sendCode sends a verification code to the phone, then
 * setPayPwd submits the phone, the new password and that code.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 设置支付密码
 */
public class SetPayPwdContract {
    public interface Presenter {
        void initData();

        void sendCode(String phone);

        void setPayPwd(String phone, String payPwd, String code);
    }

    public interface View extends BaseMvpView {
        void onCodeSuccess(String message);

        void onCodeError(String str);

        void onSetPayPwdSuccess(int flag, String message);

        void onSetPayPwdError(String str);
    }
}
