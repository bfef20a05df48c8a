/*
 * Requests customer-service intervention on an order with content and a customer id; success
 * returns an Emergency, and errors carry an int flag.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.Emergency;

/**
 * 申请客服接入
 */
public class UrgentContract {
    public interface Presenter {
        void initData();

        void urgent(String orderId, String content, String customerId);
    }

    public interface View extends BaseMvpView {
        void onUrgentSuccess(Emergency emergency);
        void onError(int flag, String str);
    }
}
