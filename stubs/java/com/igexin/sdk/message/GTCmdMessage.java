/*
 * Stand-in for the push SDK's GTCmdMessage (com.igexin.sdk.message, served only by its vendor):
 * the result of a command sent to the push server; the action tells which command, and each
 * subclass sets its own (the app's GetuiIntentService casts by it).
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private final int action;

    public GTCmdMessage(int action, String appid, String pkgName, String clientId) {
        super(appid, pkgName, clientId);
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + ", appid=" + getAppid() + ", cid=" + getClientId() + "}";
    }
}
