/*
 * Runs the host app's self-update as one shared instance: init stores the context, prepares the
 * download service and UpdateEngine, and hands UpdateEngine the patch listener and callback held
 * here. An update check sends only the host package name to UpdateEngine. Update info is posted to
 * a background handler, and a download is started either as a patch or as a full APK. When the
 * file is in place, the patch is merged or the APK gets the channel comment and is installed. Each
 * state change goes to weakly held listeners and is then reported. Most methods read context,
 * hostPackageName and taskInfo, so init and a task must come first.
 */
package com.tencent.tmselfupdatesdk.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.report.event.EventReporter;
import com.tencent.tmassistantbase.util.ApkUtil;
import com.tencent.tmassistantbase.util.HandlerThreadHolder;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmdownloader.sdkdownload.DownloadSDKManager;
import com.tencent.tmdownloader.sdkdownload.downloadclient.ITMAssistantDownloadSDKClientListener;
import com.tencent.tmdownloader.sdkdownload.downloadclient.TMAssistantDownloadConst;
import com.tencent.tmdownloader.sdkdownload.downloadclient.TMAssistantDownloadSDKClient;
import com.tencent.tmdownloader.yybdownload.DownloadServiceManager;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.SelfUpdateReporter;
import com.tencent.tmselfupdatesdk.model.SelfUpdateInfo;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;
import com.tencent.tmselfupdatesdk.util.ApkCommentUtil;
import com.tencent.yybsdk.apkpatch.ApkPatchListener;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelfUpdateManager {
    /**
     * Created lazily by getInstance, which is the only place the private constructor is called.
     */
    private static SelfUpdateManager instance = null;
    /**
     * Bound to the looper of the shared handler thread, so a task posted by postUpdateInfo runs
     * there and not on the caller's thread.
     */
    Handler handler;
    /**
     * Static, so it is shared by all callers; startUpdateCheck clears it and requestUpdateCheck
     * sets it.
     */
    static boolean autoCheck = true;
    private Context context;
    /**
     * No method in this class assigns it, yet buildUpdateInfo, both download starters,
     * onDownloadFinished and writeChannelId dereference it directly, so it must hold the current
     * task before any of them runs.
     */
    SelfUpdateInfo taskInfo;
    /**
     * Set just before an asynchronous patchNewApk hand-off; mergePatchWithOldApk times its work
     * with a local variable of the same name instead.
     */
    long startTime;
    /**
     * Holds the output path chosen by mergePatchWithNewApk; startApkDownload uses a local of the
     * same name and leaves this field alone.
     */
    String newApkPath = "";
    /**
     * Filled from the context in init; used in every check, as the merged-file name suffix and as
     * the package cleanApk must match.
     */
    String hostPackageName = "";
    String extraParam = "";
    protected String extraData = "";
    /**
     * Only requestUpdateCheck changes this, setting it to 1.
     */
    protected byte checkType = 0;

    /**
     * Package-level static forwarders, so other classes in this package can reach the private
     * notify, post and download methods; each one passes its arguments through unchanged.
     */
    static void callNotifyAppStateChanged(SelfUpdateManager manager, int state, int errorCode, String msg) {
        manager.notifyAppStateChanged(state, errorCode, msg);
    }

    static void callNotifyDownloadProgress(SelfUpdateManager manager, long currentsize, long totalsize) {
        manager.notifyDownloadProgress(currentsize, totalsize);
    }

    /**
     * InterruptedException from startPatchDownload is passed straight to the caller.
     */
    static void callStartPatchDownload(SelfUpdateManager manager, Bundle params, SelfUpdateInfo updateinfo) throws InterruptedException {
        manager.startPatchDownload(params, updateinfo);
    }

    static void callNotifyUpdateInfoReceived(SelfUpdateManager manager, TMSelfUpdateUpdateInfo updateinfo) {
        manager.notifyUpdateInfoReceived(updateinfo);
    }

    static void callPostUpdateInfo(SelfUpdateManager manager, SelfUpdateInfo updateinfo) {
        manager.postUpdateInfo(updateinfo);
    }
    
    /**
     * Construction function
     */
    private SelfUpdateManager() {
        handler = new Handler(HandlerThreadHolder.getHandlerThread().getLooper());
    }
    
    /**
     * Get SelfUpdateManager instance
     */
    public synchronized static SelfUpdateManager getInstance() {
        // The synchronized static method locks on the class, so concurrent first calls still
        // create a single instance.
        if (instance == null)
            instance = new SelfUpdateManager();
        return instance;
    }
    
    /**
     * Init the selfupdate sdk
     */
    public void init(Context context, String extraParam, String extraData) {
        // The context is stored first because the download service init and getPackageName use it.
        // The listener and callback fields are set by field initializers before the constructor
        // body runs, so they are non-null when handed to UpdateEngine here.
        this.context = context;
        DownloadServiceManager.getInstance().init(this.context);
        hostPackageName = this.context.getPackageName();
        UpdateEngine.getInstance().init(context);
        UpdateEngine.getInstance().setPatchListener(patchListener);
        UpdateEngine.getInstance().setPatchCallback(patchCallback);
        this.extraParam = extraParam;
        this.extraData = extraData;
    }
    
    /**
     * Start update check
     */
    public void startUpdateCheck() {
        // The check list holds exactly one entry, the host package name, so init must have run for
        // it to be filled in.
        SelfUpdateReporter.report(23, String.valueOf(104));
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "enter");
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "hostPackageName: " + hostPackageName);
        List<String> checkingPkgList = new ArrayList<String>();
        checkingPkgList.add(hostPackageName);
        autoCheck = false;
        UpdateEngine.getInstance().checkUpdate(checkingPkgList);
        EventReporter.getInstance().reportEvent("b_self_update_sdk_check_update");
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
    }
    
    /**
     * 请求更新检查
     */
    public void requestUpdateCheck() {
    	// Unlike startUpdateCheck, this sets autoCheck to true, marks checkType as 1 and sends no
    	// check event.
    	SelfUpdateReporter.report(3, 201, 0);
        List<String> checkingPkgList = new ArrayList<String>();
        checkingPkgList.add(hostPackageName);
        autoCheck = true;
        checkType = 1;
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "checkUpdate: hostPackageName = "+hostPackageName);
        UpdateEngine.getInstance().checkUpdate(checkingPkgList);
    }
    
    /**
     * Add listener to callback the update status
     */
    private ReferenceQueue<Object> listenerQueue = new ReferenceQueue<Object>();
    /**
     * Each read or write of the list holds its own monitor, so registration, dispatch and clearing
     * never overlap.
     */
    private volatile ArrayList<WeakReference<Object>> listeners = new ArrayList<WeakReference<Object>>();
    
    /**
     * Returns false only for null; the caller must keep its own strong reference, or the listener
     * may be collected and silently stop receiving callbacks. Any object is accepted, but only
     * ITMSelfUpdateListener instances are called back.
     */
    public boolean addListener(Object i_listener) {
        if (null == i_listener)
            return false;
        synchronized (listeners) {
            Reference<? extends Object> removeitem = null;
            // Drops references the collector has already cleared; this is the only place dead
            // entries are removed from the list.
            while ((removeitem = listenerQueue.poll()) != null) {
                listeners.remove(removeitem);
            }
            Iterator<WeakReference<Object>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                // Duplicates are detected by identity (==), so registering the same object twice
                // returns true without adding a second entry.
                if (iterator.next().get() == i_listener)
                    return true;
            }
            WeakReference<Object > wr = new WeakReference<Object>(i_listener, listenerQueue);
            listeners.add(wr);
            return true;
        }
    }
    /**
     * 分发更新信息
     */
    private void notifyUpdateInfoReceived(TMSelfUpdateUpdateInfo updateinfo) {
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "enter");
        if (updateinfo == null) {
            TMLog.i("TMSelfUpdate_CommonUpdateManager", "upateinfo == null");
            TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
            return;
        }
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "upateinfo: (" + "status = " + updateinfo.getStatus() + "; " + "updateMedthod = "
                + updateinfo.getUpdateMethod() + "; " + "newApkSize = " + updateinfo.getNewApkSize() + "; " + "patchSize = "
                + updateinfo.getPatchSize() + "; " + "newFeature = " + updateinfo.getNewFeature() + "; " + "updateDownloadUrl = "
                + updateinfo.getUpdateDownloadUrl() + ")");
        synchronized (listeners) {
            if (listeners != null && listeners.size() > 0) {
                Iterator<WeakReference<Object>> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    Object listener = iterator.next().get();
                    // A cleared reference is only logged here; it stays in the list until the next
                    // addListener purge.
                    if (listener == null) {
                        TMLog.e("TMSelfUpdate_CommonUpdateManager", "onCheckNeedUpdateInfo listener = null");
                    } else {
                        if (listener instanceof ITMSelfUpdateListener) {
                            ((ITMSelfUpdateListener) listener).onUpdateInfoReceived(updateinfo);
                        }
                    }
                }
            }
        }
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
    }
    
    /**
     * Construction update info
     */
    final TMSelfUpdateUpdateInfo buildUpdateInfo() {
        int updateMethod = 0;
        if (taskInfo.updateType != 1) {
            if (taskInfo.updateType == 2) {
                updateMethod = 1;
            } else if (taskInfo.updateType == 4 || taskInfo.updateType == 5) {
                updateMethod = 2;
            }
        }
        
        TMSelfUpdateUpdateInfo updateinfo = new TMSelfUpdateUpdateInfo(0, updateMethod, taskInfo.newApkSize, taskInfo.patchSize,
                taskInfo.newFeature, taskInfo.downloadUrl, taskInfo.overwriteChannelId, taskInfo.extraInfo, taskInfo.extraData);
        return updateinfo;
    }
    
    /**
     * 在handler线程中处理升级信息
     */
    private void postUpdateInfo(SelfUpdateInfo updateinfo) {
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "enter");
        UpdateDetailTask task = new UpdateDetailTask(this, updateinfo);
        handler.post(task);
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
    }
    
    /**
     * 下载补丁，已存在时直接合成
     */
    void startPatchDownload(Bundle params, SelfUpdateInfo updateinfo) throws InterruptedException {
        if (getDownloadClient() != null) {
            // Download type 3 tags the task as a patch; startApkDownload uses 1 for a full APK.
            params.putByte(TMAssistantDownloadConst.PARAM_DOWNLOADTYPE, (byte) 3);
            params.putLong("file_size", updateinfo.patchSize);
            int applyresult = getDownloadClient().startDownloadTask(taskInfo.downloadUrl, 2, "application/tm.android.apkdiff",
                    null, null, params);
            // 同步调用apply接口，反应apply结果
            TMLog.i("TMSelfUpdate_CommonUpdateManager", "apkPatch start download Result :" + applyresult);
            EventReporter.getInstance().reportEvent("b_self_update_sdk_start_download_apk",
                    new String[]{"patch", String.valueOf(applyresult)});
            if (4 == applyresult) {
                String patchPath = "";
                TMAssistantDownloadTaskInfo applyfileInfo = getDownloadClient().getDownloadTaskState(taskInfo.downloadUrl);
                // If no task state comes back for the URL, this branch ends without any state
                // being dispatched.
                if (applyfileInfo != null) {
                    patchPath = applyfileInfo.mSavePath;
                    TMLog.i("TMSelfUpdate_CommonUpdateManager", "apkPatch has yet exists：url:" + taskInfo.downloadUrl + ";  patchPath:" + patchPath);
                    // patchMode 32 or 64 sends the patch through the asynchronous patchNewApk
                    // path, passing the patch path as its oldApkPath argument; every other mode
                    // runs the synchronous merge against the installed APK.
                    if (updateinfo.patchMode == 32 || updateinfo.patchMode == 64) {
                        mergePatchWithNewApk(updateinfo, patchPath);
                    } else {
                        mergePatchWithOldApk(patchPath);
                    }
                }
            }
        } else {
            // 有上报
            EventReporter.getInstance().reportEvent("b_self_update_sdk_start_download_apk", new String[]{"error"});
            // No download client means failure state 102 with error -18, and no download is
            // attempted.
            notifyAppStateChanged(102, -18,
                    "SelfUpdate failure, TMAssistantDownloadSDKClient_IS_NULL!");
        }
    }
    
    /**
     * 下载新包，已存在时直接完成更新
     */
    void startApkDownload(Bundle params, SelfUpdateInfo updateinfo) throws InterruptedException {
        if (getDownloadClient() != null) {
            params.putByte(TMAssistantDownloadConst.PARAM_DOWNLOADTYPE, (byte) 1);
            params.putLong("file_size", updateinfo.newApkSize);
            int applyresult = getDownloadClient().startDownloadTask(taskInfo.downloadUrl, 2, "application/vnd.android.package-archive", null, null, params);
            // 同步调用apply接口，反应apply结果
            TMLog.i("TMSelfUpdate_CommonUpdateManager", "newapk start download Result :" + applyresult);
            EventReporter.getInstance().reportEvent("b_self_update_sdk_start_download_apk",
                    new String[]{"apk", String.valueOf(applyresult)});
            if (4 == applyresult) {
                // 如果是直接查询成功，则在这里直接进行上报。并获取下载文件路径信息
                String newApkPath = "";
                TMAssistantDownloadTaskInfo applyfileInfo = getDownloadClient().getDownloadTaskState(taskInfo.downloadUrl);
                if (applyfileInfo != null) {
                    newApkPath = applyfileInfo.mSavePath;
                    TMLog.i("TMSelfUpdate_CommonUpdateManager", "newapk has yet exists：url:" + taskInfo.downloadUrl + "; apkPath:" + newApkPath);
                    if (!TextUtils.isEmpty(newApkPath)) {
                        TMLog.i("TMSelfUpdate_CommonUpdateManager", "downloadUpdateApk overwriteChannelid = " + taskInfo.overwriteChannelId);
                        writeChannelId(newApkPath);
                        cleanApk(newApkPath);
                        notifyAppStateChanged(100, 0, "SelfUpdate success !");
                    } else {
                        notifyAppStateChanged(102,
                                -19, "SelfUpdate failure, SelfUpdateSDKErrorCode_getSavePath_IS_NULL!");
                    }
                } else {
                    notifyAppStateChanged(102,
                            -19, "SelfUpdate failure, SelfUpdateSDKErrorCode_GetDownloadTaskState_IS_NULL!");
                }
            }
        } else {
            EventReporter.getInstance().reportEvent("b_self_update_sdk_start_download_apk", new String[]{"error"});
            // 有上报
            notifyAppStateChanged(102, -18,
                    "SelfUpdate failure, TMAssistantDownloadSDKClient_IS_NULL!");
        }
    }

    /**
     * 分发下载进度信息
     */
    private void notifyDownloadProgress(long currentsize, long totalsize) {
        synchronized (listeners) {
            Iterator<WeakReference<Object>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Object listener = iterator.next().get();
                if (listener == null) {
                    TMLog.i("TMSelfUpdate_CommonUpdateManager", "listener = null");
                } else {
                    if (listener instanceof ITMSelfUpdateListener) {
                        ((ITMSelfUpdateListener) listener).onDownloadAppProgressChanged(currentsize, totalsize);
                    }
                }
            }
        }
    }
    
    /**
     * 分发下载状态
     */
    void notifyAppStateChanged(int state, int errorCode, String msg) {
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "enter");
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "onAppStateChanged state: " + state + "; " + "errorCode: " + errorCode + "; " + "errorMsg: "
                + msg);
        synchronized (listeners) {
            Iterator<WeakReference<Object>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Object listener = iterator.next().get();
                if (listener == null) {
                    TMLog.i("TMSelfUpdate_CommonUpdateManager", "listener == null");
                } else {
                    if (listener instanceof ITMSelfUpdateListener) {
                        ((ITMSelfUpdateListener) listener).onDownloadAppStateChanged(state, errorCode, msg);
                    }
                }
            }
        }
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "test0629 state = "+state +", 100:success, 102:failture");
        reportUpdateState(state, errorCode);
    }
    
    /**
     * 下载完成后按更新类型继续更新流程
     */
    final void onDownloadFinished(String apkPath) {
        if (taskInfo.updateType == 4) {
            mergePatchWithOldApk(apkPath);
        } else if (taskInfo.updateType == 5) {
            mergePatchWithNewApk(taskInfo, apkPath);
        } else if (taskInfo.updateType == 2) {// 非补丁更新，直接分发状态
            TMLog.i("TMSelfUpdate_CommonUpdateManager", "OnDownloadSDKTaskStateChanged download finished overwriteChannelid = " + taskInfo.overwriteChannelId);
            writeChannelId(apkPath);
            cleanApk(apkPath);
            notifyAppStateChanged(100, 0, "SelfUpdate success !");
        } else if (taskInfo.updateType == 1) {
            notifyAppStateChanged(100, -15,
                    "SelfUpdate success, NO Update!");
        } else {
            notifyAppStateChanged(102,
                    -20,
                    "OnDownloadSDKTaskStateChanged,OnDownloadSDKTaskStateChanged,unknown exception!");
        }
    }
    
    /**
     * 仅当新包包名与hostPackageName相同时才上报并处理该包
     */
    final void cleanApk(String newApkPath) {
        if (!TextUtils.isEmpty(newApkPath)) {
            String apkpackagename = ApkUtil.getPackageName(context, newApkPath);
            if (hostPackageName.equals(apkpackagename)) {
                SelfUpdateReporter.report(9, new String[]{String.valueOf(109), hostPackageName});
                ApkUtil.installApk(context, newApkPath);
            }
        }
    }
    
    /**
     * @param patchPath
     *            合并补丁，合成的新包保存为patchPath_hostPackageName_new.apk，已存在且有效时直接使用。
     */
    private void mergePatchWithOldApk(String patchPath) {
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "<patchGenInstallOld> enter");
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "patchPath: " + patchPath);
        if (!TextUtils.isEmpty(patchPath)) {
            int result = 0;
            String newGenApkPath = patchPath + "_" + hostPackageName + "_new.apk";
            File newApk = new File(newGenApkPath);
            // 合成新的安装包，判断是否存在，存在直接上报，不存在删除，重新生成
            if (newApk.exists()) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(newGenApkPath, PackageManager.GET_ACTIVITIES);
                // 老的生成的新包存在，直接跳过
                if (info != null) {
                    TMLog.i("TMSelfUpdate_CommonUpdateManager", "new apk has yet exists：url:" + taskInfo.downloadUrl + ";  newPath:" + newGenApkPath);
                    cleanApk(newGenApkPath);
                    notifyAppStateChanged(100, -14, "SelfUpdate success,New Pakage is exists!");
                    EventReporter.getInstance().reportEvent("b_self_update_sdk_merge_begin",
                            new String[]{String.valueOf(taskInfo.patchMode), "0"});
                    TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
                    return;
                } else {
                    newApk.delete();
                }
            }
            EventReporter.getInstance().reportEvent("b_self_update_sdk_merge_begin",
                    new String[]{String.valueOf(taskInfo.patchMode), "1"});
            // State 103 tells listeners that merging has begun; reportUpdateState ignores 103, so
            // it is not reported.
            notifyAppStateChanged(103, 0, "SelfUpdate generating new apk!");
            long startTime = System.currentTimeMillis();
            // genNewApk runs synchronously on this thread, so the elapsed time measured around it
            // is the real merge time; a result of 0 means success.
            result = UpdateEngine.getInstance().genNewApk(hostPackageName, patchPath, newGenApkPath);
            long useTime = System.currentTimeMillis() - startTime;
            // result=0代表成功
            TMLog.i("TMSelfUpdate_CommonUpdateManager", "now begin gen New apk; result=" + result + "; packageName=" + hostPackageName
                    + "; patchPath=" + patchPath + "; newGenApkPath=" + newGenApkPath);
            if (result == 0) {
                EventReporter.getInstance().reportEvent("b_self_update_sdk_merge_result", true, 
                		new String[]{String.valueOf(taskInfo.patchMode), String.valueOf(useTime)});
                TMLog.i("TMSelfUpdate_CommonUpdateManager", "patchGenInstall overwriteChannelid = " + taskInfo.overwriteChannelId);
                // The channel comment is written before install, so the installed package carries
                // it when overwriting is enabled.
                writeChannelId(newGenApkPath);
                cleanApk(newGenApkPath);
                notifyAppStateChanged(100, 0, "SelfUpdate success !");
            } else {
                EventReporter.getInstance().reportEvent("b_self_update_sdk_merge_result", false, 
                		new String[]{String.valueOf(taskInfo.patchMode), String.valueOf(result)});
                // The non-zero genNewApk result is passed on as the error code, so listeners see
                // the engine's own code.
                notifyAppStateChanged(102, result, "SelfUpdate failure,genNewApk failure!");
            }
        }
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
    }
    
    /**
     * 需要覆盖渠道号时，把已安装包的注释(渠道号)写入指定文件中
     */
    protected void writeChannelId(String writeChannelIdPath) {
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "enter overwriteChannelid = "+taskInfo.overwriteChannelId);
        if (taskInfo.overwriteChannelId == 1) {
            TMLog.i("TMSelfUpdate_CommonUpdateManager", "writeChannelIdPath: " + writeChannelIdPath);
            try {
                PackageInfo packageinfo = context.getPackageManager().getPackageInfo(hostPackageName, 0);
                if (packageinfo != null) {
                    String oldApk = "";
                    oldApk = packageinfo.applicationInfo.sourceDir;
                    boolean writeresult = ApkCommentUtil.writeOldCommentToNewFile(oldApk, writeChannelIdPath);
                    TMLog.i("TMSelfUpdate_CommonUpdateManager", "writeOldCommentToNewFile; result=" + writeresult + "; packageName=" + hostPackageName + "; oldApk=" + oldApk
                            + "; newGenApkPath=" + writeChannelIdPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                TMLog.e("TMSelfUpdate_CommonUpdateManager", "exception: ", e);
            }
        }
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
    }
    
    /**
     * 新包不存在或无效时，交给UpdateEngine异步合成新包
     */
    private void mergePatchWithNewApk(SelfUpdateInfo taskinfo, String oldApkPath) {
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "<patchGenInstallNew> enter ");
        if (taskinfo != null) {
            if (!TextUtils.isEmpty(oldApkPath)) {
                String newGenApkPath = oldApkPath + "_" + hostPackageName + "_new.apk";
                newApkPath = newGenApkPath;
                // 合成新的安装包，判断是否存在，存在直接上报，不存在删除，重新生成
                File newApk = new File(newGenApkPath);
                if (newApk.exists()) {
                    PackageInfo info = context.getPackageManager().getPackageArchiveInfo(newGenApkPath, PackageManager.GET_ACTIVITIES);
                    // 老的生成的新包存在，直接跳过
                    if (info != null) {
                        // This log line reads the URL from the taskInfo field, not from the
                        // taskinfo argument.
                        TMLog.i("TMSelfUpdate_CommonUpdateManager", "new apk has yet exists：url:" + taskInfo.downloadUrl + ";  newPath:" + newGenApkPath);
                        cleanApk(newGenApkPath);
                        notifyAppStateChanged(100, -14, "SelfUpdate success,New Pakage is exists!");
                        EventReporter.getInstance().reportEvent("b_self_update_sdk_merge_begin",
                                new String[]{String.valueOf(taskinfo.patchMode), "0"});
                        TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
                        return;
                    } else {
                        newApk.delete();
                    }
                }
                EventReporter.getInstance().reportEvent("b_self_update_sdk_merge_begin",
                        new String[]{String.valueOf(taskinfo.patchMode), "1"});
                TMLog.i("TMSelfUpdate_CommonUpdateManager", "<patchGenInstallNew> new apk dont exit or illegal, begin patch new apk ");
                startTime = System.currentTimeMillis();
                UpdateEngine.getInstance().patchNewApk(hostPackageName, oldApkPath, newGenApkPath, taskinfo);
            }
        }
    }
    
    /**
     * @return 获取DownloaderClient
     */
    TMAssistantDownloadSDKClient getDownloadClient() {
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "enter");
        TMAssistantDownloadSDKClient client = DownloadSDKManager.getInstance(context).getDownloadSDKClient("selfUpdateSDK_client_sdkupdate");
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "get selfUpdateSDK_client_sdkupdate");
        if (client != null) {
            client.registerDownloadTaskListener(downloadListener);
        }
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "returnValue(client): " + client);
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "exit");
        return client;
    }
    
    /**
     * 把应用状态转换为上报类型和上报状态后上报
     */
    private void reportUpdateState(int state, int errorCode) {
        TMLog.i("TMSelfUpdate_CommonUpdateManager", "<reportUpdateState>,state = " + state + ",errorCode = " + errorCode);
        int reportType = 6;
        int reportState;
        switch (state) {
            case 4:
                reportType = 4;
                if (isClientReady())
                    reportState = 302;
                else
                    reportState = 303;
                break;
            case 5:
            case 6:
                reportState = isClientReady() ? 402 : 403;
                break;
            case 100:
                errorCode = 0;
                reportType = 4;
                reportState = 301;
                break;
            case 102:
                reportState = 401;
                break;
            default:
                reportType = -1;
                reportState = -1;
                break;
        }
        if (-1 == reportType) {
            TMLog.i("TMSelfUpdate_CommonUpdateManager", "<reportUpdateState>,state = " + state + " is not report state,return");
            return;
        }
        SelfUpdateReporter.report(reportType, reportState, errorCode);
    }
    
    /**
     * @return 查看此方式，客户端是否已经存在
     */
    private boolean isClientReady() {
        boolean isclientready = false;
        try {
            if (DownloadServiceManager.getInstance().checkClientState() == 0)
                isclientready = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isclientready;
    }
    
    /**
     * These three objects are built by field initializers with this instance, before the
     * constructor body runs; init passes the patch pair to UpdateEngine and getDownloadClient
     * registers the download listener.
     */
    private ITMAssistantDownloadSDKClientListener downloadListener = new SelfUpdateDownloadListener(this);
    /**
     * 合成回调接口
     */
    private ApkPatchListener patchListener = new PatchStateListener(this);
    private PatchCallback patchCallback = new SelfUpdatePatchCallback(this);
    
    /**
     * Empties the list under its lock; references that are later queued for cleared listeners are
     * removed harmlessly by addListener, since removing an absent entry changes nothing.
     */
    public void clearListeners() {
        synchronized (listeners) {
            if (null != listeners) {
                listeners.clear();
            }
        }
    }
}
