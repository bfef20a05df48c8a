/*
 * Read-only record of one invitee: strings for text and money, ints for the two flags.
 */
package com.velteza.helpmehelpyou.bean;

/**
 * One user the signed-in user invited.
 */
public class Inviter {
    private String username;
    private String phone;
    private String photourl;
    private String pay_time;
    /**
     * The amount stays text and is never parsed here.
     */
    private String togive_money;
    /**
     * Both flags are ints, so each reads as 0 when absent.
     */
    private int is_first_payment;
    private int share_ispay;

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotourl() {
        return photourl;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getTogive_money() {
        return togive_money;
    }

    public int getIs_first_payment() {
        return is_first_payment;
    }

    public int getShare_ispay() {
        return share_ispay;
    }
}
