/*
 * Plain mutable record of one check's answer; nothing validates its fields.
 */
package com.tencent.tmselfupdatesdk.model;

/**
 * The store's answer to an update check for one package. updateMethod and updateType:
 * 1 no update, 2 full APK, 4 patch on the installed APK, 5 patch on a downloaded APK.
 */
public class SelfUpdateInfo {
    public String packageName;
    public int versionCode;
    public int updateMethod;
    public int updateType;
    public String url;
    /**
     * SelfUpdateDownloadListener matches download events against this field, not against url.
     */
    public String downloadUrl;
    public long newApkSize;
    public long patchSize;
    public int patchMode;
    public long patchId;
    public String newFeature;
    public int overwriteChannelId;
    public String extraInfo;
    public String extraData;
}
