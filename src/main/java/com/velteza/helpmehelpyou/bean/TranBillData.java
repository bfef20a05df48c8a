/*
 * Read-only detail of one bill: amounts, direction and times as text, status and payment method as
 * int codes, plus the trade number and two user-related ids.
 */
package com.velteza.helpmehelpyou.bean;

/**
 * The detail of one bill.
 */
public class TranBillData {
    private String out_trade_no;
    private String consumption;
    private String inout;
    /**
     * status and paymethod default to 0 when absent, so 0 cannot tell a missing value from a real
     * code 0.
     */
    private int status;
    private int paymethod;
    private String consumetime;
    private String addtime;
    private String receivid;
    private String receiptuserid;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getConsumption() {
        return consumption;
    }

    public String getInout() {
        return inout;
    }

    public int getStatus() {
        return status;
    }

    public int getPaymethod() {
        return paymethod;
    }

    public String getConsumetime() {
        return consumetime;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getReceivid() {
        return receivid;
    }

    public String getReceiptuserid() {
        return receiptuserid;
    }
}
