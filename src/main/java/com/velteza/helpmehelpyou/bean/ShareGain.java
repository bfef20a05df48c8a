package com.velteza.helpmehelpyou.bean;

/**
 * What the user's invitations earned: the sum, the invited users and those who paid.
 */
public class ShareGain {
    private String sum;
    private String count;
    private String shresCount;

    public String getSum() {
        return sum;
    }

    public String getCount() {
        return count;
    }

    public String getShresCount() {
        return shresCount;
    }
}
