package com.velteza.helpmehelpyou.service.bean;

/**
 * The state of one application.
 */
public class Receiving {
    private String id;
    private int status;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
