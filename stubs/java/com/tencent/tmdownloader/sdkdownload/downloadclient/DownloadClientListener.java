package com.tencent.tmdownloader.sdkdownload.downloadclient;

/**
 * Stand-in for the app-store download service's callback: task state, progress, and the loss of
 * the service.
 */
public interface DownloadClientListener {

    void onDownloadSDKTaskStateChanged(DownloadClient client, String url, int state, int errorCode, String errorMsg);

    void onDownloadSDKTaskProgressChanged(DownloadClient client, String url, long receiveDataLen, long totalDataLen);

    void onDownloadSDKServiceInvalid(DownloadClient client);
}
