/*
 * Application singleton that prepares process-wide state at startup and routes push events.
 * onCreate first calls init, which counts launches, chooses the server base URL, sets the school
 * values in BaseContents, starts crash reporting and the video recorder, and subscribes to
 * GeTuiEventType events on the RxBus. Only after that does it assign the static instance and load
 * the saved user from the files directory into userModel. That user, read through the static
 * helpers, decides how push notifications are opened. resetServiceInstance later moves the app to
 * another server.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.AtyContainer;
import com.android.looedu.homework_lib.model.GeTuiPojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.EventType.GeTuiEventType;
import com.fenbetia.teamobile.activity.HomeActivity;
import com.fenbetia.teamobile.activity.NotificationDetailsActivity;
import com.fenbetia.teamobile.activity.StuLoginActivity;
import com.fenbetia.teamobile.model.TeaClassJson;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.netService.ClassInfoManageService;
import com.fenbetia.teamobile.netService.ClassTrendService;
import com.fenbetia.teamobile.netService.ContractService;
import com.fenbetia.teamobile.netService.CorrectedResultService;
import com.fenbetia.teamobile.netService.EduInfoService;
import com.fenbetia.teamobile.netService.FindPasswordService;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.MicroVideoDetailService;
import com.fenbetia.teamobile.netService.MicroVideoService;
import com.fenbetia.teamobile.netService.NotificationService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.netService.OtherFunctionService;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.netService.ScoreService;
import com.fenbetia.teamobile.netService.SettingService;
import com.fenbetia.teamobile.netService.StuLoginService;
import com.fenbetia.teamobile.netService.TeaLoadHomeworkCommitService;
import com.fenbetia.teamobile.netService.UpdateService;
import com.fenbetia.teamobile.teamobile.BuildConfig;
import com.galdavo.smallvideorecord2.MediaRecoderFactory;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class App extends Application {

    /**
     * Shared current user; it starts as an empty UserInfoJson and is replaced only when the
     * serialized user file exists and reads back. getUserId_2, getSelfSubjects and the push
     * handler all read it.
     */
    public static UserInfoJson userModel = new UserInfoJson();

    /**
     * Holds the app-wide RxBus subscription; created in init before registerSubscription adds to
     * it, and unsubscribed in onTerminate.
     */
    private CompositeSubscription mAppCompositeSubscription;

    /**
     * Set in onCreate after init returns, so getInstance() yields null for anything reached from
     * init.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    private BuildConfig config;

    @Override
    public void onCreate() {
        super.onCreate();
        // init must run first: it sets the base URL, school id and push subscription before any
        // user data is loaded.
        init();
        instance = this;

        Logger.e("user:", "Read user");
        // Any failure here (missing class, corrupt or incompatible file, failed cast) is caught
        // and printed, and userModel keeps its previous value.
        try {
            String filePath = getFilesDir().getAbsolutePath();
            File file = new File(filePath, BaseContents.USER_FILE);
            if (file.exists()) {
                Logger.e("user:", "User exists");
                FileInputStream fis = new FileInputStream(file);
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The file holds one serialized UserInfoJson; readObject rebuilds it and the cast
                // replaces the default empty model.
                userModel = (UserInfoJson) ois.readObject();
                Logger.e("user:", "UserId : " + userModel.getUserId());
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        //记录使用次数
        int useTimes = util.getIntValue("sp_use_times", 0);
        util.putIntValue("sp_use_times", ++useTimes);
        util.commit();

        // A stored base_url from an earlier resetServiceInstance wins; an empty value falls back
        // to the baseUrl string resource.
        String baseUrl = util.getStringValue("base_url", "");
        if (StringUtil.isAllNullOrEmpty(baseUrl)) {
            baseUrl = this.getString(R.string.baseUrl);
        } else {
            if (baseUrl.toUpperCase().endsWith(":NULL")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 5);
            }
        }
        BaseContents.setBaseUrl(baseUrl);
        Logger.e("App", "baseUrl:" + baseUrl);

        String schoolUrl = this.getString(R.string.schoolSearchUrl);
        BaseContents.setSchoolUrl(schoolUrl);
        Logger.e("App", "schoolSearchUrl:" + schoolUrl);

        String schoolId = "";
        // An unset school id becomes the empty string in BaseContents.
        schoolId = util.getStringValue("sp_school_id", "");
        BaseContents.setSchoolId(schoolId);

        // 初始化Bugly
        initBugly(util);

        MediaRecoderFactory.getInstance().init(TeaBaseContents.getRecrdMoviesDir());

        // Must exist before registerSubscription, which adds to it.
        mAppCompositeSubscription = new CompositeSubscription();
        registerSubscription();
    }

    /**
     * 初始化Bugly
     *
     * @param util SharedPreferencesUtil
     */
    private void initBugly(SharedPreferencesUtil util) {
        //标记为开发设备
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), true);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // The crash report channel is the stored school name, or "unKnown" if none is saved, and
        // the version comes from getVersionName.
        String schoolName = util.getStringValue("school_name", "unKnown");
        strategy.setAppChannel(schoolName);
        String mScoreName = getVersionName();
        strategy.setAppVersion(mScoreName);
        strategy.setAppPackageName(getPackageName());

        CrashReport.initCrashReport(getApplicationContext(), TeaBaseContents.BUGLY_APPID, true,
                strategy);
    }

    public int getCurrentApiVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取当前应用版本
     *
     * @return String
     */
    public String getVersionName() {
        // Returns the empty string when the package lookup throws.
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取用户的UserId
     *
     * @return String
     */
    public static String getUserId_2() {
        // Returns "" only for a null model; a loaded model with no id returns whatever getUserId
        // gives, possibly null.
        if (userModel != null) {
            return userModel.getUserId();
        }
        return "";
    }

    @Override
    public void onTerminate() {
        // Skips unsubscribe when the subscription was never created or is already disposed.
        if (mAppCompositeSubscription != null && !mAppCompositeSubscription.isUnsubscribed()) {
            mAppCompositeSubscription.unsubscribe();
        }
        super.onTerminate();
    }

    private void registerSubscription() {
        //个推通知
        mAppCompositeSubscription.add(RxBus.getInstance().tObservable(GeTuiEventType
                .class).compose(RxUtil.<GeTuiEventType>rxSchedulerHelper())
                .subscribe(getGeTuiSubscriber()));
    }


    private Subscriber<GeTuiEventType> getGeTuiSubscriber() {
        return new Subscriber<GeTuiEventType>() {
            @Override
            public void onCompleted() {
                Logger.i("Application", "getGeTuiSubscriber  onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i("Application", "getGeTuiSubscriber  onError");
            }

            @Override
            public void onNext(final GeTuiEventType pojo) {
                Logger.i("Application", "getGeTuiSubscriber  onNext");
                // Each event carries a GeTuiPojo whose type and content id decide what opens.
                GeTuiPojo content = pojo.getContent();
                int type = content.getType();
                String contentId = content.getContentId();
                // With HomeActivity alive, only type 1 is acted on: NotificationDetailsActivity is
                // started from HomeActivity with type 1 and the content id; other types are
                // ignored.
                if (AtyContainer.getInstance().hasActivity(HomeActivity.class)) {
                    //发送对应的通知信息
                    if (type == 1) {
                        Activity homeactivity = AtyContainer.getInstance().getActivity(HomeActivity
                                .class);
                        if (homeactivity != null) {
                            Intent it = new Intent(homeactivity,
                                    NotificationDetailsActivity.class);
                            it.putExtra("extra_information_type", 1);
                            it.putExtra("extra_notification_id", contentId);
                            homeactivity.startActivity(it);
                        }
                    }
                } else {
                    //未登录时到登录页
                    if (userModel == null || (userModel != null && TextUtils.isEmpty(userModel
                            .getUserId()))) {
                        // Reached when the user model is null or has an empty user id; the login
                        // screen opens through the intent action StuLoginActivity, with
                        // FLAG_ACTIVITY_NEW_TASK because the start comes from the application
                        // context.
                        if (!AtyContainer.getInstance().hasActivity(StuLoginActivity.class)) {
                            Intent intent = new Intent();
                            intent.setAction("StuLoginActivity");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("StuLoginActivity");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        //直接跳到指定界面
                        Logger.i("Application", "收到通知");
                        // A logged-in user with no HomeActivity goes straight to the details
                        // screen via the NotificationDetailsActivity action, always with type 1
                        // and the content id, whatever the event type.
                        Intent intent = new Intent();
                        intent.setAction("NotificationDetailsActivity");
                        intent.putExtra("extra_information_type", 1);
                        intent.putExtra("extra_notification_id", contentId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }
        };
    }

    /**
     * 打开应用设置页面
     */
    public static void goAppDetailSettingIntent(Context context) {
        try {
            Intent appIntent = new Intent();
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 9 and above open the app details screen through the package: URI; older releases
            // name the settings component directly and pass the package as an extra.
            if (android.os.Build.VERSION.SDK_INT >= 9) {
                appIntent.setAction(android.provider.Settings
                        .ACTION_APPLICATION_DETAILS_SETTINGS);
                appIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (android.os.Build.VERSION.SDK_INT <= 8) {
                appIntent.setAction(Intent.ACTION_VIEW);
                appIntent.setClassName("com.android.settings", "com" +
                        ".android.setting" +
                        ".InstalledAppDetails");
                appIntent.putExtra("com.android.settings.ApplicationPkgName", context
                        .getPackageName());
            }
            context.startActivity(appIntent);
        } catch (Exception e) {
            // Any failure to start the settings screen shows a short toast instead of throwing.
            Toast.makeText(context, "打开设置页面失败，请手动进行设置。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes from secondary dex files can load before any
        // startup code uses them.
        MultiDex.install(this);
    }

    /**
     * 获取登录用户的所教科目信息
     *
     * @return List<SubjectPojo>
     */
    public static List<SubjectPojo> getSelfSubjects() {
        // Empty when there is no user or the user has no class list.
        List<SubjectPojo> list = new ArrayList<>();
        if (userModel != null) {
            List<TeaClassJson> listTeac = userModel.getmListTeaClassJson();
            List<String> listSubIds = new ArrayList<>();
            if (listTeac != null) {
                for (int i = 0; i < listTeac.size(); i++) {
                    String subName = listTeac.get(i).getSubjectName();
                    String subId = listTeac.get(i).getSubjectId();
                    String phaseCode = listTeac.get(i).getPhaseCode();
                    // Keeps the first entry per subject id, in list order: classes (id 2, phase
                    // A), (id 2, phase B), (id 3) give two subjects, id 2 with phase A and id 3.
                    if (!listSubIds.contains(subId)) {
                        listSubIds.add(subId);
                        SubjectPojo sub = new SubjectPojo(subId, subName, "", "", phaseCode);
                        list.add(sub);
                    }
                }
            }

        }
        return list;
    }

    public static void resetServiceInstance(String baseUrl, String schoolName, String schoolId) {
        // Needs onCreate to have run, since it reads the context from getInstance().
        SharedPreferencesUtil sp = new SharedPreferencesUtil(App.getInstance());
        BaseContents.setBaseUrl(baseUrl);
        BaseContents.setSchoolId(schoolId);
        sp.putStringValue("base_url", baseUrl);
        // An empty school name or id is not persisted, but the id still goes to BaseContents and
        // base_url is always saved.
        if (!TextUtils.isEmpty(schoolName)) {
            sp.putStringValue("school_name", schoolName);
        }

        if (!TextUtils.isEmpty(schoolId)) {
            sp.putStringValue("sp_school_id", schoolId);
        }
        sp.commit();

        // Points the ServiceBuilder at the new URL, then calls setNull on each listed service
        // singleton.
        ServiceBuilder.getInstance().changeApiUrl(baseUrl);
        ContractService.getInstance().setNull();
        EduInfoService.getInstance().setNull();
        HomeworkService.getInstance().setNull();
        NotificationService.getInstance().setNull();
        OtherFunctionService.getInstance().setNull();
        ScoreService.getInstance().setNull();
        SettingService.getInstance().setNull();
        StuLoginService.getInstance().setNull();
        UpdateService.getInstance().setNull();
        FindPasswordService.getInstance().setNull();
        MicroVideoService.getInstance().setNull();
        MicroVideoDetailService.getInstance().setNull();
        ResourceCenterService.getInstance().setNull();
        HomeworkCorrectService.getInstance().setNull();
        ClassInfoManageService.getInstance().setNull();
        CorrectedResultService.getInstance().setNull();
        TeaLoadHomeworkCommitService.getInstance().setNull();
        ClassTrendService.getInstance().setNull();
        OssService.getInstance().setNull();
    }


}
