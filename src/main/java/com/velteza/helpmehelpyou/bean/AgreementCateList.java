package com.velteza.helpmehelpyou.bean;

/**
 * One agreement title; the page is opened by its id.
 */
public class AgreementCateList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
