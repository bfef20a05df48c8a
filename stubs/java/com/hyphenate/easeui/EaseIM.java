/*
 * Stand-in for the IM UI kit's EaseIM (com.hyphenate.easeui): starts the chat client for the UI
 * kit. The real kit sits on the IM SDK's cloud; here the client is the in-memory one of
 * com.hyphenate.chat.EMClient.
 */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();
    private boolean initialized;

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (!initialized) {
            EMClient.getInstance().init(context, options);
            initialized = true;
        }
        return true;
    }
}
