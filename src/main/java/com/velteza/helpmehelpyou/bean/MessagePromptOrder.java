package com.velteza.helpmehelpyou.bean;

/**
 * Only its OrderID type is named, as a field type in UploadImagePresenter.
 */
public class MessagePromptOrder {

    public static class OrderID {
    }
}
