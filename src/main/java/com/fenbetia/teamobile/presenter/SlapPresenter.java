/*
 * Runs the splash screen's start-up: it asks the update service for the newest APK, offers to
 * download or install it, and otherwise signs in with saved credentials. It also signs in users
 * handed over by another app, using RSA-encrypted user info. In the update flow, the Retrofit
 * callback decides whether an update is needed and sets mAppFile. The dialogs and the download
 * subscriber then install that file, and each exit path falls back to login() guarded by isLogin.
 * The view is cast to Context and Activity throughout, so it must be an Activity that implements
 * SlapViewInterface.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.UpdateInfo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.ChangePasswordActivity;
import com.fenbetia.teamobile.activity.StuLoginActivity;
import com.fenbetia.teamobile.activity.WeChartHomeActivity;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.netService.StuLoginService;
import com.fenbetia.teamobile.netService.UpdateService;
import com.fenbetia.teamobile.utils.RSAEncryptor;
import com.fenbetia.teamobile.view.SlapViewInterface;
import com.igexin.sdk.PushManager;
import com.tencent.tmselfupdatesdk.TMAssistantSDK;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

/**
 * Presenter shared by normal auto-login, update checks and third-party login; each network result
 * ends in navigation through the view or in finishing it.
 */
public class SlapPresenter extends BasePresenter {
    private SlapViewInterface view;

    /**
     * Sent as the school argument of slapLogin; stays empty unless setSchoolId is called before
     * login().
     */
    private String schoolId = "";

    private String TAG = "SlapPresenter";

    SharedPreferencesUtil spUtil;

    // 下载进度对话框
    private ProgressDialog mProgressDialog;
    /**
     * Target APK file chosen by the update check; the install dialogs and the download subscriber
     * read it later, so it must be set before either runs.
     */
    private File mAppFile;

    // 升级管理器
    private TMAssistantSDK mSelfUpdateManager;

    /**
     * Set to true right after any update path calls login(), so those paths start at most one
     * login between them.
     */
    private boolean isLogin = false;
    /**
     * Optional target passed on to the home screen after third-party login; null until setJumpTo
     * is called.
     */
    private String jumpTo;

