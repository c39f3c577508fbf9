package com.tencent.tmdownloader.yybdownload;

/**
 * Stand-in for the SDK that checks the app-store app on the phone. The store app is never
 * installed here: the state is always STATE_NOT_INSTALLED.
 */
public class YYBDownloadSdk {
    public static final int STATE_NOT_INSTALLED = 1;
    private static YYBDownloadSdk instance;

    public static synchronized YYBDownloadSdk getInstance() {
        if (instance == null) {
            instance = new YYBDownloadSdk();
        }
        return instance;
    }

    public int checkYYBState() {
        return STATE_NOT_INSTALLED;
    }
}
