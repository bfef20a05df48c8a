/*
 * Stand-in for the push SDK's PushManager (com.igexin.sdk, served only by its vendor): the push
 * server can't be reached here.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context; the real SDK reads its settings here before initialize. */
    public void preInit(Context context) {
        this.context = context.getApplicationContext();
    }
}
