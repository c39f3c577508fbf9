/*
 * Turns the outcome of an APK patch merge into a merge-result stat report and a state notification
 * on the shared SelfUpdateManager. It reads the manager's taskInfo, newApkPath and startTime, so
 * newApkPath must be set before the patch task reports back. Progress callbacks are ignored, and
 * only states 7 and 8 lead to any action.
 */
package com.tencent.tmselfupdatesdk.manager;

import android.text.TextUtils;

import com.tencent.tmassistantbase.report.stat.StatReporter;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.yybsdk.apkpatch.ApkPatchListener;
import com.tencent.yybsdk.apkpatch.ApkPatchTask;

class PatchStateListener implements ApkPatchListener {
    final SelfUpdateManager manager;

    PatchStateListener(SelfUpdateManager selfUpdateManager) {
        this.manager = selfUpdateManager;
    }

    @Override
    public void onApkPatchProgress(ApkPatchTask apkPatchTask, int patchProgress, int state) {
    }

    @Override
    public void onApkPatchState(ApkPatchTask apkPatchTask, int state, int errorCode, String msg) {
        String patchId;
        // Without task info the report uses "-1" as the patch id, so it still has its first field.
        if (this.manager.taskInfo != null) {
            patchId = String.valueOf(this.manager.taskInfo.patchId);
        } else {
            patchId = "-1";
        }
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "onApkPatchState; task=" + apkPatchTask + "; state=" + state + "; errorCode=" + errorCode + "; errorMsg=" + msg);
        // A callback that has no task, or arrives while the manager has no target path, is logged
        // and then dropped.
        if (apkPatchTask != null && !TextUtils.isEmpty(this.manager.newApkPath)) {
            long startTime;
            switch (state) {
                // new APK generated
                case 7:
                    // This is elapsed milliseconds rather than a start time: a merge started 1500
                    // ms earlier reports "1500".
                    startTime = System.currentTimeMillis() - this.manager.startTime;
                    StatReporter.getInstance().reportResult("b_self_update_sdk_merge_result", true, new String[]{patchId, String.valueOf(startTime)});
                    // The success stat is sent for any task, but only the task whose output
                    // matches the manager's target path cleans up and notifies; other tasks return
                    // silently.
                    if (this.manager.newApkPath.equals(apkPatchTask.newApkPath)) {
                        this.manager.cleanApk(this.manager.newApkPath);
                        this.manager.notifyAppStateChanged(100, 7, "SelfUpdate success,New pkg gen success!");
                        TMLog.i("TMSelfUpdate_CommonUpdateManager", "<onApkPatchState> gen succ,call onAppStateChanged, state = ApkPatchConstant.STATE_SUCCEED");
                        return;
                    }
                    return;
                // generating the new APK failed
                case 8:
                    // Unlike success, a failure notifies the manager without checking which task's
                    // output path failed.
                    StatReporter.getInstance().reportResult("b_self_update_sdk_merge_result", false, new String[]{patchId, String.valueOf(errorCode), msg});
                    this.manager.notifyAppStateChanged(102, 8, "SelfUpdate failure,genNewApk failure!");
                    TMLog.i("TMSelfUpdate_CommonUpdateManager", "<onApkPatchState> gen faile,call onAppStateChanged, state = ApkPatchConstant.STATE_FAILED");
                    return;
                default:
                    return;
            }
        }
    }
}
