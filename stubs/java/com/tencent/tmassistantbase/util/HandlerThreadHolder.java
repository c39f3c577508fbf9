package com.tencent.tmassistantbase.util;

import android.os.HandlerThread;

/**
 * Stand-in for the app-store SDK's shared worker thread: one started HandlerThread.
 */
public class HandlerThreadHolder {
    private static HandlerThread thread;

    public static synchronized HandlerThread getHandlerThread() {
        if (thread == null) {
            thread = new HandlerThread("tmassistant-worker");
            thread.start();
        }
        return thread;
    }
}
