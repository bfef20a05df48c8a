/*
 * Shows toasts through the context from BaseApplication.getApplication(), so callers need no
 * Context of their own; the two static methods differ only in duration.
 */
package com.velteza.helpmehelpyou.utils.common;

import android.widget.Toast;

import com.velteza.helpmehelpyou.BaseApplication;

public class ToastUtils {
    /** 类的构造函数
     */

    public ToastUtils() {}

    /**
     * 短时间提示信息
     * @param msg
     */
    public static void showShort(String msg){
        Toast.makeText(BaseApplication.getApplication(), msg,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间提示信息
     * @param msg
     */
    public static void showLong(String msg){
        Toast.makeText(BaseApplication.getApplication(), msg,
                Toast.LENGTH_LONG).show();
    }
}
