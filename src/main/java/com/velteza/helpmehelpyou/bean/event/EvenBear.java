package com.velteza.helpmehelpyou.bean.event;

/**
 * An EventBus message as JSON text: msg is one of the EvenCode codes, data its content.
 */
public class EvenBear {

    private int msg;
    private String data;

    public int getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
