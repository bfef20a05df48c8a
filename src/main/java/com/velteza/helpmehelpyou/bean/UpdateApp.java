package com.velteza.helpmehelpyou.bean;

/**
 * The newest app version: versionnum is compared with the installed version code.
 */
public class UpdateApp {
    private String versionnum;
    private String versionname;
    private String content;
    private String downloadurl;
    private int status;

    public String getVersionnum() {
        return versionnum;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getStatus() {
        return status;
    }
}
