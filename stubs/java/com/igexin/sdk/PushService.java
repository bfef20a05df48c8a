/*
 * Stand-in for the push SDK's PushService (com.igexin.sdk, served only by its vendor): the service
 * that keeps the SDK's connection to the push server. That server can't be reached here, so the
 * service holds no connection; the app extends it (GetuiPushService) and PushManager starts it.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
