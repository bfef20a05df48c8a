/*
 * Stand-in for com.zyq.easypermission's EasyAppSettingDialogStyle (served only by JitPack): the look
 * of the dialog that sends the user to the app's settings for a refused permission.
 */
package com.zyq.easypermission.bean;

/**
 * Setters only store their value and return this; nothing reads the values back, so no dialog
 * takes this look, whereas the library styles its settings dialog with them.
 */
public class EasyAppSettingDialogStyle {
    public enum DialogStyle { STYLE_DEFAULT, STYLE_CUSTOM }

    private final DialogStyle style;
    private int titleGravity;
    private int titleSize;
    private String titleColor;
    private int messageSize;
    private String messageColor;
    private int buttonTextSize;
    private String buttonThemeColor;
    private String cancelText;
    private String confirmText;

    public EasyAppSettingDialogStyle(DialogStyle style) {
        this.style = style;
    }

    public EasyAppSettingDialogStyle setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
        return this;
    }

    public EasyAppSettingDialogStyle setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public EasyAppSettingDialogStyle setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public EasyAppSettingDialogStyle setMessageSize(int messageSize) {
        this.messageSize = messageSize;
        return this;
    }

    public EasyAppSettingDialogStyle setMessageColor(String messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public EasyAppSettingDialogStyle setButtonTextSize(int buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
        return this;
    }

    public EasyAppSettingDialogStyle setButtonThemeColor(String buttonThemeColor) {
        this.buttonThemeColor = buttonThemeColor;
        return this;
    }

    public EasyAppSettingDialogStyle setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public EasyAppSettingDialogStyle setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }
}
