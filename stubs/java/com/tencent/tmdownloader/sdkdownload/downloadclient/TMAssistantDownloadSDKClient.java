package com.tencent.tmdownloader.sdkdownload.downloadclient;

import android.content.Context;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;

/**
 * Stand-in for the app-store download service's self-update client: the in-process DownloadClient
 * under the names the self-update manager calls.
 */
public class TMAssistantDownloadSDKClient extends DownloadClient {

    public TMAssistantDownloadSDKClient(Context context) {
        super(context);
    }

    public void registerDownloadTaskListener(ITMAssistantDownloadSDKClientListener listener) {
        registerListener(listener);
    }

    public TMAssistantDownloadTaskInfo getDownloadTaskState(String url) {
        return getDownloadTaskInfo(url);
    }
}
