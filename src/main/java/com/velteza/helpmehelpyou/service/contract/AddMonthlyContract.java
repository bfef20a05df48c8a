/*
 * The Presenter submits a monthly entry from a type, years, months and a user id, all as strings.
 * The View gets either a success with no data or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

public class AddMonthlyContract {
    public interface Presenter {
        void addMonthly(String type,
                        String years,
                        String months,
                        String userId);

        void initData();
    }

    public interface View extends BaseMvpView {
        void onAddMonthlySuccess();

        void onAddMonthlyError(String errorMsg);
    }
}
