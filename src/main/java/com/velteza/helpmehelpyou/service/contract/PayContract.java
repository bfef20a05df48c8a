/*
 * Declares two order actions that share one View: pay sends the deposit with a payType, and
 * processingBusiness acts on the same user and order; each action has its own callbacks.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 支付订单保证金
 */
public class PayContract {
    public interface Presenter {
        void initData();

        void pay(String userId, String orderId, String payType);

        void processingBusiness(String userId, String orderId);
    }

    public interface View extends BaseMvpView {
        void onProcessingBusinessSuccess();

        void onProcessingBusinessError(String str);

        void onPaySuccess();

        void onPayError(String str);
    }
}
