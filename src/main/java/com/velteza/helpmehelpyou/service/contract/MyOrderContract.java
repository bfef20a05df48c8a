/*
 * Pages through the orders a user has published, filtered by type and categoryId; page and
 * pageSize pick the slice, and errors carry an int flag.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.MyPubOrderItem;

import java.util.List;

/**
 * 我发布的 订单
 */
public class MyOrderContract {
    public interface Presenter {
        void initData();

        void orderRelease(String userId, int page, int pageSize, int type, int categoryId);
    }

    public interface View extends BaseMvpView {
        void onOrderSuccess(List<MyPubOrderItem> orderReleaseList);
        void onOrderError(int flag, String str);
    }
}
