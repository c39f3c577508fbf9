package com.tencent.tmdownloader.yybdownload;

import android.content.Context;

/**
 * Stand-in for the connection to the app-store's download service. Downloads run in-process here
 * (DownloadClient), so there is nothing to connect and the client is always ready (state 0).
 */
public class DownloadServiceManager {
    private static DownloadServiceManager instance;

    public static synchronized DownloadServiceManager getInstance() {
        if (instance == null) {
            instance = new DownloadServiceManager();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public int checkClientState() {
        return 0;
    }
}
