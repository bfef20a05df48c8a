package com.velteza.helpmehelpyou.bean.db;

/**
 * A received chat message kept in the local store (db.DBHelper) for the friends badge; id is the row
 * key the store assigns, status "0" unread and "1" read.
 */
public class ChatDB {
    private int id;
    private String content;
    private String frilogid;
    private String time;
    private String status;

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrilogid(String frilogid) {
        this.frilogid = frilogid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
