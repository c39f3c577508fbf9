package com.tencent.tmassistantbase.util;

/**
 * Stand-in for the app-store download SDK's second log facade; hands on to TMLog.
 */
public class LogUtil {

    public static void info(String tag, String msg) {
        TMLog.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        TMLog.e(tag, msg);
    }
}
