/*
 * Mutable, serializable record of one order as received by a user. It links the taker's and
 * publisher's user data, the order details and the delivery address, and it carries status codes,
 * money amounts, time strings and coordinates. Every field is private and exposed through a getter
 * and setter pair that stores or returns the value as given, with no checks and no conversion.
 * toString gives a one-line summary for logging.
 */
package com.velteza.helpmehelpyou.bean;

import java.io.Serializable;

/**
 * Implements Serializable without an explicit serialVersionUID, so the runtime derives one from
 * the class structure; adding or removing members changes it, and forms written earlier no longer
 * load. Serializing an instance with a non-null nested object works only if that object's class is
 * Serializable too.
 */
public class OrderReceData implements Serializable{


    /**
     * The identifiers mix types: id, receivenum and orderid are strings, while pubuserid and
     * userid are ints that read as 0 when never set.
     */
    private String id;
    private String receivenum;
    private int pubuserid;
    private int userid;
    private String orderid;
    private int type;
    private int num;
    /**
     * reward, recedemoney and addmoney are boxed Doubles, so they can be null; a caller that
     * unboxes one of them into a double throws NullPointerException when it is null.
     */
    private Double reward;
    private String dist;
    private int status;
    private int assess;
    private int valuation;
    /**
     * All four time values are kept as raw strings, and this class never parses or compares them.
     */
    private String time;
    private String agreetime;
    private String completetime;
    private String endtime;
    /**
     * balance and present are strings, unlike the Double amounts above, so arithmetic on them
     * needs parsing first.
     */
    private String balance;
    private String present;
    private int paymethod;
    private Double recedemoney;
    private Double addmoney;
    private String out_trade_no;
    private UserInfo userinfo;      //订单领取用户的信息
    private UserInfo pubuserinfo;   //发布订单用户的信息
    private OrderInfo orderinfo;    //订单的详细信息
    private AddressInfo addressinfo;  //收货地址的详细信息
    /**
     * These flags are ints with no allowed range enforced, and they read as 0 when never set.
     */
    private int isnotice;
    private int pustatus;
    private int destatus;
    /**
     * Both coordinates are stored as strings and are never converted to numbers here.
     */
    private String applongitude;
    private String applatiude;

    public String getReceivenum() {
        return receivenum;
    }

    public void setReceivenum(String receivenum) {
        this.receivenum = receivenum;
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

    public int getPubuserid() {
        return pubuserid;
    }

    public void setPubuserid(int pubuserid) {
        this.pubuserid = pubuserid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(int paymethod) {
        this.paymethod = paymethod;
    }

    public Double getRecedemoney() {
        return recedemoney;
    }

    public void setRecedemoney(Double recedemoney) {
        this.recedemoney = recedemoney;
    }

    public Double getAddmoney() {
        return addmoney;
    }

    public void setAddmoney(Double addmoney) {
        this.addmoney = addmoney;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public AddressInfo getAddressinfo() {
        return addressinfo;
    }

    public void setAddressinfo(AddressInfo addressinfo) {
        this.addressinfo = addressinfo;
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

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the stored reference itself rather than a copy, so changes made to the returned
     * UserInfo show up in this record; the other nested getters behave the same way.
     */
    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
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

    public String getAgreetime() {
        return agreetime;
    }

    public void setAgreetime(String agreetime) {
        this.agreetime = agreetime;
    }

    public int getIsnotice() {
        return isnotice;
    }

    public void setIsnotice(int isnotice) {
        this.isnotice = isnotice;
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

    public String getApplongitude() {
        return applongitude;
    }

    public void setApplongitude(String applongitude) {
        this.applongitude = applongitude;
    }

    public String getApplatiude() {
        return applatiude;
    }

    public void setApplatiude(String applatiude) {
        this.applatiude = applatiude;
    }

    /**
     * Quotes the string fields, so a null string prints as 'null', and shows nested objects
     * through their own toString. It leaves out isnotice, pustatus, destatus, applongitude and
     * applatiude.
     */
    @Override
    public String toString() {
        return "OrderReceData{" +
                "id='" + id + '\'' +
                ", receivenum='" + receivenum + '\'' +
                ", pubuserid=" + pubuserid +
                ", userid=" + userid +
                ", orderid='" + orderid + '\'' +
                ", type=" + type +
                ", num=" + num +
                ", reward=" + reward +
                ", dist='" + dist + '\'' +
                ", status=" + status +
                ", assess=" + assess +
                ", valuation=" + valuation +
                ", time='" + time + '\'' +
                ", agreetime='" + agreetime + '\'' +
                ", completetime='" + completetime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", balance='" + balance + '\'' +
                ", present='" + present + '\'' +
                ", paymethod=" + paymethod +
                ", recedemoney=" + recedemoney +
                ", addmoney=" + addmoney +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", userinfo=" + userinfo +
                ", pubuserinfo=" + pubuserinfo +
                ", orderinfo=" + orderinfo +
                ", addressinfo=" + addressinfo +
                '}';
    }
}
