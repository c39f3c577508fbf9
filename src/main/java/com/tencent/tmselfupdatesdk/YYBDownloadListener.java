/*
 * Callbacks about the store app's own download, keyed by package name. onCheckDownloadYYBState
 * takes totalDataLen before receiveDataLen, the reverse of the progress method's order.
 */
package com.tencent.tmselfupdatesdk;

/**
 * The host app's callback for the download of the app-store app itself.
 */
public interface YYBDownloadListener {

    void onDownloadYYBStateChanged(String packageName, int state, int errorCode, String errorMsg);

    void onDownloadYYBProgressChanged(String packageName, long receiveDataLen, long totalDataLen);

    void onCheckDownloadYYBState(String packageName, int errorCode, long totalDataLen, long receiveDataLen);
}
