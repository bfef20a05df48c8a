/*
 * Groups withdrawal entries under a single date string, with each entry held as a WithdrawalsData
 * in the data list. Both classes hold only getter and setter pairs that store values as given.
 * Because WithdrawalsData is a non-static inner class, an entry can only be created through an
 * existing group, as group.new WithdrawalsData(). Serializing an entry therefore writes its
 * enclosing group as well.
 */
package com.velteza.helpmehelpyou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of withdrawal entries under a single date string. This outer class implements
 * Serializable too, since each inner entry holds a reference to it.
 */
public class Withdrawals implements Serializable {

    /**
     * Neither class declares serialVersionUID, so Java computes one from the class structure;
     * adding or renaming fields changes it and breaks reading previously serialized data.
     */
    private String date;
    /**
     * Null until set. getData returns this same list rather than a copy, so callers that add to or
     * clear it change this group directly.
     */
    private List<WithdrawalsData> data;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<WithdrawalsData> getData() {
        return data;
    }

    public void setData(List<WithdrawalsData> data) {
        this.data = data;
    }

    /**
     * Inner class without static, so every entry keeps a hidden reference to the Withdrawals
     * object that created it.
     */
    public class WithdrawalsData implements Serializable {

        private String withdrawid;
        private String userid;
        /**
         * Amount kept as text; nothing here parses it or checks its format.
         */
        private String money;
        private int withdrawmethod;
        private String realname;
        private String payeeaccount;
        private String openid;
        private String out_trade_no;
        private String withdrawtime;
        /**
         * handle and handlestatus are int codes that default to 0 when unset.
         */
        private int handle;
        private int handlestatus;
        private String handletime;
        private String msgcon;

        public String getWithdrawid() {
            return withdrawid;
        }

        public void setWithdrawid(String withdrawid) {
            this.withdrawid = withdrawid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getWithdrawmethod() {
            return withdrawmethod;
        }

        public void setWithdrawmethod(int withdrawmethod) {
            this.withdrawmethod = withdrawmethod;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getPayeeaccount() {
            return payeeaccount;
        }

        public void setPayeeaccount(String payeeaccount) {
            this.payeeaccount = payeeaccount;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getWithdrawtime() {
            return withdrawtime;
        }

        public void setWithdrawtime(String withdrawtime) {
            this.withdrawtime = withdrawtime;
        }

        public int getHandle() {
            return handle;
        }

        public void setHandle(int handle) {
            this.handle = handle;
        }

        public int getHandlestatus() {
            return handlestatus;
        }

        public void setHandlestatus(int handlestatus) {
            this.handlestatus = handlestatus;
        }

        public String getHandletime() {
            return handletime;
        }

        public void setHandletime(String handletime) {
            this.handletime = handletime;
        }

        public String getMsgcon() {
            return msgcon;
        }

        public void setMsgcon(String msgcon) {
            this.msgcon = msgcon;
        }
    }
}
