/*
 * Callback that receives the entered password once input is finished.
 */
package com.velteza.helpmehelpyou.ui.paywidget;

public interface OnPasswordInputFinish {

    public void inputFinish(String password);
}
