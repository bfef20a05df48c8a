/*
 * Fetches a page of orders to grab, filtered by status, expected money, expected time, sex and
 * industry id; every filter except status is passed as a string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.OrderDetails;

import java.util.List;

/**
 * 秒抢  数据
 */
public class OrderListContract {
    public interface Presenter {
        void initData();

        void orderList(String userId, int status, String expectedMoney, String expectedTime, String sex, String industryId, int page, int pageSize);
    }

    public interface View extends BaseMvpView {
        void onOrderSuccess(List<OrderDetails> orderDetails);
        void onOrderError(int flag, String str);
    }
}
