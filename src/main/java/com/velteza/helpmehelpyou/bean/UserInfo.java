package com.velteza.helpmehelpyou.bean;

import java.io.Serializable;

/**
 * A user as the backend sends it: the signed-in user after login, or another user's profile.
 * Serializable because receivings and orders carry it into bundles.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String username;
    private String phone;
    private String photourl;
    private int sex;
    private String signature;
    private String idcard;
    private String favorablerate;
    private String code;
    private String token;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotourl() {
        return photourl;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getFavorablerate() {
        return favorablerate;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
