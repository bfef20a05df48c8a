package com.velteza.helpmehelpyou.bean.chat;

/**
 * One message of the system conversation, pushed (apptype 7) or sent by the user, kept in the local
 * store (db.DBHelper). id is the row key the store assigns, so the highest id is the newest
 * message; status is 0 unread and 1 read.
 */
public class SysMsgInfo {
    private int id;
    private String sysid;
    private int sendid;
    private String acceptid;
    private String apptype;
    private String msgcon;
    private String sendtime;
    private int status;

    public void setSysid(String sysid) {
        this.sysid = sysid;
    }

    public void setSendid(int sendid) {
        this.sendid = sendid;
    }

    public void setAcceptid(String acceptid) {
        this.acceptid = acceptid;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setMsgcon(String msgcon) {
        this.msgcon = msgcon;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSendid() {
        return sendid;
    }

    public String getMsgcon() {
        return msgcon;
    }

    public String getSendtime() {
        return sendtime;
    }
}
