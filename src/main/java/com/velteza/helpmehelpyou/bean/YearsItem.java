package com.velteza.helpmehelpyou.bean;

/**
 * One month that has bills, as the bill screens send it back.
 */
public class YearsItem {
    private String date;

    public String getDate() {
        return date;
    }
}
