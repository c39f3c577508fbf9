/*
 * Host callbacks: first a check's result, then, once an update starts, the download's state with
 * error code and message, and its received and total lengths.
 */
package com.tencent.tmselfupdatesdk;

import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

/**
 * The host app's callback for self-update: the answer of an update check, then the state and
 * progress of the update's download.
 */
public interface ITMSelfUpdateListener {

    void onUpdateInfoReceived(TMSelfUpdateUpdateInfo updateInfo);

    void onDownloadAppStateChanged(int state, int errorCode, String errorMsg);

    void onDownloadAppProgressChanged(long receiveDataLen, long totalDataLen);
}
