/*
 * Declares two separate monthly-billing queries: month lists a user's YearsItem entries, and money
 * fetches the MonthTotal for one chosen month. Each query has its own error callback.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.YearsItem;
import com.velteza.helpmehelpyou.bean.bill.MonthTotal;

import java.util.List;

/**
 * 包月月份和月份金额
 */
public class MonthAndMoneyContract {
    public interface Presenter {
        void initData();

        void month(String userId);

        void money(String userId, String month);
    }

    public interface View extends BaseMvpView {
        void onMonthSuccess(List<YearsItem> list);

        void onMoneySuccess(MonthTotal monthTotal);

        void onMonthError(String str);

        void onMoneyError(String str);
    }
}
