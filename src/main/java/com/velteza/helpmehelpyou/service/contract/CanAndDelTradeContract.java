/*
 * The Presenter has separate cancel and delete calls, each taking a trade id. Each call has its
 * own View success callback carrying an int code and a message, while both share one error
 * callback.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 取消、删除交易的合约
 */

public class CanAndDelTradeContract {
    public interface Presenter {
        void canaelTrade(String tradeId);

        void delTrade(String tradeId);

        void initData();
    }

    public interface View extends BaseMvpView {
        void onCanaelTradeSuccess(int code, String message);

        void onDelTradeSuccess(int code, String message);

        void onError(String errorMsg);
    }
}
