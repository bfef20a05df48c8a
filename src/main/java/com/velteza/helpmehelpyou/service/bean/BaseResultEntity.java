package com.velteza.helpmehelpyou.service.bean;

/**
 * The envelope of every backend answer: {"retCode":int,"retmsg":String,"list":T}. retCode 100000
 * is success; list holds the payload and may be null.
 */
public class BaseResultEntity<T> {

    private int retCode;
    private String retmsg;
    private T list;

    public int getRetCode() {
        return retCode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public T getList() {
        return list;
    }

    @Override
    public String toString() {
        return "BaseResultEntity{" +
                "retCode=" + retCode +
                ", retmsg='" + retmsg + '\'' +
                ", list=" + list +
                '}';
    }
}
