package com.tencent.tmassistantbase.util;

import android.content.Context;

/**
 * Stand-in for the app-store SDK's context holder. The store app itself is never installed here,
 * so its version code is 0.
 */
public class GlobalUtil {
    private static GlobalUtil instance;
    private Context context;

    public static synchronized GlobalUtil getInstance() {
        if (instance == null) {
            instance = new GlobalUtil();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getQQDownloaderVersionCode() {
        return 0;
    }
}
