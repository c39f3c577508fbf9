/*
 * Derives the patch file's location under the app's files directory and settings keys from version
 * numbers. On loadPatch it hands the day's record to a background handler. pendingPatch is cleared
 * by every loadPatch.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.common.GlobalSettings;
import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmassistantbase.util.HandlerUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the SDK's own code patch: where it is stored, its MD5, and a report of its use once a day.
 * Loading patch code into the running SDK is the app-store's hot-patch engine, which this build
 * has not: loadPatch only records the day's use.
 */
public class PatchManager {
    PatchInfo patchInfo;
    PatchVersionInfo pendingPatch;

    static String buildPatchKey(PatchManager manager, int sdkVersion, int builderNum) {
        // sdkVersion 5 and builderNum 12 give the key "patch_5_12".
        return "patch_" + sdkVersion + "_" + builderNum;
    }

    static void putString(PatchManager manager, String key, String value) {
        GlobalSettings.getInstance().putString(key, value);
    }

    String getPatchDir() {
        return new File(GlobalUtil.getInstance().getContext().getFilesDir(), "tmselfupdate_patch").getAbsolutePath();
    }

    String getPatchFilePath() {
        // Resolves to <filesDir>/tmselfupdate_patch/patch.dex; the directory is not created here.
        return new File(getPatchDir(), "patch.dex").getAbsolutePath();
    }

    void loadPatch(PatchVersionInfo versionInfo) {
        pendingPatch = null;
        // Formatted with Locale.US, so the day string uses ASCII digits whatever the device
        // locale.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String md5 = GlobalSettings.getInstance().getString("key_patch_md5", "");
        // Date and MD5 are taken on the calling thread and handed to PatchDailyUsedTask, which
        // runs on the sub-thread handler.
        HandlerUtils.getSubThreadHandler().post(new PatchDailyUsedTask(this, today, versionInfo, md5));
    }

    /**
     * The store's description of the patch on offer.
     */
    static class PatchInfo {
        int patchSdkVersion;
        int patchBuilderNum;
        String patchMD5;
    }
}
