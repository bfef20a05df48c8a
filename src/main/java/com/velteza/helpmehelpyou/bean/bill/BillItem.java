/*
 * Read-only bill row: amount, direction and time as text, type and status as int codes. Unlike
 * TranBillData it carries a type, but no payment method or user ids.
 */
package com.velteza.helpmehelpyou.bean.bill;

/**
 * One bill of a month's list.
 */
public class BillItem {
    private String out_trade_no;
    private String consumption;
    private String inout;
    /**
     * Both int codes default to 0 when absent.
     */
    private int type;
    private int status;
    private String consumetime;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getConsumption() {
        return consumption;
    }

    public String getInout() {
        return inout;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getConsumetime() {
        return consumetime;
    }
}
