/*
 * Singleton entry point for host self update. Init stores the application context, derives the
 * scene and host channel id, starts a background EOCD MD5 job, and initializes SelfUpdateManager
 * and SelfUpdateDownloadManager with those values and the caller's listeners. Later calls
 * (startSelfUpdate, download control, onActivityResume) delegate to those managers and read the
 * fields set during init, so initSelfUpdate or initDebug must run first. release clears listeners
 * and releases the download and session managers.
 */
package com.tencent.tmselfupdatesdk.entry;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tmassistantbase.common.GlobalConfig;
import com.tencent.tmassistantbase.common.GlobalSettings;
import com.tencent.tmassistantbase.report.event.EventReporter;
import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmassistantbase.util.HandlerUtils;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmdownloader.sdkdownload.SdkDownloadManager;
import com.tencent.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.tmdownloader.yybdownload.YYBDownloadSdk;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.tmselfupdatesdk.core.manager.SelfUpdateDownloadManager;
import com.tencent.tmselfupdatesdk.manager.SelfUpdateManager;
import com.tencent.tmselfupdatesdk.core.manager.UpdateSessionManager;

public class SelfUpdateManagerImpl {
    protected static SelfUpdateManagerImpl instance;
    protected Context context = null;
    protected String hostPackageName = null;
    /**
     * Set to 2 only when startSelfUpdate takes the YYB path; otherwise it stays 0.
     */
    protected byte mode = (byte) 0;
    /**
     * Starts empty; readChannelId overwrites it only when the manifest has metadata, and may set
     * it to null.
     */
    protected String hostChannelId = "";
    protected String scene = "";
    /**
     * Written from the sub-thread by EocdMd5Task; stays empty if that task fails.
     */
    protected String cutEocdMd5 = "";
    /**
     * Within this class it is only logged and reset to false by release.
     */
    private boolean startedFromUpdate = false;

    private SelfUpdateManagerImpl() {
    }

    /**
     * Lazily creates the instance; the synchronized method and the inner block both lock the class
     * monitor.
     */
    public static synchronized SelfUpdateManagerImpl getInstance() {
        SelfUpdateManagerImpl selfUpdateManagerImpl;
        synchronized (SelfUpdateManagerImpl.class) {
            if (instance == null) {
                instance = new SelfUpdateManagerImpl();
            }
            selfUpdateManagerImpl = instance;
        }
        return selfUpdateManagerImpl;
    }

