package com.tencent.tmassistantbase.util;

import android.os.Handler;

/**
 * Stand-in for the app-store SDK's handler helper: a handler on the shared worker thread.
 */
public class HandlerUtils {
    private static Handler subThreadHandler;

    public static synchronized Handler getSubThreadHandler() {
        if (subThreadHandler == null) {
            subThreadHandler = new Handler(HandlerThreadHolder.getHandlerThread().getLooper());
        }
        return subThreadHandler;
    }
}
