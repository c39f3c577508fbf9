/*
 * Turns every report into one info log line under the tag SelfUpdateReporter, starting with the
 * type so lines of one type can be searched for.
 */
package com.tencent.tmselfupdatesdk;

import com.tencent.tmassistantbase.util.TMLog;

import java.util.Arrays;

/**
 * Stand-in for the self-update SDK's reports to the app-store's statistics server, which this
 * build has not: reports are only logged.
 */
public class SelfUpdateReporter {
    private static final String TAG = "SelfUpdateReporter";

    public static void report(int type, String value) {
        TMLog.i(TAG, "type=" + type + " " + value);
    }

    public static void report(int type, String[] values) {
        // Arrays.toString formats the values: type 3 with {"a", "b"} logs "type=3 [a, b]", and a
        // null array logs "type=3 null".
        TMLog.i(TAG, "type=" + type + " " + Arrays.toString(values));
    }

    public static void report(int type, int state, int errorCode) {
        TMLog.i(TAG, "type=" + type + " state=" + state + " errorCode=" + errorCode);
    }
}
