/*
 * Stand-in for the push SDK's PushManager (com.igexin.sdk, served only by its vendor): the push
 * server can't be reached here. initialize gives this install a client id (made once and kept in
 * the app's preferences) and hands it to the app's intent service, as the SDK does once it has
 * registered, so the app's own handler runs; messages reach that service only when something
 * delivers one (see GTIntentService).
 *
 * This stand-in finds the app's intent service by the action GTIntentService.ACTION, so the app
 * declares it in its manifest as
 *     <service android:name=".service.GetuiIntentService" android:exported="false">
 *         <intent-filter>
 *             <action android:name="com.igexin.sdk.action.GT_INTENT_SERVICE" />
 *         </intent-filter>
 *     </service>
 * and the push service it passes to initialize(context, class) as a plain service:
 *     <service android:name=".service.GetuiPushService" android:exported="false" />
 */
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final String PREFS = "igexin_push";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private String clientId;
    private Class<?> userPushService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context; the real SDK reads its settings here before initialize. */
    public void preInit(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Registers this install and hands its client id to the app's intent service. */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        if (clientId == null) {
            SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            clientId = prefs.getString(KEY_CLIENT_ID, null);
            if (clientId == null) {
                clientId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
            }
        }
        Intent intent = intentServiceIntent(this.context);
        if (intent == null) {
            Log.w(TAG, "no service with action " + GTIntentService.ACTION + " in the manifest");
            return;
        }
        intent.putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_CLIENT_ID);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        this.context.startService(intent);
    }

    /** As initialize(context), with the app's own service standing in for the SDK's. */
    public void initialize(Context context, Class userPushService) {
        this.userPushService = userPushService;
        if (userPushService != null) {
            context.getApplicationContext().startService(new Intent(context, userPushService));
        }
        initialize(context);
    }

    /**
     * Receipt for a delivered message. There is no server to take it, so it is only logged; it is
     * accepted once this install has a client id and names the task and the message.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        boolean accepted = clientId != null && !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId);
        Log.i(TAG, "feedback " + actionId + " for task " + taskId + ", message " + messageId
                + (accepted ? "" : " refused"));
        return accepted;
    }

    /** An explicit intent for the app's intent service, or null when the manifest has none. */
    static Intent intentServiceIntent(Context context) {
        Intent query = new Intent(GTIntentService.ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(query, 0);
        if (found == null || found.isEmpty()) {
            return null;
        }
        ServiceInfo info = found.get(0).serviceInfo;
        return new Intent(GTIntentService.ACTION).setComponent(new ComponentName(info.packageName, info.name));
    }
}
