package com.tencent.tmdownloader.sdkdownload;

import android.content.Context;

import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app-store download service's connection: one in-process DownloadClient per
 * client name, dropped on release.
 */
public class SdkDownloadManager {
    private static SdkDownloadManager instance;
    private final Context context;
    private final Map<String, DownloadClient> clients = new HashMap<String, DownloadClient>();

    private SdkDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SdkDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new SdkDownloadManager(context);
        }
        return instance;
    }

    public synchronized DownloadClient getDownloadClient(String clientName) {
        DownloadClient client = clients.get(clientName);
        if (client == null) {
            client = new DownloadClient(context);
            clients.put(clientName, client);
        }
        return client;
    }

    public static synchronized void release(Context context) {
        instance = null;
    }
}
