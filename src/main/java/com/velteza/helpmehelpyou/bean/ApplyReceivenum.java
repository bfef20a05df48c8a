/*
 * Holds a single receivid string, read and written through its getter and setter.
 */
package com.velteza.helpmehelpyou.bean;

public class ApplyReceivenum {


    private String receivid;

    public String getReceivid() {
        return receivid;
    }

    public void setReceivid(String receivid) {
        this.receivid = receivid;
    }
}
