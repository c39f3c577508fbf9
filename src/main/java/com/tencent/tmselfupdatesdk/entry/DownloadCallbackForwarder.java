/*
 * Forwards download client events to DownloadSdkImpl, which creates one instance in its
 * constructor and registers it on its DownloadClient in init. Each callback drops the client
 * argument and passes the rest to the matching notify method, which hands them to the registered
 * listeners.
 */
package com.tencent.tmselfupdatesdk.entry;

import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClient;
import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClientListener;

class DownloadCallbackForwarder implements DownloadClientListener {
    final DownloadSdkImpl downloadSdk;

    DownloadCallbackForwarder(DownloadSdkImpl downloadSdkImpl) {
        this.downloadSdk = downloadSdkImpl;
    }

    @Override
    public void onDownloadSDKTaskStateChanged(DownloadClient client, String url, int state, int errorCode, String errorMsg) {
        this.downloadSdk.notifyStateChanged(url, state, errorCode, errorMsg);
    }

    @Override
    public void onDownloadSDKTaskProgressChanged(DownloadClient client, String url, long receiveDataLen, long totalDataLen) {
        // Arguments keep their order, so the received length lands in notifyProgressChanged's max
        // parameter and the total length in its progress parameter.
        this.downloadSdk.notifyProgressChanged(url, receiveDataLen, totalDataLen);
    }

    @Override
    public void onDownloadSDKServiceInvalid(DownloadClient client) {
        this.downloadSdk.notifyServiceInvalid();
    }
}
