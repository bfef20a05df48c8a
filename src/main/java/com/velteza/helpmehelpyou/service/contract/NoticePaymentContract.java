/*
 * Notifies the accepting party that the requester has paid, keyed by order id and user id; success
 * carries no data and failure only a message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 需求方支付成功，通知接单方操作
 */
public class NoticePaymentContract {
    public interface Presenter {
        void initData();

        void noticePayment(String orderId, String userId);
    }

    public interface View extends BaseMvpView {
        void onNoticePaymentSuccess();

        void onNoticePaymentError(String str);
    }
}
