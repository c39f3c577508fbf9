/*
 * Immutable value built once per answer: every stored field is final, and only getters expose it.
 * Status and updateMethod are kept as given, without range checks.
 */
package com.tencent.tmselfupdatesdk.model;

/**
 * The update information handed to the host app. status 0 means the check succeeded;
 * updateMethod: 0 no update, 1 full APK, 2 patch.
 */
public class TMSelfUpdateUpdateInfo {
    private final int status;
    private final int updateMethod;
    private final long newApkSize;
    private final long patchSize;
    private final String newFeature;
    private final String updateDownloadUrl;

    /**
     * Arguments are not checked, so a null newFeature or updateDownloadUrl is stored and later
     * returned as null.
     */
    public TMSelfUpdateUpdateInfo(int status, int updateMethod, long newApkSize, long patchSize, String newFeature,
            String updateDownloadUrl, int overwriteChannelId, String extraInfo, String extraData) {
        this.status = status;
        this.updateMethod = updateMethod;
        this.newApkSize = newApkSize;
        this.patchSize = patchSize;
        this.newFeature = newFeature;
        this.updateDownloadUrl = updateDownloadUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdateMethod() {
        return updateMethod;
    }

    public long getNewApkSize() {
        return newApkSize;
    }

    public long getPatchSize() {
        return patchSize;
    }

    public String getNewFeature() {
        return newFeature;
    }

    public String getUpdateDownloadUrl() {
        return updateDownloadUrl;
    }
}
