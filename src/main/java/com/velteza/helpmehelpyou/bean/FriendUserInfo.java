package com.velteza.helpmehelpyou.bean;

/**
 * One friend: id is the friendship, which moving and deleting name.
 */
public class FriendUserInfo {
    private String id;
    private UserInfo friendinfo;

    public String getId() {
        return id;
    }

    public UserInfo getFriendinfo() {
        return friendinfo;
    }
}
