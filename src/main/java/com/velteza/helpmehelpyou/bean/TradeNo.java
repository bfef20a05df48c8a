package com.velteza.helpmehelpyou.bean;

/**
 * The answer to creating a bill: its trade number, which the payment then names.
 */
public class TradeNo {
    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
