/*
 * Counts a user's orders for a given status and returns the counts in one OrderNum object, or an
 * error string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.OrderNum;

/**
 * 订单数量
 */
public class OrderNumContract {
    public interface Presenter {
        void initData();

        void orderNum(String userId, int status);
    }

    public interface View extends BaseMvpView {
        void onOrderNumSuccess(OrderNum orderNum);

        void onOrderNumError(String str);
    }
}
