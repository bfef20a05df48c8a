/*
 * Queries the order-acceptance receipt for an order id; success reports an int flag with a
 * message, and failure reports only a message string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 接单回执
 */
public class IsReceiptContract {
    public interface Presenter {
        void initData();

        void isReceipt(String orderId);
    }

    public interface View extends BaseMvpView {
        void onIsReceiptSuccess(int flag, String message);

        void onIsReceiptError(String str);
    }
}
