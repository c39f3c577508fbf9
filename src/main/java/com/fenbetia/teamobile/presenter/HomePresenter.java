/*
 * Runs the network and update work behind a home screen: logging out, looking up the file-server
 * base URL, checking for an app self-update, polling class warnings, and reading or saving
 * correction-habit settings. Each public method starts an RxJava request, registers it through
 * addSubscription, and handles the reply in a Subscriber that calls back into HomeViewInterface.
 * The same view object is also cast to Activity for context, preferences, toasts and dialogs. The
 * update check stores the SDK instance in mSelfUpdateManager. The listener's dialogs use that
 * instance to start a download, and relaceYybUpdate destroys it, so relaceYybUpdate only has an
 * effect after YybCheckForUpdate has run.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.SoftwareUpdateInfo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.widget.AppUpdateDialog;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.ClassMobileWarning;
import com.fenbetia.teamobile.netService.ClassInfoManageService;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.StuLoginService;
import com.fenbetia.teamobile.view.HomeViewInterface;
import com.igexin.sdk.PushManager;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.TMAssistantSDK;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter {
    private String TAG = "HomePresenter";
    /**
     * Every use casts this to Activity, so the object passed in must be an Activity or the
     * constructor throws ClassCastException.
     */
    private HomeViewInterface view;
    /**
     * Holds the login preferences that logOut clears.
     */
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Only checked and dismissed by the download subscriber; it is null unless something else
     * assigns it.
     */
    private ProgressDialog mProgressDialog;

    // 应用更新成功后，完成一键安装的应用apk文件
    private File mAppFile;

    public HomePresenter(HomeViewInterface view) {
        super();
        this.view = view;
        // This cast runs at construction, so a view that is not an Activity fails here rather than
        // at a later call.
        mSharedPreferencesUtil = new SharedPreferencesUtil((Activity) view);
    }

    public void logOut() {
        String userId = App.userModel.getUserId();
        // The push client id is sent with the user id so the server can match the logout to this
        // device.
        String deviceId = PushManager.getInstance().getClientid(((Activity) view));
        addSubscription(StuLoginService.getInstance().logOut(userId, deviceId, getLogOutSubscriber()));
    }

    /**
     * Only a true result clears local login state; false shows a network toast, and onError only
     * logs, so the user stays logged in on both.
     */
    private Subscriber<Boolean> getLogOutSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "LogOut onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "LogOut onError--->" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Logger.i(TAG, "LogOut success");
                    // Password and token are removed and committed one by one, so the token
                    // removal still happens if the first commit fails quietly.
                    mSharedPreferencesUtil.removeValue("userPassword");
                    mSharedPreferencesUtil.commit();
                    mSharedPreferencesUtil.removeValue("userToken");
                    mSharedPreferencesUtil.commit();
                    // Navigation happens before the user file is deleted, and a failed delete is
                    // only logged, so it never blocks the move to login.
                    view.gotoLoginActivity();

                    try {
                        String path = ((Activity) view).getApplication().getFilesDir().getAbsolutePath();
                        // The cached user file lives in the app's private files directory under
                        // BaseContents.USER_FILE; it is removed only if it exists.
                        File fileDelete = new File(path, BaseContents.USER_FILE);
                        if (fileDelete != null && fileDelete.exists()) {
                            boolean deleteReuslt = fileDelete.delete();
                            Logger.i(TAG, "delete user:" + deleteReuslt);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.i(TAG, "LogOut faile");
                    Toast.makeText((Activity) view, "退出失败，请检查你的网络是否连接！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * The result is normalised and pushed into BaseContents, and the FileServerService singleton
     * is then reset by setNull.
     */
    public void getFileServerServiceUrl() {
        addSubscription(StuLoginService.getInstance().getFileServerServceUrl(getFileServerServiceUrlSubscriber()));
    }

    private Subscriber<ResponseBody> getFileServerServiceUrlSubscriber() {
        return new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getFileServerServiceUrlSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getFileServerServiceUrlSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                SharedPreferencesUtil presonSharedPreferencesUtil = new SharedPreferencesUtil((Activity) view);
                try {
                    if (responseBody != null) {
                        String fileServicerUrl = responseBody.string();
                        fileServicerUrl = fileServicerUrl.trim();
                        if (!TextUtils.isEmpty(fileServicerUrl)) {
                            if (!fileServicerUrl.endsWith("/")) {
                                fileServicerUrl = fileServicerUrl + "/";
                            }

                            if (!fileServicerUrl.startsWith("http://") && !fileServicerUrl.startsWith("https://")) {
                                fileServicerUrl = "http://" + fileServicerUrl;
                            }

                            // The normalised URL is saved first, so later fallbacks on an empty,
                            // null or failed reply reuse it.
                            presonSharedPreferencesUtil.putStringValue(BaseContents.FILE_SERVER_URL, fileServicerUrl);
                            BaseContents.setFileServerBaseUrl(fileServicerUrl);
                        } else {
                            String currentBaseUrl = presonSharedPreferencesUtil.getStringValue(BaseContents.FILE_SERVER_URL, "");
                            BaseContents.setFileServerBaseUrl(currentBaseUrl);
                        }
                    } else {
                        String currentBaseUrl = presonSharedPreferencesUtil.getStringValue(BaseContents.FILE_SERVER_URL, "");
                        BaseContents.setFileServerBaseUrl(currentBaseUrl);
                    }
                    // setNull runs on the success path and in the catch block, so
                    // FileServerService is reset after every reply that reaches onNext, whichever
                    // URL was chosen.
                    FileServerService.getInstance().setNull();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If reading or trimming the body throws, the saved URL is restored so the
                    // base URL is never left half-updated.
                    String currentBaseUrl = presonSharedPreferencesUtil.getStringValue(BaseContents.FILE_SERVER_URL, "");
                    BaseContents.setFileServerBaseUrl(currentBaseUrl);
                    FileServerService.getInstance().setNull();
                }
            }
        };
    }

    /**
     * Set by YybCheckForUpdate; the update dialogs and relaceYybUpdate check it for null before
     * use.
     */
    private TMAssistantSDK mSelfUpdateManager;

    /**
     * Initialises the self-update SDK with both listeners below, then asks it for update info,
     * which arrives in selfupdateListener.onUpdateInfoReceived.
     */
    public void YybCheckForUpdate() {
        mSelfUpdateManager = TMAssistantSDK.get();
        try {
            // 初始化自更新模块，渠道号为空时使用默认渠道号
            String YybChannelCode = ((Activity) view).getResources().getString(R.string.yyb_channel_code);
            // An empty channel resource falls back to TeaBaseContents.YYB_CHANNEL_CODE.
            YybChannelCode = TextUtils.isEmpty(YybChannelCode) ? TeaBaseContents.YYB_CHANNEL_CODE : YybChannelCode;
            mSelfUpdateManager.initSelfUpdate(((Activity) view).getApplication(), YybChannelCode, selfupdateListener, yybDownloadListener,null);
            // The inner catch takes Throwable, so an Error from checkSelfUpdate is logged through
            // TMLog and does not escape this method.
            try {
                // 拉取更新信息
                mSelfUpdateManager.checkSelfUpdate();
            } catch (Throwable e) {
                e.printStackTrace();
                TMLog.e(TAG, "exception:", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the SDK's update info into a SoftwareUpdateInfo, decides from the version strings
     * whether the update is mandatory, and shows an AppUpdateDialog; download state and progress
     * are passed straight to the view.
     */
    ITMSelfUpdateListener selfupdateListener = new ITMSelfUpdateListener() {
        // Holds the latest feature text so the posted dialog Runnable can read it later.
        private String updateMessage;

        @Override
        public void onUpdateInfoReceived(TMSelfUpdateUpdateInfo tmSelfUpdateUpdateInfo) {
            // 业务自己弹框提示用户下载安装
            SoftwareUpdateInfo softwareUpdateInfo = new SoftwareUpdateInfo();
            // A dialog appears only when the info is non-null, its status is 0 and the new APK
            // size is above 0; every other case just logs "no update".
            if (tmSelfUpdateUpdateInfo != null) {
                if (tmSelfUpdateUpdateInfo.getStatus() == 0) {   //0代表有更新

                    if (tmSelfUpdateUpdateInfo.getNewApkSize() > 0) {  //判断是否需要更新，以及更新包大小

                        String pkgName = ((Activity) view).getPackageName();
                        // The package name is replaced before splitting so underscores inside it
                        // cannot shift the pieces. Example: a URL ending in "packName_1.3.0_x.apk"
                        // splits on "_" into ["…packName", "1.3.0", "x.apk"], and index 1 gives
                        // "1.3.0". With fewer than two pieces the version stays "".
                        String realKey = tmSelfUpdateUpdateInfo.getUpdateDownloadUrl().replaceAll(pkgName, "packName");
                        String newVersion = "";
                        if (!TextUtils.isEmpty(realKey)) {
                            String[] keyArr = realKey.split("_");
                            if (keyArr.length >= 2) {
                                newVersion = keyArr[1];
                            }
                        }
                        softwareUpdateInfo.hasNewVersion = true;
                        softwareUpdateInfo.newVersion = newVersion;
                        softwareUpdateInfo.updateContent = tmSelfUpdateUpdateInfo.getNewFeature();
                        softwareUpdateInfo.updateSize = tmSelfUpdateUpdateInfo.getNewApkSize();
                        softwareUpdateInfo.patchSize = tmSelfUpdateUpdateInfo.getPatchSize();
                        softwareUpdateInfo.downLoadUrl = tmSelfUpdateUpdateInfo.getUpdateDownloadUrl();

                        softwareUpdateInfo.updateContent = tmSelfUpdateUpdateInfo.getNewFeature();

                        updateMessage = tmSelfUpdateUpdateInfo.getNewFeature();

                        Logger.i(TAG, "有更新");

                        //实现弹框提示
                        Handler handler = new Handler();
                        handler.getLooper();
                        boolean hasNewVersion = softwareUpdateInfo.hasNewVersion;
                        if (hasNewVersion) {
                            final String onlineVersion = softwareUpdateInfo.newVersion;
                            //检测到新版本，提示升级
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Starts as false, so a version that is not three
                                    // dot-separated parts leads to a non-mandatory dialog.
                                    boolean isNeedUpdate = false;
                                    try {
                                        PackageInfo pkgInfo = ((Activity) view).getPackageManager().getPackageInfo(((Activity) view).getPackageName(), 0);
                                        String localVersion = pkgInfo.versionName;
                                        String[] locoalVersionInfo = localVersion.split("[.]");
                                        String[] onlineVersionInfo = onlineVersion.split("[.]");
                                        // Both versions must have exactly three parts. MUST_UPDATE
                                        // is used as the index of the segment to compare, and only
                                        // the values 0 and 1 are handled.
                                        if (locoalVersionInfo.length == 3 && onlineVersionInfo.length == 3) {
                                            int localVersionType = Integer.parseInt(locoalVersionInfo[TeaBaseContents.MUST_UPDATE]);
                                            int onlineVersionType = Integer.parseInt(onlineVersionInfo[TeaBaseContents.MUST_UPDATE]);
                                            // With MUST_UPDATE 0, local "1.9.0" against online
                                            // "2.0.0" compares 2 > 1, so the update is mandatory.
                                            if (0 == TeaBaseContents.MUST_UPDATE) {  //只比较第一位
                                                if (onlineVersionType > localVersionType) {
                                                    isNeedUpdate = true;
                                                }
                                            } else if (1 == TeaBaseContents.MUST_UPDATE) { //比较前两位
                                                int localVersion_0 = Integer.parseInt(locoalVersionInfo[0]);
                                                int onlineVersion_0 = Integer.parseInt(onlineVersionInfo[0]);
                                                if (onlineVersion_0 > localVersion_0) { //第一位版本高于本地版本，需要更新
                                                    isNeedUpdate = true;
                                                } else if (localVersion_0 == onlineVersion_0 && onlineVersionType > localVersionType) {//第一个版本一致，第二个版本比本地版本高，需要更新
                                                    isNeedUpdate = true;
                                                }
                                            }
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                        Logger.e(TAG, e.getMessage());
                                        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(((Activity) view), true, new AppUpdateDialog.UpdateListener() {
                                            @Override
                                            public void update() {
                                                if (mSelfUpdateManager != null) {
                                                    mSelfUpdateManager.startSelfUpdate(false);
                                                    view.showDownloadUi();
                                                }
                                            }
                                        });

                                        appUpdateDialog.setTitle(TeaBaseContents.APP_UPDATE_TITLE)
                                                .setMessage(updateMessage)
                                                .setExtraMessage(TeaBaseContents.APP_UPDATE_EXT_MSG)
                                                .setButtonText(TeaBaseContents.APP_UPDATE_CANCLE, TeaBaseContents.APP_UPDATE_OK)
                                                .show();
                                        return;
                                    } catch (Throwable e) {
                                        // 版本号解析出错时仍提示非强制更新
                                        new AppUpdateDialog(((Activity) view), true, new AppUpdateDialog.UpdateListener() {
                                            @Override
                                            public void update() {
                                                if (mSelfUpdateManager != null) {
                                                    mSelfUpdateManager.startSelfUpdate(false);
                                                    view.showDownloadUi();
                                                }
                                            }
                                        }).setTitle(TeaBaseContents.APP_UPDATE_TITLE)
                                                .setMessage(updateMessage)
                                                .setExtraMessage(TeaBaseContents.APP_UPDATE_EXT_MSG)
                                                .setButtonText(TeaBaseContents.APP_UPDATE_CANCLE, TeaBaseContents.APP_UPDATE_OK)
                                                .show();
                                        e.printStackTrace();
                                        return;
                                    }

                                    // The second argument is the inverse of isNeedUpdate, and the
                                    // extra message switches to the must-update text when an
                                    // update is required.
                                    AppUpdateDialog appUpdateDialog = new AppUpdateDialog((Activity) view, !isNeedUpdate, new AppUpdateDialog.UpdateListener() {
                                        @Override
                                        public void update() {
                                            // Confirming starts the SDK download only if the
                                            // manager still exists, so a destroyed or unset
                                            // manager makes the button do nothing.
                                            if (mSelfUpdateManager != null) {
                                                mSelfUpdateManager.startSelfUpdate(false);
                                                view.showDownloadUi();
                                            }
                                        }
                                    });

                                    appUpdateDialog.setTitle(TeaBaseContents.APP_UPDATE_TITLE)
                                            .setMessage(updateMessage)
                                            .setExtraMessage(isNeedUpdate ? TeaBaseContents.APP_UPDATE_MUST_EXT_MSG : TeaBaseContents.APP_UPDATE_EXT_MSG)
                                            .setButtonText(TeaBaseContents.APP_UPDATE_CANCLE, TeaBaseContents.APP_UPDATE_OK)
                                            .show();
                                }
                            });
                        } else {
                            //无更新
                            Logger.i(TAG, "无更新");
                        }
                    } else {
                        Logger.i(TAG, "无更新");
                    }
                } else {
                    Logger.i(TAG, "无更新");
                }
            } else {
                Logger.i(TAG, "无更新");
            }

        }

        @Override
        public void onDownloadAppStateChanged(int state, int errorCode, final String errorMsg) {
            // 通知界面下载状态变化
            Logger.i(TAG, "参数1：" + state + "，参数2：" + errorCode + "，参数3：" + errorMsg);
            // The state, error code and message reach the view unchanged; their meaning comes from
            // the SDK.
            view.onDownloadStatechanged(state, errorCode, errorMsg);
        }

        @Override
        public void onDownloadAppProgressChanged(long soFarBytes, long totalBytes) {
            // 通知界面下载进度：已下载字节数和总字节数
            Logger.i(TAG, "参数1：" + soFarBytes + "，参数2：" + totalBytes);
            // Progress is given as raw bytes downloaded and total bytes; the view does any
            // percentage maths.
            view.updateDownloadProgress(soFarBytes, totalBytes);
        }
    };

    /**
     * Releases the SDK instance created in YybCheckForUpdate; if no check ran, this does nothing.
     */
    public void relaceYybUpdate() {
        if (mSelfUpdateManager != null) {
            mSelfUpdateManager.destroy();
        }
    }

    /**
     * Given to initSelfUpdate as the app-store download listener; each of its callbacks does
     * nothing.
     */
    YYBDownloadListener yybDownloadListener = new YYBDownloadListener() {
        @Override
        public void onDownloadYYBStateChanged(String s, int i, int i1, String s1) {

        }

        @Override
        public void onDownloadYYBProgressChanged(String s, long l, long l1) {

        }

        @Override
        public void onCheckDownloadYYBState(String s, int i, long l, long l1) {

        }

    };

    public void getMobileWarningInfo() {
        // The first tick fires at once (delay 0) and then every 600 seconds. Each tick registers a
        // new warning request, and that request is independent of the timer.
        addSubscription(Observable.interval(0, 10 * 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        Logger.i(TAG, "getMobileWarningInfo onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i(TAG, "getMobileWarningInfo onError -- MSG : " + e.getStackTrace());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The user id is read again on each tick, so a changed App.userModel is
                        // picked up by the next poll.
                        addSubscription(ClassInfoManageService.getInstance().getClassWarningMobileInfo(App.userModel.getUserId(), getClassWarningInfoSubscriber()));
                    }
                }));
    }

    private Subscriber<ClassMobileWarning> getClassWarningInfoSubscriber() {
        Subscriber<ClassMobileWarning> subscriber = new Subscriber<ClassMobileWarning>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClassWarningInfoSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getClassWarningInfoSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ClassMobileWarning classMobileWarning) {
                // The view is told only when the list of at-risk classes has at least one entry; a
                // null reply, a null list or an empty list shows nothing.
                if (classMobileWarning != null && classMobileWarning.getRiskClassList() != null && classMobileWarning.getRiskClassList().size() > 0) {
                    view.showClassMobileWarning(classMobileWarning);
                }
            }
        };
        return subscriber;
    }

    /**
     * The literal "2" is passed through unchanged, as setCorrectHabit also does.
     */
    public void getCorrectHabit() {
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getCorrectHabit("2", getCorrectHabitSubscriber()));
    }

    private Subscriber<AssignHomeworkSetting> getCorrectHabitSubscriber() {

        return new Subscriber<AssignHomeworkSetting>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            // On failure the view gets null, so showCorrectHabit must accept a null setting.
            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showCorrectHabit(null);
            }

            @Override
            public void onNext(AssignHomeworkSetting assignHomeworkSetting) {
                view.showCorrectHabit(assignHomeworkSetting);
            }
        };
    }


    public void setCorrectHabit(int setFreeTime, int setSheetFinish, int setSplit, int setAutoSave, int setAxisPaste) {
        view.showDialog();
        // The five int flags are forwarded in this order; their encoding is set by
        // HomeworkService.
        addSubscription(HomeworkService.getInstance().setCorrectHabit("2", setFreeTime, setSheetFinish, setSplit, setAutoSave, setAxisPaste, new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.setCorrectHabitResult(false);
            }

            @Override
            public void onNext(EditResult<String> result) {
                // A null result reports nothing. The dialog is still dismissed in onCompleted, but
                // the view gets no result for that save.
                if (result != null) {
                    // Success is judged only by a case-insensitive "Success" title; any other
                    // title, including an empty one, reports false.
                    if ("Success".equalsIgnoreCase(result.getTitle())) {
                        view.setCorrectHabitResult(true);
                    } else {
                        view.setCorrectHabitResult(false);
                    }
                }
            }


        }));
    }

    /**
     * The progress dialog is dismissed in every callback. On true, installApp runs; false or an
     * error shows a download-failed toast.
     */
    private Subscriber<Boolean> getAppDownLoadSubscriber() {
        Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "下载最新Apk---onCompleted");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "下载最新Apk失败！");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText((Activity) view, "下载失败,请稍后再试。", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (aBoolean) {
                    Logger.i(TAG, "下载最新Apk---onNext");
                    installApp();
                } else {
                    Logger.i(TAG, "下载最新Apk失败！");
                    Toast.makeText((Activity) view, "下载失败,请稍后再试。", Toast.LENGTH_SHORT).show();
                }
            }
        };
        return subscriber;
    }

    /**
     * Builds an install intent for mAppFile, which must already point to the downloaded APK.
     */
    private void installApp() {
        Intent appIntent = new Intent();
        int currentApiVersion = App.getInstance().getCurrentApiVersion();

        if (currentApiVersion < 24) {
            appIntent.setAction(Intent.ACTION_VIEW);
            appIntent.setDataAndType(Uri.parse("file://" + mAppFile.getPath()), "application/vnd.android.package-archive");
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            String pkgName = ((Activity) view).getPackageName();
            // 通过FileProvider创建一个content类型的Uri
            Uri uri = FileProvider.getUriForFile(((Activity) view), pkgName + ".fileprovider", mAppFile);
            appIntent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            // This grants the installer read access to the content URI; without it the installer
            // cannot open the APK.
            appIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            appIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ((Activity) view).startActivity(appIntent);
    }
}
