/*
 * Checks by order id whether an order has a complaint; the success callback carries no data, so
 * the outcome is known only by which callback fires.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 订单是否被投诉
 */
public class IsComplaintContract {
    public interface Presenter {
        void initData();

        void isComplaint(String orderId);
    }

    public interface View extends BaseMvpView {
        void onIsComplaintSuccess();

        void onIsComplaintError(String str);
    }
}
