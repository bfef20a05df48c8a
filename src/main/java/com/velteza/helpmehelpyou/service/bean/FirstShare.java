/*
 * Holds a single is_share string with a getter and setter and no other logic.
 */
package com.velteza.helpmehelpyou.service.bean;

public class FirstShare {

    private String is_share;

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }
}
