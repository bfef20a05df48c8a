/*
 * Builds and shows the dialog in one call and returns nothing, so the caller cannot close it later
 * and learns only of the positive tap.
 */
package com.velteza.helpmehelpyou.ui.widget;

import android.content.Context;
import android.view.View;

import com.velteza.helpmehelpyou.R;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * A MaterialDialog with a message, the given positive button and 取消.
 */
public class MaterialDialogUtil {

    /**
     * Only the positive button reaches the listener (with true); 取消 just closes the dialog.
     */
    public static void showDialog(Context context, String msg, String positiveText, final OnCloseListener listener) {
        // A one-element array, so the click listeners, which are created inside the builder chain
        // before the dialog is assigned, can still reach it through a final reference.
        final MaterialDialog[] dialog = new MaterialDialog[1];
        dialog[0] = new MaterialDialog(context)
                .setMessage(msg)
                .setPositiveButton(positiveText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is already being dismissed by the time the listener is told.
                        dialog[0].dismiss();
                        if (listener != null) {
                            listener.onClick(true);
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                    }
                });
        dialog[0].show();
    }

    public interface OnCloseListener {
        void onClick(boolean isOk);
    }
}
