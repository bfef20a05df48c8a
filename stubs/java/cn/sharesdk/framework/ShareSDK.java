/*
 * Stand-in for ShareSDK's ShareSDK (cn.sharesdk, not served by a registry): hands out the
 * platform of a name (Wechat.NAME, WechatMoments.NAME). See Platform for what sharing does here.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
