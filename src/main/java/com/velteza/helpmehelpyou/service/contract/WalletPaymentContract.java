/*
 * Pays for an order from the wallet with an amount, payment password and session token; success
 * carries no data.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 钱包支付
 */
public class WalletPaymentContract {
    public interface Presenter {
        void initData();

        void walletPayment(String orderId, String amount, String payPwd, String sessiontToken);
    }

    public interface View extends BaseMvpView {
        void onWalletPaymentSuccess();

        void onError(String str);
    }
}
