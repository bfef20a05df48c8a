package com.velteza.helpmehelpyou.bean;

import java.util.List;

/**
 * One friend group and the friends in it.
 */
public class FriendGrouping {
    private String groupname;
    private List<FriendUserInfo> list;

    public String getGroupname() {
        return groupname;
    }

    public List<FriendUserInfo> getList() {
        return list;
    }
}
