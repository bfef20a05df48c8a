package com.velteza.helpmehelpyou.bean.db;

/**
 * A pushed order message (apptype 3) kept in the local store (db.DBHelper); id is the row key the
 * store assigns. status is "0" until the order tab marks it read ("1"), so a pushed message starts
 * unread.
 */
public class OrderDB {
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
