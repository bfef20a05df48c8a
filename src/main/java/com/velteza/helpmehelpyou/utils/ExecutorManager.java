/*
 * Holds one cached thread pool for background work and one Handler on the main looper for delayed
 * work on the UI thread. Both are created when the class loads and are shared by every caller.
 */
package com.velteza.helpmehelpyou.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background pool and a handler on the main thread.
 */
public class ExecutorManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void submit(Runnable runnable) {
        EXECUTOR.submit(runnable);
    }

    public static void postMainDelay(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
