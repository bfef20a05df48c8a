package com.velteza.helpmehelpyou;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;

/**
 * Starts the chat SDK and its UI kit once per process; the home screen then adds its connection and
 * message listeners to EMClient.
 */
public class HxEaseuiHelper {
    private static HxEaseuiHelper instance;
    private boolean initialized;

    private HxEaseuiHelper() {
    }

    public static synchronized HxEaseuiHelper getInstance() {
        if (instance == null) {
            instance = new HxEaseuiHelper();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        EMOptions options = new EMOptions();
        // 自动登录：上次登录的账号在启动时自动登录
        options.setAutoLogin(true);
        initialized = EaseIM.getInstance().init(context, options);
    }
}
