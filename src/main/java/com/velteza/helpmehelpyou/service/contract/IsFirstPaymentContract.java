/*
 * Asks whether a user is paying the monthly service fee for the first time; the answer arrives as
 * a payType string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 查询是否首次支付包月服务费
 */
public class IsFirstPaymentContract {
    public interface Presenter {
        void initData();

        void isFirstPayment(String userId);
    }

    public interface View extends BaseMvpView {
        void onIsFirstPaymentSuccess(String payType);

        void onError(String str);
    }
}
