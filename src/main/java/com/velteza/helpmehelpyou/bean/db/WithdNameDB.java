package com.velteza.helpmehelpyou.bean.db;

/**
 * An Alipay account and its holder's name, remembered after a withdrawal to fill the form next time;
 * id is the row key the store assigns.
 */
public class WithdNameDB {
    private int id;
    private String zfbName;
    private String userName;

    public String getZfbName() {
        return zfbName;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
