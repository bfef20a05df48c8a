/*
 * The Presenter requests the current balance for a user id. The View receives a Banance object on
 * success or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.Banance;

public class CurrentBalanceContract {
    public interface Presenter {
        void currentBalance(String userId);
        void initData();
    }

    public interface View extends BaseMvpView {
        void onCurrentBalanceSuccess(Banance currentBalanceBean);
        void onError(String errorMsg);
    }
}
