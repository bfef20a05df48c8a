/*
 * Posts one notification per call on a single channel of default importance, creating that channel
 * first on Android 8 and later. Each notification gets a fresh id, so every notice shows on its
 * own rather than replacing the last. The app's launcher intent becomes the tap action, and a tap
 * removes the notification.
 */
package com.velteza.helpmehelpyou.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velteza.helpmehelpyou.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts a system notification (friend, message and order notices); tapping it opens the app.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "helpmehelpyou_notice";
    /**
     * Ids start at 1 and grow for the life of the process, so each call's notification is kept
     * next to the earlier ones.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static void shwoNotify(Context context, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists makes no second channel, so running this
            // on every call leaves just the one channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.message_notification), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        // This is null when the package has no launcher activity, and the notification then has no
        // tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
            // PendingIntent, which is updated in place. FLAG_IMMUTABLE is required for
            // PendingIntents from Android 12 on.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NEXT_ID.getAndIncrement(), builder.build());
    }
}
