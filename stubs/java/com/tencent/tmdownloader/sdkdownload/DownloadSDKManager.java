package com.tencent.tmdownloader.sdkdownload;

import android.content.Context;

import com.tencent.tmdownloader.sdkdownload.downloadclient.TMAssistantDownloadSDKClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app-store download service's self-update connection: one in-process
 * TMAssistantDownloadSDKClient per client name.
 */
public class DownloadSDKManager {
    private static DownloadSDKManager instance;
    private final Context context;
    private final Map<String, TMAssistantDownloadSDKClient> clients = new HashMap<String, TMAssistantDownloadSDKClient>();

    private DownloadSDKManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadSDKManager(context);
        }
        return instance;
    }

    public synchronized TMAssistantDownloadSDKClient getDownloadSDKClient(String clientName) {
        TMAssistantDownloadSDKClient client = clients.get(clientName);
        if (client == null) {
            client = new TMAssistantDownloadSDKClient(context);
            clients.put(clientName, client);
        }
        return client;
    }
}
