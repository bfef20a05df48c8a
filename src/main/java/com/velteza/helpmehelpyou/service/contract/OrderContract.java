/*
 * Loads the monthly-order information for one user as an OrderInfo; errors carry an int flag
 * together with the message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.OrderInfo;

/**
 * 包月订单
 */
public class OrderContract {
    public interface Presenter {
        void initData();

        void order(String userId);
    }

    public interface View extends BaseMvpView {
        void onOrderSuccess(OrderInfo orderInfo);
        void onOrderError(int flag, String str);
    }
}
