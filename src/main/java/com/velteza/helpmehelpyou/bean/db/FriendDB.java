package com.velteza.helpmehelpyou.bean.db;

/**
 * A pushed friend request (apptype 4) kept in the local store (db.DBHelper); id is the row key the
 * store assigns. status is "0" until the request screen marks it read ("1"), so a pushed request
 * starts unread.
 */
public class FriendDB {
    private int id;
    private String content;
    private String status = "0";

    public String getContent() {
        return content;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