    /**
     * The same view object is used as a Context, so the preferences helper here is bound to the
     * hosting Activity.
     */
    public SlapPresenter(SlapViewInterface view) {
        this.view = view;
        spUtil = new SharedPreferencesUtil((Context) this.view);
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    /**
     * 已登录过用户自动登录
     */
    public void login() {
        // Both values default to empty, which sends the user to the login page below instead of
        // making a network call.
        String userName = spUtil.getStringValue("userName", "");
        String userPassword = spUtil.getStringValue("userPassword", "");

        if (StringUtil.isAllNullOrEmpty(userName) ||
                StringUtil.isAllNullOrEmpty(userPassword)) {
            // 未保存账号密码则跳转登录页
            gotoLogin();
            return;
        }
        // The push client id goes with the login request; the cast means login() only works when
        // the view is an Activity.
        String pushId = PushManager.getInstance().getClientid((Activity) view);
        // The request result is handled by getLoginSubscriber, and the subscription is registered
        // through addSubscription from BasePresenter.
        addSubscription(StuLoginService.getInstance().slapLogin(schoolId, userName, userPassword, pushId, "", "", getLoginSubscriber()));
    }


    /**
     * 获取登录信息
     */
    private Subscriber<UserInfoJson> getLoginSubscriber() {
        return new Subscriber<UserInfoJson>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any login failure, network or server, sends the user to the manual login page
                // with a toast.
                e.printStackTrace();

                gotoLogin();
                Toast.makeText((Context) view, "登录失败，请稍后再试！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(UserInfoJson userModel) {
                // The token is stored before the role check, so a non-teacher account's token is
                // saved as well.
                saveUserInfo(userModel, true);

                // Only the teacher role may continue; a first login opens the password change
                // screen with both extras set to true instead of the home screen.
                if (BaseContents.TEACHER.equals(userModel.getRole().getRole_type())) {
                    if (userModel.isLoginFirst()) {
                        Intent intent = new Intent((Context) view, ChangePasswordActivity.class);
                        intent.putExtra("extra_is_show_pwd", true);
                        intent.putExtra("extra_is_first_change_pwd", true);
                        ((Context) view).startActivity(intent);
                    } else {
                        gotoMain();
                    }
                } else {
                    // Non-teacher accounts are sent back to the manual login page.
                    gotoLogin();
                    Toast.makeText((Context) view, "请使用教师账号进行登录", Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /**
     * 保存用户信息
     *
     * @param userModel
     * @param flag      true:保存token以后自动登录；false：不保存token，下次还得手动登录
     */
    public void saveUserInfo(UserInfoJson userModel, boolean flag) {
        // Sets the shared in-memory user that the rest of the app reads.
        App.userModel = userModel;

        SharedPreferencesUtil spUtil = new SharedPreferencesUtil((Context) view);
        // When flag is false the ternary never calls getToken, so a null userModel is accepted in
        // that case and stores an empty token.
        spUtil.putStringValue("userToken", flag ? userModel.getToken() : "");
        spUtil.commit();
    }

    /**
     * 启动微信首页
     */
    private void gotoMain() {
        view.startOtherActivity(WeChartHomeActivity.class, true);
    }

    /**
     * 启动登陆
     */
    private void gotoLogin() {
        view.startOtherActivity(StuLoginActivity.class, true);
    }

    /**
     * 获取软件版本名称
     */
    public String getVersionName() {
        // Reads versionName from the installed package; the update check splits or parses this
        // value.
        String versionName = null;
        try {
            PackageInfo versionInfo = ((Context) view).getPackageManager().
                    getPackageInfo(((Context) view).getPackageName(), 0);
            versionName = versionInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure a fixed message is returned instead of null, so callers get a non-empty
            // string.
            versionName = "获取版本号失败";
        }
        return versionName;
    }

    /**
     * 获取软件版本号
     */
    public int getVersionCode() {
        // Returns 0 when the package info cannot be read.
        int versionCode = 0;
        try {
            PackageInfo versionInfo = ((Context) view).getPackageManager().
                    getPackageInfo(((Context) view).getPackageName(), 0);
            versionCode = versionInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 更新检查（支持7.0）
     */
    public void checkForUpdate(final String token) {
        // The callback compares the server version with the installed one; every path that shows
        // no update dialog falls back to a single login().
        Callback<UpdateInfo> callback = new Callback<UpdateInfo>() {
            @Override
            public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {

                // A non-2xx reply skips the update and continues to login.
                if (!response.isSuccessful()) {
                    if (!isLogin) {
                        login();
                        isLogin = true;
                    }
                    return;
                }
                Logger.i(TAG, "response:---" + response.body().getApkVersion());
                // storeList holds the parts of the installed version name and currentList the
                // parts of the server's apkVersion; both stay null when their string is empty,
                // which skips the comparison.
                List<String> storeList = null;
                List<String> currentList = null;
                boolean isNeedUpdate = false;
                String apkVersionName = response.body().getApkVersion();
                String versionName = getVersionName();
                if (!TextUtils.isEmpty(versionName)) {
                    // Splits on a literal dot, so "1.2.3" becomes ["1","2","3"]; each part must
                    // parse as an int below.
                    String[] storeArr = versionName.split("[.]");
                    storeList = new ArrayList<String>(Arrays.asList(storeArr));

                }
                if (!TextUtils.isEmpty(apkVersionName)) {
                    String[] currentArr = apkVersionName.split("[.]");
                    currentList = new ArrayList<String>(Arrays.asList(currentArr));
                }
                if (storeList != null && currentList != null) {
                    // When the server version has more parts, equal shared parts mean an update:
                    // installed "1.2" and server "1.2.1" reach i=2 beyond storeList and set
                    // isNeedUpdate.
                    if (currentList.size() > storeList.size()) {
                        int currentVersion = 0;
                        int storeVersion = 0;
                        // The first unequal part decides: a larger server part sets isNeedUpdate,
                        // a smaller one stops the loop with no update, e.g. server "1.1.5" against
                        // "1.2" breaks at i=1.
                        for (int i = 0; i < currentList.size(); i++) {
                            if (i >= storeList.size()) {
                                isNeedUpdate = true;
                                break;
                            }
                            currentVersion = Integer.parseInt(currentList.get(i));
                            storeVersion = Integer.parseInt(storeList.get(i));
                            if (currentVersion > storeVersion) {
                                isNeedUpdate = true;
                                break;
                            }
                            if (storeVersion == currentVersion) {
                                continue;
                            } else {
                                break;
                            }
                        }
                    } else {
                        // With equal lengths or a shorter server version, only the shared parts
                        // are compared; all equal means no update, e.g. "2.0" against "2.0".
                        int currentVersion = 0;
                        int storeVersion = 0;
                        // Installed "1.2.3" against server "1.3" sets isNeedUpdate at i=1; against
                        // server "1.2" the loop ends at i=2 with no update.
                        for (int i = 0; i < storeList.size(); i++) {
                            if (i >= currentList.size()) {
                                break;
                            }
                            currentVersion = Integer.parseInt(currentList.get(i));
                            storeVersion = Integer.parseInt(storeList.get(i));
                            if (currentVersion > storeVersion) {
                                isNeedUpdate = true;
                                break;
                            }
                            if (storeVersion == currentVersion) {
                                continue;
                            } else {
                                break;
                            }
                        }
                    }
                }
                if (isNeedUpdate) {
                    String apkName = response.body().getApkName();
                    // The file name comes from the server response, so the path is checked against
                    // the download directory before use.
                    mAppFile = new File(
                            BaseContents.homeworkDir, apkName);
                    // A name that resolves outside the download directory cancels the update and
                    // continues to login.
                    if (!isInsideHomeworkDir(mAppFile)) {
                        if (!isLogin) {
                            login();
                            isLogin = true;
                        }
                        return;
                    }
                    // 若文件不存在，则提示下载
                    if (!mAppFile.exists()) {
                        try {
                            // The download URL is the base URL plus the apk/download endpoint with
                            // the name as a query parameter; the same token used for the check is
                            // sent with the download.
                            String downLoadUrl = BaseContents.getBaseUrl() + "/apk/download?apkName=" + apkName;
                            new AlertDialog.Builder((Context) view)
                                    .setTitle("发现新版本")
                                    .setMessage("请点击确认进行升级！")
                                    .setPositiveButton(
                                            "确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // 开始下载
                                                    DownloadHelper.getInstance().downloadWithUrl(
                                                            downLoadUrl, token,
                                                            mAppFile, getAppDownLoadSubscriber());
                                                    // The spinner is created after the download starts
                                                    // and cannot be cancelled; the download subscriber
                                                    // dismisses it when the download ends.
                                                    mProgressDialog = new ProgressDialog(
                                                            (Context) view);
                                                    mProgressDialog
                                                            .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                    mProgressDialog.setMessage("正在下载...");
                                                    mProgressDialog.setCancelable(false);
                                                    mProgressDialog.show();
                                                }
                                            })
                                    .setNegativeButton(
                                            "取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    // Declining the update continues to login once.
                                                    if (!isLogin) {
                                                        login();
                                                        isLogin = true;
                                                    }
                                                }
                                            }).create().show();
                        } catch (Exception e) {
                            // If building or showing the dialog throws, any visible spinner is
                            // closed and the flow falls back to login.
                            if (mProgressDialog != null
                                    && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (!isLogin) {
                                login();
                                isLogin = true;
                            }
                            e.printStackTrace();
                        }

                    } else {
                        // An APK already in place is offered for install directly, without
                        // downloading again.
                        new AlertDialog.Builder((Context) view)
                                .setTitle("安装新版本")
                                .setMessage("已下载最新版本，点击确定进行安装！")
                                .setPositiveButton(
                                        "确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Intent intent = new Intent();
                                                if (App.getInstance().getCurrentApiVersion() < Build.VERSION_CODES.N) {
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.setDataAndType(Uri.parse("file://"
                                                                    + mAppFile.getPath()),
                                                            "application/vnd.android.package-archive");
                                                } else {

                                                    // The authority must be the package name plus
                                                    // ".fileprovider", matching the provider declared
                                                    // for the app.
                                                    String packageName = ((Activity) view).getPackageName();
                                                    Uri contentUri = FileProvider.getUriForFile(((Activity) view),
                                                            packageName + ".fileprovider",
                                                            mAppFile);
                                                    intent.setAction("android.intent.action.INSTALL_PACKAGE");
                                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                                                }
                                                ((Activity) view).startActivityForResult(intent, 1000);
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                if (!isLogin) {
                                                    login();
                                                    isLogin = true;
                                                }
                                            }
                                        }).create().show();

                    }
                } else {
                    if (!isLogin) {
                        login();
                        isLogin = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInfo> call, Throwable t) {
                Logger.i(TAG, "onFailure:msg----" + t.getStackTrace());
                // A failed check also closes any spinner still showing before falling back to
                // login.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!isLogin) {
                    login();
                    isLogin = true;
                }
            }
        };
        // The request is asynchronous; this method returns before any dialog or login happens.
        UpdateService.getInstance().getNewestAppInfo(token, callback);
    }


    /**
     * 旧版更新检查
     */
    public void oldCheckForUpdate(final String token) {
        Callback<UpdateInfo> callback = new Callback<UpdateInfo>() {
            @Override
            public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {

                if (!response.isSuccessful()) {
                    if (!isLogin) {
                        login();
                        isLogin = true;
                    }
                    return;
                }
                Logger.i(TAG, "response:---" + response.body().getApkVersion());
                // An empty version string counts as 0, e.g. server "12" against installed "11"
                // gives 12 > 11 and an update; non-numeric text makes parseInt throw.
                int recordVersion = 0;
                String currentVersionName = getVersionName();
                String serverVersionName = response.body().getApkVersion();
                if (!TextUtils.isEmpty(serverVersionName)) {
                    recordVersion = Integer.parseInt(serverVersionName);
                }
                int currentVersion = 0;
                if (!TextUtils.isEmpty(currentVersionName)) {
                    currentVersion = Integer.parseInt(currentVersionName);
                }
                if (recordVersion > currentVersion) {
                    String apkName = response.body().getApkName();
                    mAppFile = new File(BaseContents.homeworkDir, apkName);
                    if (!isInsideHomeworkDir(mAppFile)) {
                        if (!isLogin) {
                            login();
                            isLogin = true;
                        }
                        return;
                    }
                    // 若文件不存在，则提示下载
                    if (!mAppFile.exists()) {
                        try {
                            // Builds the download URL from the fixed NEW_APK_DOWNLOAD_URL prefix
                            // rather than the base URL and endpoint used by checkForUpdate.
                            String downLoadUrl = BaseContents.NEW_APK_DOWNLOAD_URL + apkName;
                            new AlertDialog.Builder((Context) view)
                                    .setTitle("发现新版本")
                                    .setMessage("请点击确认进行升级！")
                                    .setPositiveButton(
                                            "确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // 开始下载
                                                    DownloadHelper.getInstance().downloadWithUrl(
                                                            downLoadUrl, token,
                                                            mAppFile, getAppDownLoadSubscriber());
                                                    mProgressDialog = new ProgressDialog(
                                                            (Context) view);
                                                    mProgressDialog
                                                            .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                    mProgressDialog.setMessage("正在下载...");
                                                    mProgressDialog.setCancelable(false);
                                                    mProgressDialog.show();
                                                }
                                            })
                                    .setNegativeButton(
                                            "取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    if (!isLogin) {
                                                        login();
                                                        isLogin = true;
                                                    }
                                                }
                                            }).create().show();
                        } catch (Exception e) {
                            if (mProgressDialog != null
                                    && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (!isLogin) {
                                login();
                                isLogin = true;
                            }
                            e.printStackTrace();
                        }

                    } else {
                        new AlertDialog.Builder((Context) view)
                                .setTitle("安装新版本")
                                .setMessage("已下载最新版本，点击确定进行安装！")
                                .setPositiveButton(
                                        "确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.setDataAndType(Uri.parse("file://"
                                                                + mAppFile.getPath()),
                                                        "application/vnd.android.package-archive");

                                                ((Activity) view).startActivityForResult(intent, 1000);
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                if (!isLogin) {
                                                    login();
                                                    isLogin = true;
                                                }
                                            }
                                        }).create().show();

                    }
                } else {
                    if (!isLogin) {
                        login();
                        isLogin = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInfo> call, Throwable t) {
                Logger.i(TAG, "onFailure:msg----" + t.getStackTrace());
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!isLogin) {
                    login();
                    isLogin = true;
                }
            }
        };
        UpdateService.getInstance().getNewestAppInfo(token, callback);
    }


    /**
     * 判断文件是否位于下载目录内
     */
    private boolean isInsideHomeworkDir(File file) {
        // Returns true only when the file resolves strictly inside BaseContents.homeworkDir; an
        // IOException counts as outside.
        try {
            // Canonical paths resolve "." and ".." segments and links, so a name like "../x.apk"
            // is judged by where it really points.
            String base = new File(BaseContents.homeworkDir, ".").getCanonicalPath();
            String path = file.getCanonicalPath();
            // The trailing separator keeps a sibling such as "/a/hwx/app.apk" from matching the
            // base "/a/hw".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            // The length check rejects the directory itself, e.g. "/a/hw/" gives false and
            // "/a/hw/app.apk" gives true.
            return path.startsWith(prefix) && path.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载APK
     */
    private Subscriber<Boolean> getAppDownLoadSubscriber() {
        // Handles the APK download: each outcome closes the spinner, and success launches the
        // installer for mAppFile.
        return new Subscriber<Boolean>() {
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
                // The failure toast and login happen only while isLogin is false, so a second
                // failure after login stays silent.
                if (!isLogin) {
                    Toast.makeText((Context) view, "下载失败,请稍后再试。", Toast.LENGTH_SHORT)
                            .show();
                    login();
                    isLogin = true;
                }

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The Boolean result carries the download outcome; false is handled like an error.
                if (aBoolean) {
                    Logger.i(TAG, "下载最新Apk---onNext");
                    Intent intent = new Intent();
                    if (App.getInstance().getCurrentApiVersion() < Build.VERSION_CODES.N) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse("file://"
                                        + mAppFile.getPath()),
                                "application/vnd.android.package-archive");
                        // FLAG_ACTIVITY_NEW_TASK is added in both branches before startActivity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        String packageName = ((Activity) view).getPackageName();
                        Uri contentUri = FileProvider.getUriForFile(((Activity) view),
                                packageName + ".fileprovider",
                                mAppFile);
                        intent.setAction("android.intent.action.INSTALL_PACKAGE");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    ((Activity) view).startActivity(intent);
                } else {
                    Logger.i(TAG, "下载最新Apk失败！");
                    if (!isLogin) {
                        Toast.makeText((Context) view, "下载失败,请稍后再试。", Toast.LENGTH_SHORT)
                                .show();
                        login();
                        isLogin = true;
                    }
                }
            }
        };
    }

    /**
     * 第三方应用登录
     *
     * @param userInfo
     */
    public void outAppLogin(String userInfo) {
        // The user info from the other app is encrypted before it is sent; any failure from
        // reading the key to starting the request shows an open-failed toast and finishes the
        // view.
        RSAEncryptor rsaEncryptor;
        try {
            String encryptUserInfo;
            // 读取assets目录下的RSA公钥文件（加密只用公钥，私钥不随应用发布）
            InputStream publicKeyStream = ((Activity) view).getAssets()
                    .open("rsa_public_key.pem");

            // Only the public key is loaded from assets and the private key argument is null, so
            // this instance is used only to encrypt.
            rsaEncryptor = new RSAEncryptor(publicKeyStream, null);
            String rsaValue = rsaEncryptor.encryptWithBase64(userInfo);
            encryptUserInfo = rsaValue;

            // The push client id is sent with the encrypted info; the result is handled by
            // getOutAppLoginSubscriber.
            String pushId = PushManager.getInstance()
                    .getClientid((Activity) view);
            addSubscription(StuLoginService.getInstance().outAppLogin(
                    encryptUserInfo, pushId, "", "", getOutAppLoginSubscriber()));
        } catch (Exception e) {
            // The toast names the app by its app_name string resource.
            String systemName = ((Activity) view)
                    .getString(R.string.app_name);
            Toast.makeText(((Activity) view), "打开"
                    + systemName + "失败！", Toast.LENGTH_SHORT).show();
            view.finishActivity();
        }
    }

    /**
     * 获取登录信息
     */
    private Subscriber<UserInfoJson> getOutAppLoginSubscriber() {
        // Handles third-party login: it opens the home screen for a valid teacher account and
        // otherwise finishes the view with a toast.
        return new Subscriber<UserInfoJson>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getOutAppLoginSubscriber onCompleted!");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getOutAppLoginSubscriber onError! MSG--" + e.getStackTrace());
                e.printStackTrace();
                String systemName = ((Activity) view)
                        .getString(R.string.app_name);
                Toast.makeText(((Activity) view), "打开" + systemName
                                + "失败！",
                        Toast.LENGTH_SHORT).show();
                ((Activity) view).finish();
            }

            @Override
            public void onNext(UserInfoJson userModel) {
                // A null model produces no navigation, toast or finish.
                if (userModel != null) {
                    // Both token and user id must be non-empty for the account to count as
                    // existing.
                    if (!TextUtils.isEmpty(userModel.getToken()) && !TextUtils.isEmpty(userModel.getUserId())) {
                        if (BaseContents.TEACHER.equals(userModel.getRole().getRole_type())) {
                            // The home screen is started before the user info is saved; both calls
                            // run in the same callback.
                            outAppGotoMain(jumpTo);
                            saveOutAppUserInfo(userModel, true);
                        } else {
                            Toast.makeText((Context) view, "请使用教师账号进行登录", Toast.LENGTH_LONG).show();
                            view.finishActivity();
                        }

                    } else {
                        // Clears the shared user and stores an empty token; flag false keeps
                        // getToken from being called on the null model.
                        saveUserInfo(null, false);
                        Toast.makeText((Activity) view, "该用户不存在！",
                                Toast.LENGTH_SHORT).show();
                        view.finishActivity();
                    }
                }

            }
        };
    }

    /**
     * 保存第三方应用用户信息
     *
     * @param userModel
     * @param flag      true:保存token以后自动登录；false：不保存token，下次还得手动登录
     */
    public void saveOutAppUserInfo(UserInfoJson userModel, boolean flag) {
        // Same storage as saveUserInfo: it sets the shared user and writes userToken, or an empty
        // token when flag is false.
        App.userModel = userModel;

        SharedPreferencesUtil spUtil = new SharedPreferencesUtil((Context) view);
        spUtil.putStringValue("userToken", flag ? userModel.getToken() : "");
        spUtil.commit();
    }

    /**
     * 启动微信首页（第三方应用登录成功后）
     */
    private void outAppGotoMain(String jumpTo) {
        // An empty or null jumpTo opens the home screen through the view; otherwise jumpTo is
        // passed as EXTRA_JUMP_TO_ACTIVITY and this screen is finished.
        if (TextUtils.isEmpty(jumpTo)) {
            view.startOtherActivity(WeChartHomeActivity.class, true);
        } else {
            Intent intent = new Intent((Activity) view, WeChartHomeActivity.class);
            intent.putExtra(BaseContents.EXTRA_JUMP_TO_ACTIVITY, jumpTo);
            ((Activity) view).startActivity(intent);
            view.finishActivity();
        }
    }
}
