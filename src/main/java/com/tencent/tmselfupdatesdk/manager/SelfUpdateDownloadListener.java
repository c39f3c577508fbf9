/*
 * Sits between the download client and SelfUpdateManager. Each event is matched against
 * manager.taskInfo.downloadUrl, which UpdateEngine sets on the main thread when a check is
 * answered. Events that arrive while taskInfo is still null are therefore dropped.
 */
package com.tencent.tmselfupdatesdk.manager;

import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClient;
import com.tencent.tmdownloader.sdkdownload.downloadclient.ITMAssistantDownloadSDKClientListener;
import com.tencent.tmdownloader.sdkdownload.downloadclient.TMAssistantDownloadConst;

/**
 * Hands the update download's events to the manager: a finished download goes on with the update,
 * a failed one is reported as state 102, other states and the progress are passed on as they are.
 * Events of other URLs than the current update's are ignored.
 */
class SelfUpdateDownloadListener implements ITMAssistantDownloadSDKClientListener {
    final SelfUpdateManager manager;

    SelfUpdateDownloadListener(SelfUpdateManager selfUpdateManager) {
        this.manager = selfUpdateManager;
    }

    @Override
    public void onDownloadSDKTaskStateChanged(DownloadClient client, String url, int state, int errorCode, String errorMsg) {
        // Logged before filtering, so events for every URL appear in the log.
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "OnDownloadSDKTaskStateChanged url=" + url + "; state=" + state + "; errorCode=" + errorCode);
        if (manager.taskInfo == null || !url.equals(manager.taskInfo.downloadUrl)) {
            return;
        }
        if (state == TMAssistantDownloadConst.STATE_SUCCEED) {
            // The saved file's path is looked up on the client by this URL and handed to
            // onDownloadFinished.
            manager.onDownloadFinished(client.getDownloadTaskInfo(url).mSavePath);
        } else if (state == TMAssistantDownloadConst.STATE_FAILED) {
            // Only the state is replaced; the downloader's errorCode is kept and its message
            // appended.
            manager.notifyAppStateChanged(102, errorCode, "SelfUpdate failure, download failed: " + errorMsg);
        } else {
            manager.notifyAppStateChanged(state, errorCode, errorMsg);
        }
    }

    @Override
    public void onDownloadSDKTaskProgressChanged(DownloadClient client, String url, long receiveDataLen, long totalDataLen) {
        if (manager.taskInfo != null && url.equals(manager.taskInfo.downloadUrl)) {
            SelfUpdateManager.callNotifyDownloadProgress(manager, receiveDataLen, totalDataLen);
        }
    }

    @Override
    public void onDownloadSDKServiceInvalid(DownloadClient client) {
        // Not filtered by URL or taskInfo: a dead service fails the update with 102 and errorCode
        // -18 even when no update is running.
        manager.notifyAppStateChanged(102, -18, "SelfUpdate failure, download service invalid!");
    }
}
