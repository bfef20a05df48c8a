package com.velteza.helpmehelpyou.service.bean;

import java.io.Serializable;

/**
 * One notice or news-flash item. Serializable because the share page reads it from its intent.
 */
public class Notice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String introduction;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTime() {
        return time;
    }
}
