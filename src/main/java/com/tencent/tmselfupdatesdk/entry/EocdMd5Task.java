/*
 * Background job posted by SelfUpdateManagerImpl.resolveScene that reads the installed APK path of
 * the host package, computes its cut EOCD MD5 with ApkEocdUtil, and stores the result both on the
 * manager and in SelfUpdateDownloadManager.
 */
package com.tencent.tmselfupdatesdk.entry;

import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.core.manager.SelfUpdateDownloadManager;
import com.tencent.yybsdk.apkpatch.utils.ApkEocdUtil;

class EocdMd5Task implements Runnable {
    final SelfUpdateManagerImpl manager;

    EocdMd5Task(SelfUpdateManagerImpl selfUpdateManagerImpl) {
        this.manager = selfUpdateManagerImpl;
    }

    @Override
    public void run() {
        try {
            // Runs on the sub-thread handler, so this relies on GlobalUtil's context, which
            // initInternal sets before resolveScene posts this task.
            this.manager.cutEocdMd5 = ApkEocdUtil.getCutEocdMd5(GlobalUtil.getInstance().getContext().getPackageManager().getPackageInfo(this.manager.hostPackageName, 0).applicationInfo.sourceDir);
            SelfUpdateDownloadManager.getInstance().setCutEocdMd5(this.manager.cutEocdMd5);
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "mCutEocdMd5: " + this.manager.cutEocdMd5);
        } catch (Exception e) {
        }
    }
}
