package com.velteza.helpmehelpyou.service.bean;

/**
 * The id of the order just published.
 */
public class PublishOrderId {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
