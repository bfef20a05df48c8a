package com.velteza.helpmehelpyou.service.bean;

/**
 * The text that explains applying for an order.
 */
public class ApplyExplain {
    private String article;

    public String getArticle() {
        return article;
    }
}
