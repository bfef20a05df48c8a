package com.velteza.helpmehelpyou.bean;

/**
 * The pop-up advertisement: its picture, title and HTML text.
 */
public class Advertisement {
    private String activityimg;
    private String title;
    private String url;

    public String getActivityimg() {
        return activityimg;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
