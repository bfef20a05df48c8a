/*
 * Requests a withdrawal of an amount for a user to an account of the given int accountType, under
 * a session token.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 申请提现
 */
public class WithdrawalContract {
    public interface Presenter {
        void initData();

        void withdrawal(String userId, String amount, int accountType, String account, String sessiontToken);
    }

    public interface View extends BaseMvpView {
        void onWithdrawalSuccess();

        void onWithdrawalError(String str);
    }
}
