/*
 * Answers update checks from the process-wide storeUpdate, or else from a fresh no-update record.
 * It posts one answer per package to the main looper, where the answer becomes manager.taskInfo
 * before it is routed on. The patch methods never touch a file: genNewApk returns
 * ERROR_NO_PATCH_ENGINE, and patchNewApk hands that code synchronously to the listener given to
 * setPatchListener.
 */
package com.tencent.tmselfupdatesdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tmselfupdatesdk.model.SelfUpdateInfo;
import com.tencent.yybsdk.apkpatch.ApkPatchListener;
import com.tencent.yybsdk.apkpatch.ApkPatchTask;

import java.util.List;

/**
 * Stand-in for the app-store's update service and its APK patch engine, which this build has not.
 * Every update check is answered "no update" (updateType 1), unless a test has set an update with
 * setStoreUpdate: only a test calls that. The answer is posted to the main thread, as a network
 * answer would be. After a check the host started (checkSelfUpdate) the update information goes
 * to the host's listener; after one that startSelfUpdate requested the manager goes on with the
 * update itself. No patch can be merged here: genNewApk and patchNewApk report failure.
 */
public class UpdateEngine {
    public static final int ERROR_NO_PATCH_ENGINE = -1;
    private static UpdateEngine instance;
    /**
     * Volatile because a test may set it from its own thread while checks read it from others.
     */
    private static volatile SelfUpdateInfo storeUpdate;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ApkPatchListener patchListener;

    public static synchronized UpdateEngine getInstance() {
        if (instance == null) {
            instance = new UpdateEngine();
        }
        return instance;
    }

    /**
     * For tests only: the update the store offers from now on; null for none.
     */
    public static void setStoreUpdate(SelfUpdateInfo update) {
        storeUpdate = update;
    }

    public void init(Context context) {
        // the stand-in keeps no connection to the store
    }

    public void setPatchListener(ApkPatchListener patchListener) {
        this.patchListener = patchListener;
    }

    public void setPatchCallback(PatchCallback patchCallback) {
        // no patch is merged here, so nothing calls it back
    }

    public void checkUpdate(List<String> packageNames) {
        final SelfUpdateManager manager = SelfUpdateManager.getInstance();
        // autoCheck is read once, when checkUpdate is called, so a later change does not redirect
        // answers already posted.
        final boolean requestedByStart = SelfUpdateManager.autoCheck;
        // One post per package name, and each overwrites manager.taskInfo, so with several names
        // the last answer is the one kept. An empty list posts nothing, so no answer ever comes.
        for (String packageName : packageNames) {
            final SelfUpdateInfo info = answer(packageName);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Set before either call, so buildUpdateInfo and the update path both read
                    // this answer.
                    manager.taskInfo = info;
                    if (requestedByStart) {
                        SelfUpdateManager.callPostUpdateInfo(manager, info);
                    } else {
                        SelfUpdateManager.callNotifyUpdateInfoReceived(manager, manager.buildUpdateInfo());
                    }
                }
            });
        }
    }

    private SelfUpdateInfo answer(String packageName) {
        // Read once into a local, so one answer uses one value even if a test changes it
        // meanwhile. A set update is returned as the same object for every package, with its
        // packageName untouched.
        SelfUpdateInfo update = storeUpdate;
        if (update != null) {
            return update;
        }
        SelfUpdateInfo none = new SelfUpdateInfo();
        none.packageName = packageName;
        none.updateMethod = 1;
        none.updateType = 1;
        return none;
    }

    public int genNewApk(String packageName, String patchPath, String newApkPath) {
        return ERROR_NO_PATCH_ENGINE;
    }

    public void patchNewApk(String packageName, String oldApkPath, String newApkPath, SelfUpdateInfo info) {
        // setPatchListener must have run first, since patchListener is used without a check. The
        // listener is called on this thread before patchNewApk returns, with state 8 and
        // ERROR_NO_PATCH_ENGINE.
        patchListener.onApkPatchState(new ApkPatchTask(newApkPath), 8, ERROR_NO_PATCH_ENGINE, "no patch engine");
    }
}
