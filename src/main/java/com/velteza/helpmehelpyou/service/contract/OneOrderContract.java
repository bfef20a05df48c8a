/*
 * Fetches a single order by order id and user id; the result uses the same MyPubOrderItem type as
 * the published-order list.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.MyPubOrderItem;

/**
 * 获取单个订单信息接口
 */
public class OneOrderContract {
    public interface Presenter {
        void initData();

        void oneOrder(String orderId, String userId);
    }

    public interface View extends BaseMvpView {
        void onOneOrderSuccess(MyPubOrderItem orderRelease);
        void onOneOrderError(String str);
    }
}
