package com.velteza.helpmehelpyou.bean;

import java.io.Serializable;

/**
 * One share campaign of the share list. Serializable because it is handed on in a bundle.
 */
public class ShareListData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String description;

    /** Names the campaign in the user's share link. */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
