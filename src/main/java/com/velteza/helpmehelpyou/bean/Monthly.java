package com.velteza.helpmehelpyou.bean;

/**
 * The monthly service package: its end date and whether it was ever paid.
 */
public class Monthly {
    private String dqtime;
    private int is_first_payment;

    public String getDqtime() {
        return dqtime;
    }

    public int getIs_first_payment() {
        return is_first_payment;
    }
}
