/*
 * Shows CommomDialog with the app_prompt title in two ways. showDialog leaves both buttons and
 * closing to the caller's OnCloseListener. showSinglePositiveDialog hides the negative button and
 * wraps the listener, so the dialog closes itself before the caller hears of the click.
 */
package com.velteza.helpmehelpyou.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.widget.CommomDialog;

/**
 * Shows the app's confirm dialog (CommomDialog) with a message and a positive button text.
 */
public class CommonDialogUtil {

    /**
     * 提示、取消和 positiveText 两个按钮；两个按钮都交给 listener，由它关闭对话框。
     */
    public static void showDialog(Activity activity, String msg, String positiveText, CommomDialog.OnCloseListener listener) {
        new CommomDialog(activity, R.style.CommomDialog, msg, listener)
                .setTitle(activity.getString(R.string.app_prompt))
                .setPositiveButton(positiveText)
                .show();
    }

    /**
     * 只有一个按钮：点击后关闭对话框，再交给 listener。
     */
    public static void showSinglePositiveDialog(Context context, String msg, String buttonText, final CommomDialog.OnPositiveClickListener listener) {
        // The wrapper dismisses on any click, then forwards only a confirm click, and only when
        // listener is non-null.
        CommomDialog dialog = new CommomDialog(context, R.style.CommomDialog, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm && listener != null) {
                    // The dialog is passed on already dismissed, so the listener need not close
                    // it.
                    listener.onClick(dialog);
                }
            }
        });
        dialog.setTitle(context.getString(R.string.app_prompt))
                .setPositiveButton(buttonText)
                .hideNegativeButton(true);
        dialog.show();
    }
}
