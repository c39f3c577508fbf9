package com.tencent.tmassistantbase.common;

/**
 * Stand-in for the app-store SDK's global switches. Only the log switch has an effect here:
 * TMLog reads it. The debug mode chose the store's test servers, which this build has not.
 */
public class GlobalConfig {
    private static GlobalConfig instance;
    private boolean logEnabled = true;

    public static synchronized GlobalConfig getInstance() {
        if (instance == null) {
            instance = new GlobalConfig();
        }
        return instance;
    }

    public void setDebugMode(int debugMode) {
        // no test servers to switch to
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
