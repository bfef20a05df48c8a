/*
 * Holds a single photourl string with a getter and setter and no other logic.
 */
package com.velteza.helpmehelpyou.service.bean;

public class PhotoUrl {

    private String photourl;

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }
}
