/*
 * Holds the fixed Chinese text for the user agreement and privacy policy dialog: a title, two
 * bracketed document names, the agree and disagree labels, and the body text.
 */
package com.velteza.helpmehelpyou.biz.privacy;

/**
 * 用户协议和隐私政策弹窗文案
 */
public class PrivacyDialogText {

    public static final String TITLE = "用户协议和隐私政策";
    public static final String USER_PROTOCOL = "《用户协议》";
    public static final String PRIVACY_POLICY = "《隐私政策》";
    public static final String AGREE = "同意";
    public static final String DISAGREE = "不同意";

    /**
     * The body is built from USER_PROTOCOL, PRIVACY_POLICY and AGREE, so editing those constants
     * also changes the matching words inside CONTENT.
     */
    public static final String CONTENT = "请您阅读" + USER_PROTOCOL + "和"+ PRIVACY_POLICY  + "，了解我们为您提供的服务以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。\n" +
            "点击\"" + AGREE + "\"按钮，表示您已知情并同意以上协议和以下约定。\n" +
            "1.为保障软件的安全运行和账户安全，我们会申请收集您的设备信息。\n" +
            "2.为了提供数据缓存，我们会申请系统存储权限。\n" +
            "3.为了提供基于地理位置的帮助信息，我们会申请位置权限。\n" +
            "4.为了完成发布需求、添加邻居、扫码付款，我们会申请相册和相机使用权限。\n" +
            "5.我们尊重您的选择权，您可以访问、修改、删除您的个人信息并管理您的授权，我们也为您提供注销、投诉渠道。";
}
