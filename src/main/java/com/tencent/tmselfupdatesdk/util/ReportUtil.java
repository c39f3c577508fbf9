/*
 * Writes each patch report to the log as one info line tagged ReportUtil, holding the event name,
 * the success flag and the values as array text.
 */
package com.tencent.tmselfupdatesdk.util;

import com.tencent.tmassistantbase.util.TMLog;

import java.util.Arrays;

/**
 * Stand-in for the SDK's patch reports to the app-store's statistics server, which this build has
 * not: reports are only logged.
 */
public class ReportUtil {

    public static void report(String event, boolean success, String[] values) {
        TMLog.i("ReportUtil", event + " success=" + success + " " + Arrays.toString(values));
    }
}
