/*
 * Stand-in for the push SDK's BindAliasCmdMessage (com.igexin.sdk.message, served only by its vendor):
 * the result of binding an alias, action 10010; code "0" is success.
 */
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public BindAliasCmdMessage(String appid, String pkgName, String clientId, String sn, String code) {
        super(10010, appid, pkgName, clientId);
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
