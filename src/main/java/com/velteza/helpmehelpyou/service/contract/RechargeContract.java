/*
 * Tops up the account with an amount, payType and payment password under a session token; success
 * returns no data.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 充值
 */
public class RechargeContract {
    public interface Presenter {
        void initData();

        void recharge(String amount, String payType, String payPwd, String sessiontToken);
    }

    public interface View extends BaseMvpView {
        void onRechargeSuccess();

        void onRechargeError(String str);
    }
}
