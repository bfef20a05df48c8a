package com.velteza.helpmehelpyou.bean;

/**
 * One application for the publisher's order: who applied, how many, from how far. reward is the unit
 * reward, so the total is reward times num.
 */
public class ApplyPeopleItem {
    private String id;
    private String userid;
    private String time;
    private String dist;
    private int num;
    private Double reward;
    private int status;
    private int type;
    private UserInfo userinfo;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getTime() {
        return time;
    }

    public String getDist() {
        return dist;
    }

    public int getNum() {
        return num;
    }

    public Double getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
