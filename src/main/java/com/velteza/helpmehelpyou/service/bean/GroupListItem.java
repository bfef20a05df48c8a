package com.velteza.helpmehelpyou.service.bean;

/**
 * One friend group to choose from.
 */
public class GroupListItem {
    private String id;
    private String groupname;

    public String getId() {
        return id;
    }

    public String getGroupname() {
        return groupname;
    }
}
