/*
 * Two integer status codes and an app id string, as shared constants.
 */
package com.velteza.helpmehelpyou.common;

public class Constant {
    public static final int CON_STATE_EXPIRED = 200148;
    public static final int CON_STATE_YES = 100000;
    public static final String APPID_BUGLY = "YOUR_BUGLY_APP_ID";
}
