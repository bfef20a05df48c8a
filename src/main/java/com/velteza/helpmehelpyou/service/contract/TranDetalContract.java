/*
 * Loads the detail of one transaction by order id and a string type, returning OrderReceData or an
 * error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.OrderReceData;

/**
 * 账户明细详情
 */
public class TranDetalContract {
    public interface Presenter {
        void initData();

        void tranDetal(String orderId, String type);
    }

    public interface View extends BaseMvpView {
        void onTranDetalSuccess(OrderReceData orderReceData);

        void onError(String str);
    }
}
