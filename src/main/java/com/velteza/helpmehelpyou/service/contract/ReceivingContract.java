/*
 * Fetches the number of orders a user has accepted, using a user id and session token, and returns
 * it as a Receiving object.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.service.bean.Receiving;

/**
 * 接单数量
 */
public class ReceivingContract {

    public interface Presenter {
        void initData();

        void receiving(String userId, String sessiontToken);
    }

    public interface View extends BaseMvpView {
        void onReceivingSuccess(Receiving receiving);

        void onReceivingError(String str);
    }

}
