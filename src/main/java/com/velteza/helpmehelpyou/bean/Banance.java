/*
 * Holds the balance as text exactly as received, without parsing.
 */
package com.velteza.helpmehelpyou.bean;

/**
 * The wallet balance.
 */
public class Banance {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
