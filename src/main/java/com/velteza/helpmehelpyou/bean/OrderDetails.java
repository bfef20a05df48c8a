package com.velteza.helpmehelpyou.bean;

/**
 * One order of the home lists and of the search; range is the distance from the viewer in metres.
 */
public class OrderDetails {
    private String id;
    private int classify;
    private String reward;
    private String description;
    private String range;
    private String publishtime;
    private String imageurlone;
    private UserInfo userinfo;

    public String getId() {
        return id;
    }

    public int getClassify() {
        return classify;
    }

    public String getReward() {
        return reward;
    }

    public String getDescription() {
        return description;
    }

    public String getRange() {
        return range;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getImageurlone() {
        return imageurlone;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