    public int initSelfUpdate(Context applicationContext, String yybchannelId, ITMSelfUpdateListener gISelfUpdateListener,
            YYBDownloadListener gYYBDownloadListener, Bundle userinfo) throws PackageManager.NameNotFoundException {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initSelfUpdate enter");
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initSelfUpdate applicationContext: " + applicationContext + "; yybchannelId: "
                + yybchannelId + "; ITMSelfUpdateListener: " + gISelfUpdateListener + "; YYBDownloadListener: " + gYYBDownloadListener);
        // Level 0 is later passed to GlobalConfig.setDebugMode; initDebug uses 1 and is otherwise
        // identical.
        int result = initInternal(applicationContext, yybchannelId, gISelfUpdateListener, gYYBDownloadListener, userinfo, 0);
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initSelfUpdate exit ret = " + result);
        return result;
    }

    public int initDebug(Context applicationContext, String yybchannelId, ITMSelfUpdateListener gISelfUpdateListener,
            YYBDownloadListener gYYBDownloadListener, Bundle userinfo) throws PackageManager.NameNotFoundException {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initDebug enter");
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "applicationContext: " + applicationContext + "; yybchannelId: " + yybchannelId
                + "; ITMSelfUpdateListener: " + gISelfUpdateListener + "; YYBDownloadListener: " + gYYBDownloadListener);
        int result = initInternal(applicationContext, yybchannelId, gISelfUpdateListener, gYYBDownloadListener, userinfo, 1);
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "initDebug exit");
        return result;
    }

    /**
     * The YYB path is taken only when the caller asks for it and canJumpToYYB agrees; its result
     * code is returned. Otherwise an update check is requested and 0 is always returned.
     */
    public int startSelfUpdate(boolean isDownloadByApp) {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "startSelfUpdate enter");
        int returnValue = 0;
        if (isDownloadByApp && canJumpToYYB()) {
            this.mode = (byte) 2;
            returnValue = SelfUpdateDownloadManager.getInstance().startUpdateByYYB();
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "returnValue: " + returnValue);
            return returnValue;
        }
        SelfUpdateManager.getInstance().requestUpdateCheck();
        EventReporter.getInstance().reportEvent("b_self_update_sdk_update_by_sdk");
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "startSelfUpdate exit");
        return 0;
    }

    /**
     * Allows the jump when checkYYBState returns 1, or the downloader version code is at least
     * 7042130; otherwise only when Build.MODEL is not in the model blacklist.
     */
    private boolean canJumpToYYB() {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "canJumpToYYB enter");
        int appVersion = GlobalUtil.getInstance().getQQDownloaderVersionCode();
        String model = Build.MODEL;
        boolean isInBlackList = GlobalSettings.getInstance().getModelBlackList().contains(model);
        int propIsInstalled;
        try {
            propIsInstalled = YYBDownloadSdk.getInstance().checkYYBState();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed state check is treated as 1, which always allows the jump.
            propIsInstalled = 1;
        }
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", ">>canJumpToYYB qqDownloaderVersionCode = " + appVersion + " model = " + model
                + " isInBlackList = " + isInBlackList);
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "canJumpToYYB exit");
        // Example: version 7000000, state 0, model blacklisted gives false and reports the
        // version; the same with an unlisted model gives true.
        boolean canJump = (propIsInstalled == 1 || appVersion >= 7042130) ? true : !isInBlackList;
        if (!canJump) {
            EventReporter.getInstance().reportEventWithParams("b_self_update_sdk_cannot_jump_yyb_update", new String[]{String.valueOf(appVersion)});
        }
        return canJump;
    }

    public int getUpdateState() {
        return SelfUpdateDownloadManager.getInstance().getUpdateState();
    }

    public void cancelDownload() {
        SelfUpdateDownloadManager.getInstance().cancelDownload();
    }

    public void resumeDownload() {
        SelfUpdateDownloadManager.getInstance().resumeDownload();
    }

    public void startYybDownload(boolean enable) {
        EventReporter.getInstance().reportEventWithParams("b_self_update_sdk_yyb_download_start", new String[]{"1", String.valueOf(enable)});
        SelfUpdateDownloadManager.getInstance().startYybDownload(enable);
    }

    public void pauseDownload() {
        SelfUpdateDownloadManager.getInstance().pauseDownload();
    }

    /**
     * Needs the context set by init; before that it only logs and returns.
     */
    public void onActivityResume() {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "onActivityResume enter");
        if (this.context == null) {
            TMLog.e("TMSelfUpdate_TMSelfUpdateManagerImpl", "exception: you must input an application context!");
            return;
        }
        TMAssistantCallYYBParamStruct paramStruct = new TMAssistantCallYYBParamStruct();
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "yyb isFromStartUpdate :" + this.startedFromUpdate);
        if (SelfUpdateDownloadManager.getInstance().needSaveUpdateToYYB()) {
            try {
                int flag = YYBDownloadSdk.getInstance().checkYYBState();
                TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "yyb startSaveUpdateToWhere  flag: " + flag);
                // The save is attempted only when the state check returns 0, using the package
                // name, channel id and scene captured at init.
                if (flag == 0) {
                    TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "yyb startSaveUpdateToWhere!!");
                    paramStruct.SNGAppId = "";
                    paramStruct.taskPackageName = this.hostPackageName;
                    paramStruct.channelId = this.hostChannelId;
                    paramStruct.via = this.scene;
                    SelfUpdateDownloadManager.getInstance().saveUpdateToYYB(this.context, paramStruct, flag);
                }
            } catch (Throwable e) {
                TMLog.e("TMSelfUpdate_TMSelfUpdateManagerImpl", "exception:", e);
                e.printStackTrace();
                // The throwable is logged and rethrown to the caller; the finally block logs exit
                // on both outcomes, but only inside this branch.
                throw e;
            } finally {
                TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "onActivityResume exit");
            }
        }
    }

    /**
     * Listeners are cleared first so no callbacks reach the host while the download and session
     * managers are being released.
     */
    public void release() {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "enter");
        releaseInternal();
        SdkDownloadManager.release(this.context);
        this.startedFromUpdate = false;
        SelfUpdateDownloadManager.getInstance().release();
        UpdateSessionManager.getInstance().release();
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "exit");
    }

    private void releaseInternal() {
        SelfUpdateManager.getInstance().clearListeners();
        SelfUpdateDownloadManager.getInstance().unregisterListeners();
    }

    /**
     * The order matters: context and GlobalUtil first, then resolveScene (which sets
     * hostPackageName and posts the EOCD job), then readChannelId (which needs hostPackageName),
     * then the managers, which take scene and hostChannelId.
     */
    private int initInternal(Context applicationContext, String yybchannelId, ITMSelfUpdateListener iTMSelfUpdateListener,
            YYBDownloadListener yyb, Bundle userinfo, int level) throws PackageManager.NameNotFoundException {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "enter");
        // Only an Application instance is accepted, not just any Context; anything else throws.
        if (applicationContext instanceof Application) {
            int flag;
            this.context = applicationContext.getApplicationContext();
            GlobalUtil.getInstance().setContext(this.context);
            resolveScene(userinfo);
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "applicationContext: " + applicationContext + "; yybchannelId: " + yybchannelId
                    + "; hostPackageName: " + this.hostPackageName);
            readChannelId(applicationContext);
            EventReporter.getInstance().init();
            SelfUpdateManager.getInstance().init(this.context, this.hostChannelId, this.scene);
            SelfUpdateManager.getInstance().addListener(iTMSelfUpdateListener);
            // This flag is the value init returns to the caller, and it is also reported as an
            // event.
            flag = SelfUpdateDownloadManager.getInstance().init(this.context, this.scene, this.hostChannelId, yybchannelId);
            SelfUpdateDownloadManager.getInstance().setYYBDownloadListener(yyb);
            SelfUpdateDownloadManager.getInstance().setSelfUpdateListener(iTMSelfUpdateListener);
            // Sets GlobalUtil's context again and applies the debug level chosen by the public
            // init method.
            initContext(this.context, level);
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "exit result = " + flag);
            EventReporter.getInstance().reportEventWithParams("b_self_update_sdk_init_result", new String[]{String.valueOf(flag)});
            return flag;
        }
        TMLog.e("TMSelfUpdate_TMSelfUpdateManagerImpl", "exception: you must input an application context!");
        // sneakyThrow lets a plain checked Exception escape even though only NameNotFoundException
        // is declared.
        throw sneakyThrow(new Exception("you must input an application context!"));
    }

    /**
     * Example: package com.example.app with no custom scene gives
     * ANDROIDYYB.UPDATE.COM_EXAMPLE_APP; a scene of "home" gives ANDROIDYYB.UPDATE.HOME, where
     * only upper-casing is applied, not the dot replacement.
     */
    private void resolveScene(Bundle userinfo) {
        this.hostPackageName = this.context.getPackageName();
        String packageNameCopy = this.hostPackageName.toUpperCase().replace(".", "_");
        if (userinfo != null) {
            String customScene = userinfo.getString("scene");
            if (TextUtils.isEmpty(customScene)) {
                this.scene = "ANDROIDYYB.UPDATE." + packageNameCopy;
            } else {
                this.scene = "ANDROIDYYB.UPDATE." + customScene.toUpperCase();
            }
        } else {
            this.scene = "ANDROIDYYB.UPDATE." + packageNameCopy;
        }

        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "this.mScene: " + this.scene);
        // The EOCD MD5 is computed off the calling thread, so cutEocdMd5 may still be empty when
        // init returns.
        HandlerUtils.getSubThreadHandler().post(new EocdMd5Task(this));
    }

    private void readChannelId(Context context) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException if the host package cannot be resolved, which aborts init
        // before the managers are set up.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(this.hostPackageName, 128);
        if (appInfo.metaData != null) {
            appInfo.metaData.getString("YYB_APPKEY");
            String channelId = appInfo.metaData.getString("YYB_CHANNEL");
            if (channelId == null) {
                // Falls back to an integer channel value; Bundle.getInt returns 0 when the key is
                // missing, so a manifest without YYB_CHANNEL yields "0", not null.
                channelId = String.valueOf(appInfo.metaData.getInt("YYB_CHANNEL"));
            }
            if (TextUtils.isEmpty(channelId)) {
                // Only an empty string channel becomes null here.
                channelId = null;
            }
            this.hostChannelId = channelId;
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "mHostChannelId: " + this.hostChannelId);
        }
    }

    public void initContext(Context applicationContext, int logSwitch) {
        GlobalUtil.getInstance().setContext(applicationContext);
        GlobalConfig.getInstance().setDebugMode(logSwitch);
    }

    public void switchLog(boolean switchLog) {
        TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "switchLog enable=" + switchLog);
        GlobalConfig.getInstance().setLogEnabled(switchLog);
    }

    public void pauseUpdateTasks() {
        SelfUpdateDownloadManager.getInstance().pauseDownload();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
