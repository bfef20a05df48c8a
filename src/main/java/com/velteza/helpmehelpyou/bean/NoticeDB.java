package com.velteza.helpmehelpyou.bean;

/**
 * A pushed notice (apptype 1) kept in the local store (db.DBHelper); id is the row key the store
 * assigns, nid the notice's own id. status is "0" until the notice is marked read ("1"), so a
 * pushed notice starts unread.
 */
public class NoticeDB {
    private int id;
    private String nid;
    private String title;
    private String status = "0";

    public String getTitle() {
        return title;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
