/*
 * Read-only row of the user's published-order list. status and classify are int codes interpreted
 * by the caller, and reward stays text.
 */
package com.velteza.helpmehelpyou.bean;

/**
 * One of the user's own published orders; applycount is how many have applied for it.
 */
public class MyPubOrderItem {
    private String id;
    private int status;
    private int classify;
    private String reward;
    private String description;
    private String detailaddress;
    private String publishtime;
    /**
     * An int, so a missing value reads as 0, the same as no applicants.
     */
    private int applycount;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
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

    public String getDetailaddress() {
        return detailaddress;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public int getApplycount() {
        return applycount;
    }
}
