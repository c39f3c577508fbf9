package com.tencent.tmassistantbase.report.stat;

import com.tencent.tmassistantbase.util.TMLog;

import java.util.Arrays;

/**
 * Stand-in for the app-store SDK's statistics reporting to the store's server, which this build
 * has not: figures are only logged.
 */
public class StatReporter {
    private static final String TAG = "StatReporter";
    private static StatReporter instance;

    public static synchronized StatReporter getInstance() {
        if (instance == null) {
            instance = new StatReporter();
        }
        return instance;
    }

    public void report(String key, String[] values) {
        TMLog.i(TAG, key + " " + Arrays.toString(values));
    }

    public void reportResult(String key, boolean success, String[] values) {
        TMLog.i(TAG, key + " success=" + success + " " + Arrays.toString(values));
    }
}
