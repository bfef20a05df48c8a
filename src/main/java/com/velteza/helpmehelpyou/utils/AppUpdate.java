/*
 * Builds and shows a two-button update dialog whose title is the set_fragment_versiont string plus
 * the version name, with content as the message. The positive button hands downloadUrl to
 * whichever app handles a VIEW intent. The negative button cancels the dialog, so it and the back
 * key both end in the one cancel callback.
 */
package com.velteza.helpmehelpyou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

/**
 * 发现新版本: the update dialog with the version's name and what is new. 立即更新 opens the
 * download link; 以后再说 (or going back) tells the OnCancelListener.
 */
public class AppUpdate {

    public static void upApp(final Activity activity, String versionName, String content, final String downloadUrl,
                             final OnCancelListener cancelListener) {
        // A null versionName leaves the resource text with a trailing space; content goes in
        // unchanged.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.set_fragment_versiont) + " " + (versionName == null ? "" : versionName))
                .setMessage(content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Uri.parse does no checking; when no installed app takes the VIEW
                            // intent, the toast below is shown instead of letting the exception
                            // escape.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showShort("无法打开下载地址");
                        }
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling rather than dismissing makes the dialog's OnCancelListener
                        // run, so this button and the back key reach cancelListener by the same
                        // path.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // With a null cancelListener, cancelling only closes the dialog.
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                })
                .show();
    }
}
