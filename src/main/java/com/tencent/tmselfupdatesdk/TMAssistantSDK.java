/*
 * Host-facing singleton that forwards each call to a manager singleton. Initialisation, starting
 * and release go to SelfUpdateManagerImpl, and the update check goes to SelfUpdateManager. It
 * keeps no state of its own besides the instance.
 */
package com.tencent.tmselfupdatesdk;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.tmselfupdatesdk.entry.SelfUpdateManagerImpl;
import com.tencent.tmselfupdatesdk.manager.SelfUpdateManager;

/**
 * The self-update SDK's entry for the host app.
 */
public class TMAssistantSDK {
    private static TMAssistantSDK instance;

    /**
     * Synchronized, so two threads asking for the first time still share one instance.
     */
    public static synchronized TMAssistantSDK get() {
        if (instance == null) {
            instance = new TMAssistantSDK();
        }
        return instance;
    }

    /**
     * A PackageManager.NameNotFoundException from the manager reaches the caller unchanged.
     */
    public void initSelfUpdate(Application application, String yybChannelId, ITMSelfUpdateListener listener,
            YYBDownloadListener yybDownloadListener, Bundle userInfo) throws PackageManager.NameNotFoundException {
        SelfUpdateManagerImpl.getInstance().initSelfUpdate(application, yybChannelId, listener, yybDownloadListener, userInfo);
    }

    /**
     * Asks the store whether there is an update; the answer comes to onUpdateInfoReceived.
     */
    public void checkSelfUpdate() {
        SelfUpdateManager.getInstance().startUpdateCheck();
    }

    public void startSelfUpdate(boolean isDownloadByApp) {
        SelfUpdateManagerImpl.getInstance().startSelfUpdate(isDownloadByApp);
    }

    /**
     * Releases the manager only; this instance stays, and get() returns it again.
     */
    public void destroy() {
        SelfUpdateManagerImpl.getInstance().release();
    }
}
