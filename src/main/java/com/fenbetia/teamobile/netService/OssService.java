/*
 * Wraps the upload-related REST calls (unique key lookup, avatar update, marking results, voice
 * and picture annotations) behind a lazily created singleton. Each public method builds an RxJava
 * chain on the Retrofit proxy created in the constructor, runs it on the io scheduler and delivers
 * results on the Android main thread. It returns the Subscription so the caller can unsubscribe.
 * Several methods read the token or user id from the static App.userModel, so that model must be
 * set before they are called. setNull drops the singleton so the next getInstance builds a fresh
 * proxy.
 */
package com.fenbetia.teamobile.netService;

import android.text.TextUtils;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.OperateResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.netService.api.OssServiceApi;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OssService {
    /**
     * Shared instance; null until the first getInstance call and again after setNull.
     */
    private static OssService instance;
    /**
     * Retrofit proxy made once per instance; every request in this class goes through it.
     */
    private OssServiceApi mOssServiceApi;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops a
     * second thread that was waiting on the lock from building another copy.
     */
    public static OssService getInstance() {
        if (instance == null) {
            synchronized (OssService.class) {
                if (instance == null) {
                    instance = new OssService();

                }
            }
        }
        return instance;
    }

    private OssService() {
        // Uses the shared ServiceBuilder's default setup, so these requests go to whatever base
        // URL that builder is configured with.
        mOssServiceApi = ServiceBuilder.getInstance().build(OssServiceApi.class);
    }


    /**
     * 获取 oseKey
     */
    public Subscription getObject(String methodName, Subscriber<EditResult<String>> subscriber) {
        // App.userModel must be non-null here, otherwise getToken below throws a
        // NullPointerException.
        UserInfoJson info = App.userModel;
        //基础参数
        String token = info.getToken();
        info.getUserId();
        // The request URL comes from shared preferences under the key "unique_key_url", and the
        // built-in default is used when nothing is stored, so the endpoint can be changed on the
        // device without changing code.
        String url = new SharedPreferencesUtil(App.getInstance()).getStringValue("unique_key_url", "https://api.homework.example/system/getUniqueKey");
        return mOssServiceApi.getObjectName(url, token, methodName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * 更改用户的头像
     *
     * @param objectName    图片oseKey值
     * @param fileUrl       whole_url
     * @param md5FileName   md5FileName
     */
    public Subscription updateUserInfoByFileServer(String objectName, String fileUrl, String md5FileName, String methodName, Subscriber<OperateResult> subscriber) {
        // No token is passed here, unlike getObject. The response passes through ObserverConvert
        // before it reaches the subscriber, which is typed for OperateResult.
        return mOssServiceApi.updateUserInfoByOssServer(objectName, fileUrl, md5FileName, methodName)
                .flatMap(new ObserverConvert())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * 上传作业的批改结果
     */
    public Subscription upHomeworkResult(String methodName, Subscriber<EditResult<String>> subscriber) {
        return mOssServiceApi.upHomeworkResult(methodName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * 批改结果图片上传
     */
    public Subscription uploadCorrectResultFromOSS(String url, Subscriber<EditResult<String>> subscriber) {
        // The caller's url is sent together with the library's BASE_URL constant as the second
        // argument.
        return mOssServiceApi.uploadCorrectResultFromOSS(url, BaseContents.BASE_URL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 批注批语
     */
    public Subscription uploadVoice(String methodName, int type, String voiceName, long voiceTime, String homeworkId, String questionNames, String userName, int scoreNumber, Subscriber<EditResult<String>> subscriber) {
        // The user id comes from the logged-in model rather than from the caller, so it always
        // matches the current session.
        String userId = App.userModel.getUserId();
        return mOssServiceApi.uploadVoice(methodName, userId, type, voiceName, voiceTime, homeworkId, questionNames, userName, scoreNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 批注图片
     */
    public Subscription uploadPicAndVic(String methodName, int type, String voiceName, long voiceTime, String homeworkId, String questionNames, String userName, int scoreNumber, String url, Subscriber<EditResult<String>> subscriber) {
        Logger.i("uploadPicAndVic", "start");
        // An empty string is turned into null, so the API receives null rather than "" when there
        // is no picture URL.
        if (TextUtils.isEmpty(url)) {
            url = null;
        }
        String userId = App.userModel.getUserId();
        return mOssServiceApi.uploadPicAndVic(methodName, userId, type, voiceName, voiceTime, homeworkId, questionNames, userName, scoreNumber, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Only the static reference is cleared. The next getInstance call creates a new instance and a
     * new Retrofit proxy.
     */
    public void setNull() {
        if (instance != null)
            instance = null;
    }
}
