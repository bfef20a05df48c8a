/*
 * Serializable data holder for one transaction record. It links a publishing user (pubuserid,
 * pubuserinfo), an ordering user (userid, userinfo) and an order (orderid, orderinfo), alongside
 * money amounts, timestamps and status flags. Every field has a plain getter and setter that store
 * or return the value as given, with no validation, conversion or derived values. Most amounts,
 * such as balance, present, recedemoney and addmoney, are kept as strings, while reward is a boxed
 * Double. toString joins most fields into one line for logging.
 */
package com.velteza.helpmehelpyou.bean;

import java.io.Serializable;

public class TranRecordItem implements Serializable {
    /**
     * Fixed at 1L, so serialized instances stay readable across builds only while the field layout
     * stays compatible; otherwise deserialization throws InvalidClassException. Serializing an
     * instance whose orderinfo, pubuserinfo or userinfo is non-null also requires those types to
     * be Serializable, or writeObject throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String receivenum;
    /**
     * The int ids and codes in this class default to 0 when never set, so a 0 cannot be told apart
     * from a missing value.
     */
    private int pubuserid;
    private int userid;
    private int orderid;
    private int type;
    private String addressid;
    private String dist;
    private int status;//交易状态：1-卖家已发单，2-下单人已确定，3-卖家发起退款申请，4-退款成功，5-交易取消，7-卖下单人打款，8-交易完成，9-卖家打款
    private int assess;
    private int num;
    /**
     * Boxed, so it stays null until set and getReward then returns null; assigning that result to
     * a primitive double throws NullPointerException on unboxing.
     */
    private Double reward;
    private int valuation;
    /**
     * Time values are plain strings; nothing here parses them or checks that time, agreetime,
     * completetime and endtime come in order.
     */
    private String time;
    private String completetime;
    private String endtime;
    private String balance;
    private String present;
    private String paymethod;
    private String recedemoney;
    private String addmoney;
    private String out_trade_no;
    /**
     * Nested objects are held by reference; getters return the same instances, so changes made
     * through them show up in this record.
     */
    private OrderInfo orderinfo;
    private UserInfo pubuserinfo;
    private UserInfo userinfo;
    private String addressinfo;
    private String agreetime;
    private int	meetisread;//	是否能申请退款的标记：11 卖家能 12 下单人能
    private int	pubisread;//	是否显示退款申请小红点：0 不显示 1 显示
    private int pustatus;//卖家评论状态
    private int destatus;//下单人评论状态

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getRecedemoney() {
        return recedemoney;
    }

    public void setRecedemoney(String recedemoney) {
        this.recedemoney = recedemoney;
    }

    public String getAddmoney() {
        return addmoney;
    }

    public void setAddmoney(String addmoney) {
        this.addmoney = addmoney;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Double getReward() {
        return reward;
    }

    public void setReward(Double reward) {
        this.reward = reward;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceivenum() {
        return receivenum;
    }

    public void setReceivenum(String receivenum) {
        this.receivenum = receivenum;
    }

    public int getPubuserid() {
        return pubuserid;
    }

    public void setPubuserid(int pubuserid) {
        this.pubuserid = pubuserid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAssess() {
        return assess;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public int getValuation() {
        return valuation;
    }

    public void setValuation(int valuation) {
        this.valuation = valuation;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCompletetime() {
        return completetime;
    }

    public void setCompletetime(String completetime) {
        this.completetime = completetime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public OrderInfo getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderInfo orderinfo) {
        this.orderinfo = orderinfo;
    }

    public UserInfo getPubuserinfo() {
        return pubuserinfo;
    }

    public void setPubuserinfo(UserInfo pubuserinfo) {
        this.pubuserinfo = pubuserinfo;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public String getAddressinfo() {
        return addressinfo;
    }

    public void setAddressinfo(String addressinfo) {
        this.addressinfo = addressinfo;
    }


    public String getAgreetime() {
        return agreetime;
    }

    public void setAgreetime(String agreetime) {
        this.agreetime = agreetime;
    }

    public int getMeetisread() {
        return meetisread;
    }

    public void setMeetisread(int meetisread) {
        this.meetisread = meetisread;
    }

    public int getPubisread() {
        return pubisread;
    }

    public void setPubisread(int pubisread) {
        this.pubisread = pubisread;
    }

    public int getPustatus() {
        return pustatus;
    }

    public void setPustatus(int pustatus) {
        this.pustatus = pustatus;
    }

    public int getDestatus() {
        return destatus;
    }

    public void setDestatus(int destatus) {
        this.destatus = destatus;
    }

    @Override
    public String toString() {
        // Leaves out meetisread, pubisread, pustatus and destatus, so those flags never appear in
        // logs built from this string. It prints addressid without quotes although it is a String.
        // Null fields appear as the text null, and the nested objects use their own toString.
        return "TranRecordItem{" +
                "id='" + id + '\'' +
                ", receivenum='" + receivenum + '\'' +
                ", pubuserid=" + pubuserid +
                ", userid=" + userid +
                ", orderid=" + orderid +
                ", type=" + type +
                ", addressid=" + addressid +
                ", dist='" + dist + '\'' +
                ", status=" + status +
                ", assess=" + assess +
                ", num=" + num +
                ", reward=" + reward +
                ", valuation=" + valuation +
                ", time='" + time + '\'' +
                ", completetime='" + completetime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", balance='" + balance + '\'' +
                ", present='" + present + '\'' +
                ", paymethod='" + paymethod + '\'' +
                ", recedemoney='" + recedemoney + '\'' +
                ", addmoney='" + addmoney + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", orderinfo=" + orderinfo +
                ", pubuserinfo=" + pubuserinfo +
                ", userinfo=" + userinfo +
                ", addressinfo='" + addressinfo + '\'' +
                ", agreetime='" + agreetime + '\'' +
                '}';
    }

    /**
     * Static accessor that only returns the constant 1L; it plays no part in how serialization
     * picks the version.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
