/*
 * Fetches withdrawal records using only a session token, returning a list of Withdrawals or an
 * error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.Withdrawals;

import java.util.List;

/**
 * 我的提现记录
 */
public class WithdrawalsContract {
    public interface Presenter {
        void initData();

        void withdrawals(String sessiontToken);
    }

    public interface View extends BaseMvpView {
        void onWithdrawalsSuccess(List<Withdrawals> withdrawals);

        void onWithdrawalsError(String str);
    }
}
