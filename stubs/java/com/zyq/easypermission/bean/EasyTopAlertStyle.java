/*
 * Stand-in for com.zyq.easypermission's EasyTopAlertStyle (served only by JitPack): the look of the
 * alert shown at the top of the screen while a permission is asked for.
 */
package com.zyq.easypermission.bean;

/**
 * Setters only store their value and return this; nothing reads the values back, so no alert takes
 * this look, whereas the library styles its top alert with them.
 */
public class EasyTopAlertStyle {
    public enum AlertStyle { STYLE_DEFAULT, STYLE_CUSTOM }

    private final AlertStyle style;
    private int titleGravity;
    private int titleSize;
    private String titleColor;
    private int messageSize;
    private String messageColor;
    private String backgroundColor;
    private int backgroundRadius;
    private int backgroundElevation;
    private int topMargin;
    private int sideMargin;

    public EasyTopAlertStyle(AlertStyle style) {
        this.style = style;
    }

    public EasyTopAlertStyle setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
        return this;
    }

    public EasyTopAlertStyle setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public EasyTopAlertStyle setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public EasyTopAlertStyle setMessageSize(int messageSize) {
        this.messageSize = messageSize;
        return this;
    }

    public EasyTopAlertStyle setMessageColor(String messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public EasyTopAlertStyle setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public EasyTopAlertStyle setBackgroundRadius(int backgroundRadius) {
        this.backgroundRadius = backgroundRadius;
        return this;
    }

    public EasyTopAlertStyle setBackgroundElevation(int backgroundElevation) {
        this.backgroundElevation = backgroundElevation;
        return this;
    }

    public EasyTopAlertStyle setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public EasyTopAlertStyle setSideMargin(int sideMargin) {
        this.sideMargin = sideMargin;
        return this;
    }
}
