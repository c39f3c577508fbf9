/*
 * Lazily created singleton whose init only stores the context, which getDownloadClient later
 * passes to SdkDownloadManager. init must therefore run before the first getDownloadClient. The
 * listener and setting methods keep nothing. The state queries give fixed answers: getUpdateState
 * is 0 and needSaveUpdateToYYB is false.
 */
package com.tencent.tmselfupdatesdk.core.manager;

import android.content.Context;

import com.tencent.tmdownloader.sdkdownload.SdkDownloadManager;
import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClient;
import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClientListener;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.tmdownloader.yybdownload.YYBDownloadSdk;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;

/**
 * Partly a stand-in: the update through the app-store app. That app is never installed here and
 * can't be fetched, so startUpdateByYYB only answers the store app's state, there is no download
 * of it to start, pause, resume or cancel, no update to hand over to it and no listener to call.
 * The download client for patches is real.
 */
public class SelfUpdateDownloadManager {
    private static SelfUpdateDownloadManager instance;
    /**
     * Replaced by every init and shared by all callers through the singleton.
     */
    private Context context;

    public static synchronized SelfUpdateDownloadManager getInstance() {
        if (instance == null) {
            instance = new SelfUpdateDownloadManager();
        }
        return instance;
    }

    public int init(Context context, String scene, String hostChannelId, String yybChannelId) {
        this.context = context;
        // Always 0, whatever the arguments.
        return 0;
    }

    public void setYYBDownloadListener(YYBDownloadListener yybDownloadListener) {
    }

    public void setSelfUpdateListener(ITMSelfUpdateListener selfUpdateListener) {
    }

    public void setCutEocdMd5(String cutEocdMd5) {
    }

    public int startUpdateByYYB() {
        // Returns checkYYBState's answer unchanged.
        return YYBDownloadSdk.getInstance().checkYYBState();
    }

    public int getUpdateState() {
        return 0;
    }

    public void startYybDownload(boolean enable) {
    }

    public void pauseDownload() {
    }

    public void resumeDownload() {
    }

    public void cancelDownload() {
    }

    public boolean needSaveUpdateToYYB() {
        return false;
    }

    public void saveUpdateToYYB(Context context, TMAssistantCallYYBParamStruct param, int yybState) {
    }

    public DownloadClient getDownloadClient(DownloadClientListener listener) {
        // Each call asks for the client by the same fixed name and registers the given listener on
        // it.
        DownloadClient client = SdkDownloadManager.getInstance(context).getDownloadClient("selfUpdateSDK_client_patch");
        client.registerListener(listener);
        return client;
    }

    public void unregisterListeners() {
    }

    public void release() {
    }
}
