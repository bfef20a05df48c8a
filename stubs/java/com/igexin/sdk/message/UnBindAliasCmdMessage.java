/*
 * Stand-in for the push SDK's UnBindAliasCmdMessage (com.igexin.sdk.message, served only by its vendor):
 * the result of unbinding an alias, action 10011; code "0" is success.
 */
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public UnBindAliasCmdMessage(String appid, String pkgName, String clientId, String sn, String code) {
        super(10011, appid, pkgName, clientId);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
