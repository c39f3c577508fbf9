/*
 * Download callbacks keyed by URL, so one listener can follow several downloads;
 * onDownloadSDKServiceInvalid concerns the service, not a single URL.
 */
package com.tencent.tmselfupdatesdk;

/**
 * Callback of DownloadSdkImpl's downloads.
 */
public interface IDownloadStateListener {

    void onDownloadStateChanged(String url, int state, int errorCode, String errorMsg);

    void onDownloadProgressChanged(String url, long receiveDataLen, long totalDataLen);

    void onDownloadSDKServiceInvalid();
}
