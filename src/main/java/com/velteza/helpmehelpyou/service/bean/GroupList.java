/*
 * Read-only holder for one category's id, catename and cateurl strings. It has getters only, with
 * no setters and no constructor that sets them.
 */
package com.velteza.helpmehelpyou.service.bean;

/**
 * One order category.
 */
public class GroupList {
    private String id;
    private String catename;
    private String cateurl;

    public String getId() {
        return id;
    }

    public String getCatename() {
        return catename;
    }

    public String getCateurl() {
        return cateurl;
    }
}
