/*
 * Stand-in for the push SDK's GTIntentService (com.igexin.sdk, served only by its vendor): the
 * service the app extends to receive its client id, messages and command results. The push server
 * can't be reached here, so the only thing sent to it unasked is the client id from
 * PushManager.initialize; anything else arrives when something delivers it with an intent to the
 * app's service carrying ACTION, EXTRA_TYPE and, for a message, EXTRA_MESSAGE (one of the message
 * classes in com.igexin.sdk.message). Each intent is handed to the matching callback on the main
 * thread, with this service as the context.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String ACTION = "com.igexin.sdk.action.GT_INTENT_SERVICE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_ONLINE = "online";
    public static final String EXTRA_PID = "pid";

    public static final int TYPE_CLIENT_ID = 1;
    public static final int TYPE_MESSAGE_DATA = 2;
    public static final int TYPE_NOTIFICATION_ARRIVED = 3;
    public static final int TYPE_NOTIFICATION_CLICKED = 4;
    public static final int TYPE_ONLINE_STATE = 5;
    public static final int TYPE_COMMAND_RESULT = 6;
    public static final int TYPE_SERVICE_PID = 7;

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            dispatch(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void dispatch(Intent intent) {
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                break;
            case TYPE_MESSAGE_DATA:
                onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case TYPE_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case TYPE_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case TYPE_ONLINE_STATE:
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
                break;
            case TYPE_COMMAND_RESULT:
                onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case TYPE_SERVICE_PID:
                onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
