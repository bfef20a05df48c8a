/*
 * Three createMoney overloads build a payment from different sets of arguments. All three report
 * to one View, which receives a TradeNo on success or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.TradeNo;

public class CreateMoneyContract {
    public interface Presenter {
        /**
         * The overloads take eight, four and five parameters, so Java picks one at compile time
         * from the argument list. payType is an int in all three.
         */
        void createMoney(String subject,String totalFee,int payType,int orderId,String body,String outTradeNo,int terminalId,
                         String userId);
        void createMoney(String totalFee,String attachId,String userId,int payType);
        void createMoney(String reChargeNo,String money,String orderId,String userId,int payType);

        void initData();
    }

    public interface View extends BaseMvpView {
        void onCreateMoneySuccess(TradeNo tradeNo);

        void onCreateError(String errorMsg);
    }
}
