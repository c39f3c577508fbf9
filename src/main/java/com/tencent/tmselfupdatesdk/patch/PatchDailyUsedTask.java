/*
 * Deduplicates a patch usage report: under a GlobalSettings key built from the patch's sdkVersion
 * and builderNum, it stores the last usage value and reports patchDailyUsed only when the new
 * value differs from the stored one. Running it again with the same usage value does nothing.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.common.GlobalSettings;
import com.tencent.tmselfupdatesdk.util.ReportUtil;

class PatchDailyUsedTask implements Runnable {
    final PatchManager manager;
    final PatchVersionInfo task;

    final String reportValue;
    final String usageValue;

    PatchDailyUsedTask(PatchManager patchManager, String usage, PatchVersionInfo versionInfo, String report) {
        this.manager = patchManager;
        this.usageValue = usage;
        this.task = versionInfo;
        this.reportValue = report;
    }

    @Override
    public void run() {
        // The stored value defaults to empty, so the first run for a patch key always reports
        // unless the usage value is itself empty.
        if (!this.usageValue.equals(GlobalSettings.getInstance().getString(PatchManager.buildPatchKey(this.manager, this.task.sdkVersion, this.task.builderNum), ""))) {
            GlobalSettings.getInstance().putString(PatchManager.buildPatchKey(this.manager, this.task.sdkVersion, this.task.builderNum), this.usageValue);
            // The value is stored before reporting, so a report that fails is not retried on the
            // next run with the same usage value.
            ReportUtil.report("patchDailyUsed",true,new String[]{PatchManager.buildPatchKey(this.manager, this.task.sdkVersion, this.task.builderNum), this.reportValue});
        }
    }
}
