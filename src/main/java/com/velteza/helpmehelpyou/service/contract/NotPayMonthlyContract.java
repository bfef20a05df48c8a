/*
 * Sends a user id for the unpaid monthly-fee request; success carries no data, so the outcome is
 * known only by which callback fires.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 未支付包月服务费成功
 */
public class NotPayMonthlyContract {
    public interface Presenter {
        void initData();

        void notPayMonthly(String userId);
    }

    public interface View extends BaseMvpView {
        void onNotPayMonthlySuccess();

        void onNotPayMonthlyError(String str);
    }
}
