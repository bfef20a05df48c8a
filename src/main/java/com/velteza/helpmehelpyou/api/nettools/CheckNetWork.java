/*
 * Answers whether a network is up through ConnectivityManager, and offers a dialog whose positive
 * button opens the wireless settings. The two methods share no state, so the caller checks first
 * and shows the dialog itself.
 */
package com.velteza.helpmehelpyou.api.nettools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.velteza.helpmehelpyou.R;

/**
 * Whether the device has a connected network, and the dialog that sends the user to the network
 * settings when it has none.
 */
public class CheckNetWork {

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network rather than failing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network (null) and a network not yet connected, e.g. one still connecting,
        // both give false.
        return info != null && info.isConnected();
    }

    /**
     * activity is final so the anonymous listener can use it. The negative button has a null
     * listener, so it only dismisses the dialog.
     */
    public void showNetDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_prompt)
                .setMessage(R.string.main_ctivity_seek_failed)
                .setPositiveButton(R.string.help_main_buttom_sz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started from the activity itself, so no NEW_TASK flag is needed here.
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
