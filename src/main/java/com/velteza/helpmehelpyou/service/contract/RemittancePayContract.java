/*
 * Submits an offline remittance receipt made of a voucher string, amount, content and order id,
 * confirmed with the payment password.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 线下汇款回执
 */
public class RemittancePayContract {
    public interface Presenter {
        void initData();

        void remittancePay(String voucherStr, String amount, String content, String orderId, String payPwd);
    }

    public interface View extends BaseMvpView {
        void onRemittancePaySuccess();

        void onError(String str);
    }
}
