/*
 * Holds platform configuration values, every one stored as a String with a plain getter and
 * setter. No value is parsed, validated or defaulted here, so any field the source leaves unset
 * stays null. Callers that need numbers must convert the text themselves and handle null or
 * malformed values.
 */
package com.velteza.helpmehelpyou.bean;

public class Setting {


    /**
     * registergiveday : 包含注册赠送天数
     * platformfee : 平台费用
     * freeservice : 免费服务
     * wxwithdrawratio : 微信提现手续费比例
     * aliwithdrawratio : 支付宝提现手续费比例
     * buyservicemoney : 购买服务费用
     * payinvitedays : 邀请服务支付天数
     * presentmoney : 体验金
     * givemoney : 邀请赠送金额
     */

    private String registergiveday;
    private String platformfee;
    private String freeservice;
    /**
     * The withdrawal ratios are stored as text, so a caller that parses them with
     * Double.parseDouble gets NullPointerException on null and NumberFormatException on
     * non-numeric text.
     */
    private String wxwithdrawratio;
    private String aliwithdrawratio;
    /**
     * Money and day counts are strings as well, so comparing them as text does not give numeric
     * order: "10" sorts before "9".
     */
    private String buyservicemoney;
    private String payinvitedays;
    private String presentmoney;
    private String givemoney;
    /**
     * These two daily withdrawal values are not covered by the field list above, and like the rest
     * they are only stored and returned.
     */
    private String todaywithdrawnumber;
    private String todaywithdrawmoney;

    public String getTodaywithdrawmoney() {
        return todaywithdrawmoney;
    }

    public void setTodaywithdrawmoney(String todaywithdrawmoney) {
        this.todaywithdrawmoney = todaywithdrawmoney;
    }

    public String getTodaywithdrawnumber() {
        return todaywithdrawnumber;
    }

    public void setTodaywithdrawnumber(String todaywithdrawnumber) {
        this.todaywithdrawnumber = todaywithdrawnumber;
    }

    public String getGivemoney() {
        return givemoney;
    }

    public void setGivemoney(String givemoney) {
        this.givemoney = givemoney;
    }

    public String getPresentmoney() {
        return presentmoney;
    }

    public void setPresentmoney(String presentmoney) {
        this.presentmoney = presentmoney;
    }

    public String getPayinvitedays() {
        return payinvitedays;
    }

    public void setPayinvitedays(String payinvitedays) {
        this.payinvitedays = payinvitedays;
    }

    public String getBuyservicemoney() {
        return buyservicemoney;
    }

    public void setBuyservicemoney(String buyservicemoney) {
        this.buyservicemoney = buyservicemoney;
    }

    public String getAliwithdrawratio() {
        return aliwithdrawratio;
    }

    public void setAliwithdrawratio(String aliwithdrawratio) {
        this.aliwithdrawratio = aliwithdrawratio;
    }

    public String getWxwithdrawratio() {
        return wxwithdrawratio;
    }

    public void setWxwithdrawratio(String wxwithdrawratio) {
        this.wxwithdrawratio = wxwithdrawratio;
    }

    public String getFreeservice() {
        return freeservice;
    }

    public void setFreeservice(String freeservice) {
        this.freeservice = freeservice;
    }

    public String getRegistergiveday() {
        return registergiveday;
    }

    public void setRegistergiveday(String registergiveday) {
        this.registergiveday = registergiveday;
    }

    public String getPlatformfee() {
        return platformfee;
    }

    public void setPlatformfee(String platformfee) {
        this.platformfee = platformfee;
    }
}
