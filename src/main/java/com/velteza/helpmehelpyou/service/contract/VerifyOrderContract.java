/*
 * Confirms an order with a confirm code, a check code and an int confirmStatus, along with a
 * modified address string; success returns no data.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 核对订单
 */
public class VerifyOrderContract {
    public interface Presenter {
        void initData();

        void verifyOrder(String confirmCode, String checkCode, int confirmStatus, String orderId, String modifyAddressContent);
    }

    public interface View extends BaseMvpView {
        void onVerifyOrderSuccess();

        void onVerifyOrderError(String str);
    }
}
