package com.tencent.yybsdk.apkpatch;

/**
 * Stand-in for a task of the app-store's APK patch engine: the new APK it writes.
 */
public class ApkPatchTask {
    public String newApkPath;

    public ApkPatchTask(String newApkPath) {
        this.newApkPath = newApkPath;
    }
}
