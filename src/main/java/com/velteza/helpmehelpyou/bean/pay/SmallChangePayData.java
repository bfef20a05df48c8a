/*
 * Holds a balance and a present value, both as strings, set and read through plain getters and
 * setters without parsing or checks.
 */
package com.velteza.helpmehelpyou.bean.pay;

public final class SmallChangePayData {
    //零钱余额
    private String balance;
    private String present;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }
}
