package com.tencent.tmassistantbase.report.event;

import com.tencent.tmassistantbase.util.TMLog;

import java.util.Arrays;

/**
 * Stand-in for the app-store SDK's event reporting to the store's statistics server, which this
 * build has not: events are only logged.
 */
public class EventReporter {
    private static final String TAG = "EventReporter";
    private static EventReporter instance;

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void init() {
        TMLog.i(TAG, "init");
    }

    public void reportEvent(String event) {
        TMLog.i(TAG, event);
    }

    public void reportEvent(String event, String[] params) {
        TMLog.i(TAG, event + " " + Arrays.toString(params));
    }

    public void reportEvent(String event, boolean success, String[] params) {
        TMLog.i(TAG, event + " success=" + success + " " + Arrays.toString(params));
    }

    public void reportEventWithParams(String event, String[] params) {
        reportEvent(event, params);
    }
}
