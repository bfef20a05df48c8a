package com.velteza.helpmehelpyou.bean;

/**
 * One collected order of the collection list: the order as the home lists show it, and the id of
 * the collection, which cancelling it names.
 */
public class Collection extends OrderDetails {
    private String collectid;

    public String getCollectid() {
        return collectid;
    }
}
