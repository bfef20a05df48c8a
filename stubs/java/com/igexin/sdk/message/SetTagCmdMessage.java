/*
 * Stand-in for the push SDK's SetTagCmdMessage (com.igexin.sdk.message, served only by its vendor):
 * the result of setting a tag, action 10009; code "0" is success.
 */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String appid, String pkgName, String clientId, String sn, String code) {
        super(10009, appid, pkgName, clientId);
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
