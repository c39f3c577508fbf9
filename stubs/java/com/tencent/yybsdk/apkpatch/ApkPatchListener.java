package com.tencent.yybsdk.apkpatch;

/**
 * Stand-in for the callback of the app-store's APK patch engine: progress and final state
 * (7 new APK written, 8 failed) of a patch task.
 */
public interface ApkPatchListener {

    void onApkPatchProgress(ApkPatchTask apkPatchTask, int patchProgress, int state);

    void onApkPatchState(ApkPatchTask apkPatchTask, int state, int errorCode, String msg);
}
