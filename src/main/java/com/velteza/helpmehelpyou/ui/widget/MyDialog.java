/*
 * Builds its whole view in code: a vertical, centred column with a ProgressBar above the message.
 * A touch outside does not close it. The three factories differ only in the message text they
 * pass.
 */
package com.velteza.helpmehelpyou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The waiting dialog: a spinner and a line of text. The factories only build it; callers show and
 * dismiss it.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, String message) {
        super(context);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels: at density 2.0 the padding is 48 px on each side, and the cast
        // drops any fraction, so at 1.5 it is 36 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        setContentView(layout);
    }

    /** 加载中 */
    public static MyDialog showDialog(Context context) {
        return new MyDialog(context, "加载中...");
    }

    /** 请求提交、等待服务器回复时 */
    public static MyDialog showDialogRelease(Context context) {
        return new MyDialog(context, "请稍候...");
    }

    /** 清理缓存时 */
    public static MyDialog showDialogclearCache(Context context) {
        return new MyDialog(context, "正在清理缓存...");
    }
}
