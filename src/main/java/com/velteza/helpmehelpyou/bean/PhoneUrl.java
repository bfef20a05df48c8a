/*
 * Wraps one photourl string behind a getter and setter pair.
 */
package com.velteza.helpmehelpyou.bean;

public class PhoneUrl {

    private String photourl;

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }
}
