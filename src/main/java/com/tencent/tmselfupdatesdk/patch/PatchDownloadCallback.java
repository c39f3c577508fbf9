/*
 * Listener for the patch package download. On the state 4 event it reports success, locates the
 * finished task through SelfUpdateDownloadManager's client, unzips the saved file into
 * PatchManager's patch directory, deletes the download, stores the patch MD5 and loads any pending
 * patch. State 5 reports a failure with the error code; progress and service-invalid events are
 * only logged.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.util.LogUtil;
import com.tencent.tmassistantbase.util.Md5Util;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClient;
import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClientListener;
import com.tencent.tmselfupdatesdk.core.manager.SelfUpdateDownloadManager;
import com.tencent.tmselfupdatesdk.util.ReportUtil;
import com.tencent.tmselfupdatesdk.util.ZipUtil;
import com.tencent.yybsdk.apkpatch.utils.FileUtil;

/**
 * 增量包下载回调
 */
class PatchDownloadCallback implements DownloadClientListener {
    final PatchManager manager;

    PatchDownloadCallback(PatchManager patchManager) {
        this.manager = patchManager;
    }

    @Override
    public void onDownloadSDKTaskStateChanged(DownloadClient client, String url, int state, int errorCode, String errorMsg) {
        TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> OnDownloadSDKTaskStateChanged.");
        TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> clientKey:" + client + ",state:" + state + ",url:" + url);
        // Other state values fall through to the exit log without any action.
        if (state == 4) {
            LogUtil.info("PatchManager", "sdk\u66f4\u65b0\u5305\u4e0b\u8f7d\u6210\u529f\uff01");

            String[] strs = new String[1];
            String patchKey = "null";
            // Reports use the literal key "null" when no patch info is present, so events are
            // still sent.
            if (this.manager.patchInfo != null) {
                patchKey = PatchManager.buildPatchKey(this.manager, this.manager.patchInfo.patchSdkVersion, this.manager.patchInfo.patchBuilderNum);
            }
            strs[0] = patchKey;
            ReportUtil.report("downloadPatchSuccess",true,strs);

            try {
                // With no client returned, nothing else happens: no unzip, MD5 or load.
                DownloadClient downloadClient = SelfUpdateDownloadManager.getInstance().getDownloadClient((DownloadClientListener) null);
                TMAssistantDownloadTaskInfo taskInfo;
                if (downloadClient != null) {
                    taskInfo = downloadClient.getDownloadTaskInfo(url);
                    if (taskInfo == null) {
                        LogUtil.error("PatchManager", "\u4e0b\u8f7d\u6210\u529f\u4f46\u83b7\u53d6\u4e0b\u8f7dinfo\u4e3a\u7a7a\uff01\u4e00\u822c\u4e0d\u4f1a\u53d1\u751f");
                        return;
                    }
                    LogUtil.info("PatchManager", "\u5f00\u59cb\u89e3\u538b\u62f7\u8d1d\u6587\u4ef6. form:" + taskInfo.mSavePath + ". to:" + this.manager.getPatchFilePath());
                    // The "patch.dex" name is passed to ZipUtil along with the target directory.
                    boolean unzipped = ZipUtil.unzip(taskInfo.mSavePath, this.manager.getPatchDir(), "patch.dex");
                    // The downloaded file is deleted whether or not unzipping succeeded, so a
                    // failed unzip needs a fresh download.
                    FileUtil.deleteFile(taskInfo.mSavePath);
                    LogUtil.info("PatchManager", "\u89e3\u538b\u62f7\u8d1d\u6587\u4ef6" + (unzipped ? "\u6210\u529f" : "\u5931\u8d25"));
                    if (!unzipped) {
                        return;
                    }
                    // The patch info's MD5 is preferred; only when it is missing is the MD5
                    // computed from the extracted file.
                    if (this.manager.patchInfo == null || this.manager.patchInfo.patchMD5 == null) {
                        PatchManager.putString(this.manager, "key_patch_md5", Md5Util.getFileMd5(this.manager.getPatchFilePath()));
                    } else {
                        PatchManager.putString(this.manager, "key_patch_md5", this.manager.patchInfo.patchMD5);
                    }
                    if (this.manager.pendingPatch != null) {
                        // A pending patch is loaded only after the MD5 has been stored, so
                        // loadPatch can check against it.
                        this.manager.loadPatch(this.manager.pendingPatch);
                    }
                }
            } catch (Throwable th) {
                // Any throwable from the lookup, unzip, MD5 or load steps ends up here and is
                // reported as unzipPatchFailed.
                LogUtil.error("PatchManager", "\u70ed\u66f4\u65b0\u5305\u4e0b\u8f7d\u6210\u529f\uff0c\u4f46\u662f\u89e3\u538b\u62f7\u8d1d\u6587\u4ef6\u51fa\u9519.");
                String[] strs1 = new String[1];
                String str3 = "null";
                if(this.manager.patchInfo!=null){
                	str3 = PatchManager.buildPatchKey(this.manager, this.manager.patchInfo.patchSdkVersion, this.manager.patchInfo.patchBuilderNum);
                }
                strs1[0] = str3;
                ReportUtil.report("unzipPatchFailed",true,strs1);
                th.printStackTrace();
            }
        } else if (state == 5) {
            LogUtil.info("PatchManager", "sdk\u66f4\u65b0\u5305\u4e0b\u8f7d\u5931\u8d25\uff01errorCode=" + errorCode + ". errorMsg=" + errorMsg);
            String[] strs2 = new String[2];
            String str4 = "null";
            if(this.manager.patchInfo!=null){
            	str4 = PatchManager.buildPatchKey(this.manager, this.manager.patchInfo.patchSdkVersion, this.manager.patchInfo.patchBuilderNum);
            }
            strs2[0] = str4;
            // The failure report carries the patch key and the error code; errorMsg is only
            // logged.
            strs2[1] = String.valueOf(errorCode);
             ReportUtil.report("downloadPatchFailed",true,strs2);
        }
        TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> OnDownloadSDKTaskStateChanged exit");
    }

    @Override
    public void onDownloadSDKServiceInvalid(DownloadClient client) {
        TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> OnDwonloadSDKServiceInvalid");
    }

    @Override
    public void onDownloadSDKTaskProgressChanged(DownloadClient client, String url, long receiveDataLen, long totalDataLen) {
        TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> OnDownloadSDKTaskProgressChanged enter");
        TMLog.i("PatchManager", "client: " + client + "; url: " + url + "; receiveDataLen: " + receiveDataLen + "; totalDataLen: " + totalDataLen);
        TMLog.i("PatchManager", "mSelfPatchDownloadCallback >> OnDownloadSDKTaskProgressChanged exit");
    }
}
