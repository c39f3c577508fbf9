/*
 * Presenter for a teacher home screen. It turns event-bus clicks (menu icons, day-report items and
 * ads) into navigation calls on the view. It also starts network requests through service
 * singletons and hands each RxJava subscription to the base class through addSubscription.
 * Responses are cached in fields: the class list, day reports, academic year and promotions. The
 * view reads these through getters once a callback such as updateClassInfo, showDayReport or
 * showPromotions tells it the data is ready. It also resolves the file-server base URL, reads and
 * writes correction habits, logs out, and runs a self-update check that shows a forced or optional
 * update dialog.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.CurrentAcademicYear;
import com.android.looedu.homework_lib.model.SoftwareUpdateInfo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.widget.AppUpdateDialog;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.DayReportEvent;
import com.fenbetia.teamobile.EventType.HomeAdEvent;
import com.fenbetia.teamobile.EventType.HomeMenuEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.DayReportPojo;
import com.fenbetia.teamobile.model.IncPromotionColumnInfo;
import com.fenbetia.teamobile.model.PromotionColumnInfo;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.StuLoginService;
import com.fenbetia.teamobile.view.WeChartHomeViewInterface;
import com.igexin.sdk.PushManager;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.TMAssistantSDK;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;

public class WeChartHomePresenter extends BasePresenter {


    /**
     * Preference wrapper bound to the view's Activity; logout uses it to remove the stored
     * password and token.
     */
    private SharedPreferencesUtil mSharedPreferencesUtil;

    private WeChartHomeViewInterface view;

    /**
     * Cleared and refilled in place on each class-list response, so a reference returned by
     * getClassInfos stays the same object and always shows the latest data.
     */
    private List<ClassPojo> classInfos = new ArrayList<ClassPojo>();

    /**
     * Null until a request returns a Success result; requestCurrentAcademicYear sets it back to
     * null first, so a failed request never leaves an older year visible.
     */
    private CurrentAcademicYear mCurrentAcademicYear;
    /**
     * Same list instance for the presenter's lifetime; getDayReport clears it and then refills it.
     */
    private List<DayReportPojo> mDayReportPojos;
    /**
     * Filled by getPromotionInfos, which is reached only through getIncPromotionInfo's completion
     * or error callback.
     */
    private List<PromotionColumnInfo> promotionList = new ArrayList<PromotionColumnInfo>();
    /**
     * Assigned only on a Success response and never cleared, so a later failed request keeps the
     * previous value.
     */
    private IncPromotionColumnInfo mIncPromotionColumnInfo;

    /**
     * The view must be an Activity: it is cast to Activity here and in most callbacks, and any
     * other type throws ClassCastException at the cast on the next line. The three event
     * subscribers are registered once, for the life of the presenter.
     */
    public WeChartHomePresenter(WeChartHomeViewInterface view) {

        this.view = view;
        mDayReportPojos = new ArrayList<DayReportPojo>();
        mSharedPreferencesUtil = new SharedPreferencesUtil((Activity) view);

        // 蒙层点击事件
        registerEvent(HomeMenuEvent.class, menuClickSubscriber());

        // 日报点击事件
        registerEvent(DayReportEvent.class, itemClickSubscriber());

        // 注册广告事件
        registerEvent(HomeAdEvent.class, adClickSubscriber());
    }

    /**
     * 广告的点击事件
     */
    private Subscriber<HomeAdEvent> adClickSubscriber() {
        return new Subscriber<HomeAdEvent>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HomeAdEvent homeAdEvent) {
                // Type 1 opens a web page built from the event's title and target URL; type 2
                // opens the incremental-paper screen; any other type is ignored.
                if (homeAdEvent != null) {
                    int type = homeAdEvent.getType();
                    switch (type) {
                        case 1:

                            String title = homeAdEvent.getTitle();
                            String targetUrl = homeAdEvent.getTargetUrl();

                            view.gotoAdView(title, targetUrl);

                            break;
                        case 2:

                            view.gotoIncPaper();

                            break;
                    }
                }
            }
        };
    }

    /**
     * 日报的点击事件
     */
    private Subscriber<DayReportEvent> itemClickSubscriber() {
        return new Subscriber<DayReportEvent>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DayReportEvent dayReportEvent) {

                // Type 1 shows correction results, 2 opens remarks with the homework name, and 3
                // and 4 both open questions with mode 1 or 2; other types do nothing. The root and
                // report objects are passed to the view as they are.
                if (dayReportEvent != null) {
                    int type = dayReportEvent.getType();
                    final DayReportPojo.DayReportClassPojo reportClassPojo = dayReportEvent.getReport();
                    switch (type) {
                        case 1://批改结果的点击事件
                            view.toCorrectResult(dayReportEvent.getRoot(), reportClassPojo);
                            break;
                        case 2:// 点击备注事件
                            String homeworkName = dayReportEvent.getHomeworkName();
                            view.toRemark(reportClassPojo, homeworkName);
                            break;

                        case 3:
                            view.toQuestion(dayReportEvent.getRoot(), reportClassPojo, 1);
                            break;

                        case 4:
                            view.toQuestion(dayReportEvent.getRoot(), reportClassPojo, 2);
                            break;
                    }
                }
            }
        };
    }

    /**
     * 蒙层的点击事件
     */
    private Subscriber<HomeMenuEvent> menuClickSubscriber() {
        return new Subscriber<HomeMenuEvent>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HomeMenuEvent homeMenuEvent) {
                if (homeMenuEvent != null) {
                    int iconId = homeMenuEvent.getIconId();
                    // The icon id is forwarded unchanged; mapping it to an action is left to the
                    // view.
                    view.onMenuClick(iconId);
                }
            }
        };
    }

    //获取文件服务器的服务地址
    public void getFileServerServiceUrl() {
        // The response is handled in getFileServerServiceUrlSubscriber().onNext, which normalises
        // it and stores it.
        Subscription subscription = StuLoginService.getInstance()
                .getFileServerServceUrl(getFileServerServiceUrlSubscriber());
        addSubscription(subscription);
    }

    private Subscriber<ResponseBody> getFileServerServiceUrlSubscriber() {
        return new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getFileServerServiceUrlSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getFileServerServiceUrlSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseBody response) {
                // A new local instance, bound to the same Activity, shadows the field; it is used
                // both to persist the URL and to read the fallback.
                SharedPreferencesUtil mSharedPreferencesUtil = new
                        SharedPreferencesUtil((Activity) view);
                try {
                    if (response != null) {
                        String url = response.string().trim();
                        if(!TextUtils.isEmpty(url)) {
                            if(!url.endsWith("/")) {
                                url += "/";
                            }
                            if(!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://" + url;
                            }
                            // The normalised URL is saved so that a later empty or failed response
                            // can fall back to it.
                            mSharedPreferencesUtil.putStringValue(BaseContents.
                                    FILE_SERVER_URL, url);
                            BaseContents.setFileServerBaseUrl(url);
                        } else {
                            // A blank body falls back to the last saved URL, or to the empty
                            // default if none was ever saved.
                            BaseContents.setFileServerBaseUrl(mSharedPreferencesUtil
                                    .getStringValue(BaseContents.FILE_SERVER_URL, ""));
                        }
                    } else {
                        BaseContents.setFileServerBaseUrl(mSharedPreferencesUtil
                                .getStringValue(BaseContents.FILE_SERVER_URL, ""));
                    }
                    // Called after the base URL is set on both the normal path and the exception
                    // path, so this reset always follows the URL update.
                    FileServerService.getInstance().setNull();
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseContents.setFileServerBaseUrl(mSharedPreferencesUtil
                            .getStringValue(BaseContents.FILE_SERVER_URL, ""));
                    FileServerService.getInstance().setNull();
                }
            }
        } ;

    }

    /**
     * 获取批改习惯
     */
    public void getCorrectHabit() {

        // Each showDialog here is matched by dismissDialog in onCompleted or onError, whichever
        // the stream ends with.
        view.showDialog();
        // The same "2" literal is passed to setCorrectHabit below, so the read and the write
        // address the same habit record.
        Subscription subscription = HomeworkService.getInstance().getCorrectHabit("2",getCorrectHabitSubscriber());
        addSubscription(subscription);
    }

    private Subscriber<AssignHomeworkSetting> getCorrectHabitSubscriber() {
        return new Subscriber<AssignHomeworkSetting>() {

            @Override
            public void onCompleted() {

                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {

                view.dismissDialog();
                // On failure the view gets null and must treat it as "no settings".
                view.showCorrectHabit(null);
            }

            @Override
            public void onNext(AssignHomeworkSetting assignHomeworkSetting) {

                view.showCorrectHabit(assignHomeworkSetting);
            }
        };
    }

    /**
     * 设置批改习惯
     */
    public void setCorrectHabit(int question5h1, int question5h,
                                int question3h, int question3h2, int question3h3) {
        view.showDialog();
        // The five question values are passed through in the order received, after the same "2"
        // used by getCorrectHabit.
        Subscription subscription = HomeworkService.getInstance().setCorrectHabit("2", question5h1, question5h,
                question3h, question3h2, question3h3, new Subscriber<EditResult<String>>() {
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
                    public void onNext(EditResult<String> stringEditResult) {
                        // A null result reports neither true nor false; only the dialog is
                        // dismissed, in onCompleted.
                        if (stringEditResult != null) {
                            // The title is compared to "Success" ignoring case; any other title,
                            // including null, reports false.
                            if("Success".equalsIgnoreCase(stringEditResult.getTitle())) {
                                view.setCorrectHabitResult(true);
                            } else {
                                view.setCorrectHabitResult(false);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Null until YybCheckForUpdate runs. It is kept so that relaceYybUpdate can destroy it and the
     * update dialog's button can start the download.
     */
    private TMAssistantSDK mSelfUpdateManager;
    /**
     * Gets the SDK singleton, reads the channel code from string resources (falling back to the
     * constant when it is empty), and registers the two listeners below before checking. The check
     * result arrives later in selfupdateListener.onUpdateInfoReceived.
     */
    public void YybCheckForUpdate() {

        mSelfUpdateManager = TMAssistantSDK.get();
        try {
            Application application = ((Activity) view).getApplication();
            String channelCodeFromManifest =
                    ((Context) view).getResources().getString(R.string.yyb_channel_code);
            if (TextUtils.isEmpty(channelCodeFromManifest)) {
                channelCodeFromManifest = TeaBaseContents.YYB_CHANNEL_CODE;
            }
            mSelfUpdateManager.initSelfUpdate(application, channelCodeFromManifest,
                    selfupdateListener, yybDownloadListener, null);
            // The inner block catches Throwable so errors from the check are only logged. The
            // outer block catches exceptions from the Activity cast, the resource lookup and
            // initialisation.
            try {
                mSelfUpdateManager.checkSelfUpdate();
            } catch (Throwable t) {
                t.printStackTrace();
                TMLog.e(TAG, "exception:", t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing if YybCheckForUpdate was never called.
     */
    public void relaceYybUpdate() {
        if (mSelfUpdateManager != null) {

            mSelfUpdateManager.destroy();
        }
    }

    /**
     * 应用宝更新监听类
     */
    ITMSelfUpdateListener selfupdateListener = new ITMSelfUpdateListener() {

        // Holds the feature text of the most recent update info; the dialog uses it as its
        // message, shown as empty text when it is null or empty.
        private String updateMessage;

        @Override
        public void onDownloadAppStateChanged(int state, int errorCode, String errorMsg) {
            Logger.i(TAG, "onDownloadAppStateChanged-->参数1："
                    + state + "，参数2：" + errorCode + "，参数3：" + errorMsg);
            // Download state and progress are forwarded to the view unchanged, so it can draw the
            // download UI opened by showDownloadUi.
            view.onDownloadStatechanged(state, errorCode, errorMsg);
        }

        @Override
        public void onDownloadAppProgressChanged(long receiveDataLen, long totalDataLen) {
            Logger.i(TAG, "onDownloadAppProgressChanged："
                    + receiveDataLen + " / " + totalDataLen);
            view.updateDownloadProgress(receiveDataLen, totalDataLen);
        }

        @Override
        public void onUpdateInfoReceived(TMSelfUpdateUpdateInfo mUpdateInfo) {

            SoftwareUpdateInfo softWareUpdate = new SoftwareUpdateInfo();
            // An update counts only when the info exists, its status is 0 and the new APK size is
            // positive; otherwise the method logs and returns without a dialog.
            if (mUpdateInfo != null && mUpdateInfo.getStatus() == 0 && mUpdateInfo.getNewApkSize() > 0) {
                String thisPackageName = ((Activity) view).getPackageName();
                String packName = mUpdateInfo.getUpdateDownloadUrl();
                // Replacing the package name with a word that has no underscore keeps underscores
                // inside the package name from adding split segments. Example: a URL ending in
                // "com.x.app_2.3.1_7.apk", with no other underscores, splits into "packName",
                // "2.3.1" and "7.apk", so version is "2.3.1". replaceAll treats the package name
                // as a regex, where each dot matches any character.
                packName = packName.replaceAll(thisPackageName, "packName");
                String version = "";
                if (!TextUtils.isEmpty(packName)) {
                    String[] split = packName.split("_");
                    if (split.length >= 2) {
                        version = split[1];
                    }
                }
                softWareUpdate.hasNewVersion = true;
                softWareUpdate.newVersion = version;
                softWareUpdate.updateContent = mUpdateInfo.getNewFeature();
                softWareUpdate.updateSize = mUpdateInfo.getNewApkSize();
                softWareUpdate.patchSize = mUpdateInfo.getPatchSize();
                softWareUpdate.downLoadUrl = mUpdateInfo.getUpdateDownloadUrl();
                softWareUpdate.updateContent = mUpdateInfo.getNewFeature();
                updateMessage = mUpdateInfo.getNewFeature();

            } else {
                Logger.i(TAG,"\u65e0\u66f4\u65b0");
                return;
            }

            Logger.i(TAG,"\u6709\u66f4\u65b0");

            // new Handler() binds to the calling thread's Looper, and throws if that thread has
            // none; posting defers the dialog to that thread's message queue.
            final Handler handler=new Handler();
            handler.getLooper();
            // Copied into final locals so the posted Runnable can read them.
            final boolean hasNewVersion = softWareUpdate.hasNewVersion;
            final String newVersion = softWareUpdate.newVersion;
            if(hasNewVersion) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //先判断版本号的规则。
                        boolean isForceUpdate = false;


                        try {
                            //根据不同的规则来确定是否是强制更新的版本
                            String[] currentVersionNum = ((Activity)view).getPackageManager()
                                    .getPackageInfo(((Activity)view).getPackageName(), 0).versionName.split("[.]");
                            String[] newVersionNum = newVersion.split("[.]");

                            // Only three-part x.y.z versions on both sides are compared; any other
                            // shape gives an optional update.
                            if(currentVersionNum.length == 3 && newVersionNum.length == 3) {
                                // MUST_UPDATE 同时作为要比较的版本号段的下标
                                int currentLastVersionNum =
                                        Integer.parseInt(currentVersionNum[TeaBaseContents.MUST_UPDATE]);
                                int newLastVersionNum =
                                        Integer.parseInt(newVersionNum[TeaBaseContents.MUST_UPDATE]);
                                if(TeaBaseContents.MUST_UPDATE == 0) {
                                    if(newLastVersionNum > currentLastVersionNum) {
                                        isForceUpdate = true;
                                    } else {
                                        isForceUpdate = false;
                                    }
                                } else if(1 == TeaBaseContents.MUST_UPDATE) {
                                    int currentSecondVersionNum = Integer.parseInt(currentVersionNum[0]);
                                    int newSecondVersionNum = Integer.parseInt(newVersionNum[0]);
                                    if(newSecondVersionNum > currentSecondVersionNum) {
                                        isForceUpdate = true;
                                    } else if(currentSecondVersionNum == newSecondVersionNum) {
                                        if(newLastVersionNum > currentLastVersionNum) {
                                            isForceUpdate = true;
                                        } else {
                                            isForceUpdate = false;
                                        }
                                    } else {
                                        isForceUpdate = false;
                                    }
                                }
                            } else {
                                isForceUpdate = false;
                            }

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        } finally {

                            // The two branches differ only in the extra message text; each passes
                            // !isForceUpdate as the dialog's second argument. The update button
                            // starts the download only while mSelfUpdateManager is non-null, then
                            // opens the download UI.
                            if(isForceUpdate) {
                                new AppUpdateDialog(((Activity)view), !isForceUpdate,
                                        new AppUpdateDialog.UpdateListener() {
                                    @Override
                                    public void update() {
                                        if (mSelfUpdateManager != null) {
                                            mSelfUpdateManager.startSelfUpdate(false);
                                            view.showDownloadUi();
                                        }
                                    }
                                }).setTitle(TeaBaseContents.APP_UPDATE_TITLE)
                                        .setMessage(TextUtils.isEmpty(updateMessage) ? "" : updateMessage)
                                        .setExtraMessage(TeaBaseContents.APP_UPDATE_MUST_EXT_MSG)
                                        .setButtonText(TeaBaseContents.APP_UPDATE_CANCLE,
                                                TeaBaseContents.APP_UPDATE_OK).show();
                            } else {
                                new AppUpdateDialog(((Activity)view), !isForceUpdate,
                                        new AppUpdateDialog.UpdateListener() {
                                            @Override
                                            public void update() {
                                                if (mSelfUpdateManager != null) {
                                                    mSelfUpdateManager.startSelfUpdate(false);
                                                    view.showDownloadUi();
                                                }
                                            }
                                        }).setTitle(TeaBaseContents.APP_UPDATE_TITLE)
                                        .setMessage(TextUtils.isEmpty(updateMessage) ? "" : updateMessage)
                                        .setExtraMessage(TeaBaseContents.APP_UPDATE_EXT_MSG)
                                        .setButtonText(TeaBaseContents.APP_UPDATE_CANCLE,
                                                TeaBaseContents.APP_UPDATE_OK).show();
                            }
                        }

                    }
                });
            }else{
                Logger.i(TAG,"\u65e0\u66f4\u65b0");
                return;
            }


        }
    };

    /**
     * 应用宝下载监听类
     */
    YYBDownloadListener yybDownloadListener = new YYBDownloadListener() {

        // The three callbacks are empty; this listener only fills the download-listener slot
        // passed to initSelfUpdate.
        @Override
        public void onDownloadYYBStateChanged(String packageName, int state, int errorCode, String errorMsg) {
        }

        @Override
        public void onDownloadYYBProgressChanged(String packageName, long receiveDataLen, long totalDataLen) {
        }

        @Override
        public void onCheckDownloadYYBState(String packageName, int errorCode, long totalDataLen,
                                            long receiveDataLen) {
        }
    };

    /**
     * 获取用户的班级信息
     */
    public void getUserClassInfo() {

        // All three filter arguments are null; the response goes to classInfoSubscriber().onNext.
        Subscription subscription = HomeworkService.getInstance()
                .getUserClasses(null, null, null, classInfoSubscriber());

        addSubscription(subscription);
    }

    private Subscriber<List<ClassPojo>> classInfoSubscriber() {
        return new Subscriber<List<ClassPojo>>() {
            @Override
            public void onCompleted() {

                Logger.i(TAG, "classinfo onCompleted");

            }

            @Override
            public void onError(Throwable e) {

                // On error classInfos keeps its old contents and updateClassInfo is not called.
                Logger.i(TAG, "classinfo onError");

            }

            @Override
            public void onNext(List<ClassPojo> classPojos) {
                // The list is cleared before filling, so a null response leaves it empty while the
                // view is still told to refresh.
                classInfos.clear();
                if (classPojos != null) {
                    classInfos.addAll(classPojos);
                }
                view.updateClassInfo();
            }
        };
    }

    /**
     * Needs App.userModel to be set. It sends the user id together with the push SDK's client id
     * for this Activity.
     */
    public void logOut() {
        String userId = App.userModel.getUserId();
        String clientid = PushManager.getInstance().getClientid((Activity) view);
        Subscription subscription = StuLoginService.getInstance().logOut(userId, clientid, getLogOutSubscriber());
        addSubscription(subscription);
    }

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
                    // Password and token are removed, with a commit after each, before the view
                    // moves to the login screen.
                    mSharedPreferencesUtil.removeValue("userPassword");
                    mSharedPreferencesUtil.commit();
                    mSharedPreferencesUtil.removeValue("userToken");
                    mSharedPreferencesUtil.commit();

                    view.gotoLoginActivity();
                    try {
                        // The cached user file in the app's internal files directory is deleted
                        // after navigation; a failure here is only logged.
                        String filePath = ((Activity) view).getApplication().getFilesDir()
                                .getAbsolutePath();
                        File file = new File(filePath, BaseContents.USER_FILE);
                        if (file.exists()) {
                            boolean delete = file.delete();
                            Logger.i(TAG, "delete user:" + delete);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    Logger.i(TAG, "LogOut faile");

                    // On a false result the stored credentials are kept and only a toast is shown.
                    Toast.makeText((Activity) view, "退出失败，请检查你的网络是否连接！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Returns the live list rather than a copy; its contents change on the next class-info
     * response.
     */
    public List<ClassPojo> getClassInfos() {
        return classInfos;
    }

    public void requestCurrentAcademicYear() {
        // Cleared first so getCurrentAcademicYear returns null if this request fails.
        mCurrentAcademicYear = null;
        Subscription subscription = HomeworkService.getInstance()
                .getCurrentAcademicYear(new Subscriber<EditResult<CurrentAcademicYear>>() {
                    @Override
                    public void onCompleted() {

                        // requestCurrentYearFinish runs on both completion and error, so the view
                        // must allow for a null academic year.
                        view.requestCurrentYearFinish();
                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.i(TAG, "requestCurrentAcademicYear onError!" + e.getMessage());
                        e.printStackTrace();
                        view.requestCurrentYearFinish();
                    }

                    @Override
                    public void onNext(EditResult<CurrentAcademicYear> currentAcademicYearEditResult) {

                        if(currentAcademicYearEditResult != null) {
                            if("Success".equalsIgnoreCase(currentAcademicYearEditResult.getTitle())) {
                                mCurrentAcademicYear = currentAcademicYearEditResult.getResultData();
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * When refresh is true, no progress dialog is shown or dismissed; the request and the result
     * handling are otherwise the same.
     */
    public void getDayReport(String date,final boolean refresh) {
        if(!refresh){
            view.showDialog();
        }
        // Cleared before the request, so while it runs and after a failure the view sees an empty
        // list.
        mDayReportPojos.clear();
        Subscription subscription = HomeworkService.getInstance()
                .getHomeworkDayReport(date, new Subscriber<EditResult<List<DayReportPojo>>>() {
                    @Override
                    public void onCompleted() {
                        view.showDayReport();
                        if(!refresh){
                            view.dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast("获取日报失败！");
                        view.showDayReport();
                        if(!refresh){
                            view.dismissDialog();
                        }
                    }

                    @Override
                    public void onNext(EditResult<List<DayReportPojo>> listEditResult) {

                        if(listEditResult != null) {
                            String title =listEditResult.getTitle();
                            String result =listEditResult.getResult();
                            String fail = "获取日报失败！";
                            // A non-Success title shows the server's result text, or the default
                            // failure text when that is empty. A Success response with null or
                            // empty data leaves the list empty without a toast.
                            if("Success".equalsIgnoreCase(title)) {
                                List<DayReportPojo> resultData = listEditResult.getResultData();
                                if(resultData != null && resultData.size()  >  0) {
                                    mDayReportPojos.addAll(resultData);
                                }
                            } else {
                                view.showToast(!TextUtils.isEmpty(result) ? result : fail);
                            }
                        }else {
                            view.showToast("获取日报失败！");
                        }

                    }

                });
        addSubscription(subscription);
    }


    /**
     * 获取推广的内容
     */
    private void getPromotionInfos() {
        // Cleared at the start of each load; showPromotions runs on completion or error, and the
        // view then reads the list through getPromotionList.
        promotionList.clear();
        Subscription subscription =
                HomeworkService.getInstance().getPromotionInfos(App.userModel.getSchoolId(),
                new Subscriber<EditResult<List<PromotionColumnInfo>>>() {
                    @Override
                    public void onCompleted() {
                        view.showPromotions();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Cleared again on error, so entries added by an onNext before the failure
                        // are dropped.
                        promotionList.clear();
                        view.showPromotions();
                    }

                    @Override
                    public void onNext(EditResult<List<PromotionColumnInfo>> listEditResult) {
                        if(listEditResult != null) {
                            String title = listEditResult.getTitle();
                            String result = listEditResult.getResult();
                            if("Success".equalsIgnoreCase(title)) {
                                List<PromotionColumnInfo> resultData = listEditResult.getResultData();
                                if(resultData != null && resultData.size() > 0) {
                                    promotionList.addAll(resultData);
                                }
                            }
                        }

                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取推广的项目
     */
    public void getIncPromotionInfo() {
        // Promotions are loaded only after this request ends, whether it succeeds or fails, so the
        // incremental-paper info is always requested first.
        Subscription subscription =
                HomeworkService.getInstance().getStrengthenPaperBaseStaInfo(
                        new Subscriber<EditResult<IncPromotionColumnInfo>>() {
                            @Override
                            public void onCompleted() {
                                getPromotionInfos();
                            }

                            @Override
                            public void onError(Throwable e) {
                                getPromotionInfos();
                            }

                            @Override
                            public void onNext(EditResult<IncPromotionColumnInfo> incPromotionColumnInfo) {

                                if(incPromotionColumnInfo != null) {
                                    if("Success".equalsIgnoreCase(incPromotionColumnInfo.getTitle())) {

                                        mIncPromotionColumnInfo = incPromotionColumnInfo.getResultData();
                                    }
                                }
                            }
                        });
        addSubscription(subscription);
    }

    /**
     * Returns the live list that getDayReport clears and refills.
     */
    public List<DayReportPojo> getDayReportPojos() {
        return mDayReportPojos;
    }

    /**
     * Null before any request has run and whenever the latest request did not succeed.
     */
    public CurrentAcademicYear getCurrentAcademicYear() {
        return mCurrentAcademicYear;
    }

    /**
     * Returns the live list that getPromotionInfos clears and refills.
     */
    public List<PromotionColumnInfo> getPromotionList() {
        return promotionList;
    }

    /**
     * Returns the last successfully fetched value, or null if none has arrived yet.
     */
    public IncPromotionColumnInfo getIncPromotionColumnInfo() {
        return mIncPromotionColumnInfo;
    }
}
