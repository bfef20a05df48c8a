package com.velteza.helpmehelpyou.bean;

/**
 * One friend request sent to the user, with the applicant's profile.
 */
public class FriendApplyItem {
    private String id;
    private String userid;
    private String status;
    private UserInfo friendinfo;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getStatus() {
        return status;
    }

    public UserInfo getFriendinfo() {
        return friendinfo;
    }
}
