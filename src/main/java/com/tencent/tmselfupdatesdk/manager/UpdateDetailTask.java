/*
 * Picks how a self-update proceeds from the manager's taskInfo.updateMethod: a patch download, a
 * full APK download, a "no update" success, or a failure for any other method. Both downloads
 * receive a Bundle carrying the host package name and the two extra parameters. Afterwards it
 * reports which route it took. Any Throwable, including a null taskInfo at the first log line,
 * becomes the failure notification (102, -20) and skips the stat report.
 */
package com.tencent.tmselfupdatesdk.manager;

import android.os.Bundle;

import com.tencent.tmassistantbase.report.stat.StatReporter;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmdownloader.sdkdownload.downloadclient.TMAssistantDownloadConst;
import com.tencent.tmselfupdatesdk.model.SelfUpdateInfo;

class UpdateDetailTask implements Runnable {
    final SelfUpdateInfo updateInfo;

    final SelfUpdateManager manager;

    UpdateDetailTask(SelfUpdateManager selfUpdateManager, SelfUpdateInfo selfUpdateInfo) {
        this.manager = selfUpdateManager;
        this.updateInfo = selfUpdateInfo;
    }

    @Override
    public void run() {
        // Reported operation: 1 patch update, 2 full APK update, 3 no update, 4 unknown method
        int i = 2;
        try {
            TMLog.i("TMSelfUpdate_CommonUpdateManager", "selfUpdateDetail:pakgname=" + (this.manager.taskInfo.packageName != null ? this.manager.taskInfo.packageName : "") + "; versioncode=" + this.manager.taskInfo.versionCode + "; updatemethod=" + this.manager.taskInfo.updateMethod + "; url=" + (this.manager.taskInfo.url != null ? this.manager.taskInfo.url : "") + "; overwriteChannelid=" + this.manager.taskInfo.overwriteChannelId);
            Bundle bundle = new Bundle();
            bundle.putString(TMAssistantDownloadConst.PARAM_TASK_PACKNAME, this.manager.hostPackageName);
            bundle.putString(TMAssistantDownloadConst.PARAM_CHANNELID, this.manager.extraParam);
            bundle.putString(TMAssistantDownloadConst.PARAM_VIA, this.manager.extraData);
            // Methods 4 and 5 both take the patch route.
            if (this.manager.taskInfo.updateMethod == 4 || this.manager.taskInfo.updateMethod == 5) {
                this.manager.startPatchDownload(bundle, this.updateInfo);
                i = 1;
            } else if (this.manager.taskInfo.updateMethod == 2) {
                this.manager.startApkDownload(bundle, this.updateInfo);
            } else if (this.manager.taskInfo.updateMethod == 1) {
                // Method 1 counts as success (100) with detail code -15, not as a failure.
                this.manager.notifyAppStateChanged(100, -15, "SelfUpdate success, NO Update!");
                i = 3;
            } else {
                this.manager.notifyAppStateChanged(102, -20, "SelfUpdate failure, UNKNOWN EXCEPTION!");
                i = 4;
            }
            // Sent only when the chosen branch returns normally; if a download start throws, no
            // route is reported.
            StatReporter.getInstance().report("b_self_update_sdk_update_detail_op", new String[]{String.valueOf(i)});
        } catch (Throwable ex) {
            this.manager.notifyAppStateChanged(102, -20, "SelfUpdate failure, UNKNOWN EXCEPTION!");
            TMLog.e("TMSelfUpdate_CommonUpdateManager", "exception:", ex);
            ex.printStackTrace();
        }
    }
}
