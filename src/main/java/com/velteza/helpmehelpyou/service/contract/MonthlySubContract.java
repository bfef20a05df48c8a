/*
 * Loads monthly-subscription data with a token rather than a user id; errors arrive with an int
 * flag next to the message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.Monthly;

/**
 * 包月数据展示
 */
public class MonthlySubContract {
    public interface Presenter {
        void initData();

        void monthSub(String token);
    }

    public interface View extends BaseMvpView {
        void onMonthSuccess(Monthly monthly);

        void onError(int flag, String str);
    }
}
