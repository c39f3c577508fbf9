package com.tencent.tmdownloader.sdkdownload.downloadclient;

/**
 * Stand-in for the callback of TMAssistantDownloadSDKClient; it has the same calls as
 * DownloadClientListener.
 */
public interface ITMAssistantDownloadSDKClientListener extends DownloadClientListener {
}
