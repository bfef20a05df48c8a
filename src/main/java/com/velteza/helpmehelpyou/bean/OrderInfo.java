/*
 * Read-only order detail holding server image URLs and local file paths in three fixed slots each,
 * plus the publisher's UserInfo. Both this class and the nested UserInfo must stay Serializable
 * for bundling to work.
 */
package com.velteza.helpmehelpyou.bean;

import java.io.Serializable;

/**
 * The detail of one published order. Serializable because receivings carry it into bundles.
 */
public class OrderInfo implements Serializable {
    /**
     * A fixed serial id keeps bundled instances readable across compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is an int here, unlike the String ids of OrderDetails and MyPubOrderItem.
     */
    private int id;
    private String userid;
    private String ordernum;
    private int type;
    private int status;
    private int categoryid;
    /**
     * Kept as text: the transaction screen reads it into a String.
     */
    private String classify;
    private String reward;
    private String description;
    private String detailaddress;
    /**
     * Coordinates are text and must be parsed before use.
     */
    private String longitude;
    private String latitude;
    private String publishtime;
    private String endtime;
    /**
     * Three fixed slots rather than a list; an unset slot stays null.
     */
    private String imageurlone;
    private String imageurltwo;
    private String imageurlthree;
    private String localpathone;
    private String localpathtwo;
    private String localpaththree;
    /**
     * The nested profile must stay Serializable, or writing this order into a bundle fails with
     * NotSerializableException.
     */
    private UserInfo userinfo;

    public int getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public String getClassify() {
        return classify;
    }

    public String getReward() {
        return reward;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getImageurlone() {
        return imageurlone;
    }

    public String getImageurltwo() {
        return imageurltwo;
    }

    public String getImageurlthree() {
        return imageurlthree;
    }

    public String getLocalpathone() {
        return localpathone;
    }

    public String getLocalpathtwo() {
        return localpathtwo;
    }

    public String getLocalpaththree() {
        return localpaththree;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
