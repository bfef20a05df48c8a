/*
 * Pays for monthly order taking: the request passes month, amount, payType and password as
 * strings, and success returns no data.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 包月接单支付
 */
public class OpenMonthlyContract {
    public interface Presenter {
        void initData();

        void openMonthly(String userId, String month, String amount, String payType, String password);
    }

    public interface View extends BaseMvpView {
        void onOpenMonthlySuccess();

        void onOpenMonthlyError(String str);
    }
}
