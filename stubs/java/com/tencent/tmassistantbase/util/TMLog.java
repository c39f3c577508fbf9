package com.tencent.tmassistantbase.util;

import android.util.Log;

import com.tencent.tmassistantbase.common.GlobalConfig;

/**
 * Stand-in for the app-store SDK's log facade: writes to android.util.Log while
 * GlobalConfig's log switch is on.
 */
public class TMLog {

    public static void i(String tag, String msg) {
        if (GlobalConfig.getInstance().isLogEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
