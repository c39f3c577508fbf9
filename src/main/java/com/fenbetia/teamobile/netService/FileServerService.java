/*
 * Uploads files to a separate file server: avatar changes, homework files, corrected work with
 * scores, subjective answer images, voice comments and video files. Unlike the other services, it
 * builds its own Retrofit client. The base URL comes from the configured file-server address, then
 * a saved one, then a fixed default. Every request gets a from header, basic logging and long
 * timeouts. Each public method makes sure the API object exists, adds the current token, runs on
 * the io scheduler and delivers on the main thread. The homework uploads also reduce the server
 * reply to a Boolean.
 */
package com.fenbetia.teamobile.netService;

import android.text.TextUtils;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.netService.api.FileServerApi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 文件相关的后台请求类（主：文件上传等等）
 */
public class FileServerService {
    private final String TAG = "FileServerService";
    /**
     * Singleton shared by all callers. setNull clears it, so the next getInstance reruns the URL
     * selection in the constructor.
     */
    private static FileServerService instance;
    private FileServerApi mFileServerApi;

    public static FileServerService getInstance() {
        if (instance == null) {
            synchronized (FileServerService.class) {
                if (instance == null) {
                    instance = new FileServerService();
                }
            }
        }
        return instance;
    }


    private FileServerService() {
        String fileServerBaseUrl= BaseContents.getFileServerBaseUrl();
        // 未配置时使用本地保存的文件服务器地址
        if(TextUtils.isEmpty(fileServerBaseUrl)){
            fileServerBaseUrl=new SharedPreferencesUtil(App.getInstance()).getStringValue(BaseContents.FILE_SERVER_URL,"");
        }
        // Only an address with an http or https scheme is used directly. Anything else, including
        // an empty string or a configured value without a scheme, is left to createApiObject.
        if(fileServerBaseUrl.startsWith("http://") || fileServerBaseUrl.startsWith("https://")){
            mFileServerApi = new Retrofit.Builder()
                    .baseUrl(fileServerBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(genericClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(FileServerApi.class);
        }else{
            // createApiObject reads only the configured address, never the saved one, so a saved
            // value without a scheme ends up on the default URL.
            createApiObject();
        }
    }

    /**
     * Builds a new OkHttpClient on every call. The first interceptor copies each request with the
     * header from: ANDROID added before passing it on. Logging is at BASIC level, and the connect,
     * read and write timeouts are each 300 seconds.
     */
    public static OkHttpClient genericClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("from", "ANDROID")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(interceptor)
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        return httpClient;

    }

    /**
     * 修改图片
     */
    public Subscription updateUserHeader(String avatarUrl, Subscriber<EditResult> subscriber) {
        // If the API object is missing, createApiObject builds one from the configured address or
        // the default. The same guard opens every upload method.
        if(mFileServerApi == null){
            createApiObject();
        }
        return mFileServerApi
                .updateUserHeader(App.userModel.getToken(),avatarUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 上传作业的文件
     */
    public Subscription uploadHomework(RequestBody ownerId, MultipartBody.Part file, Subscriber<Boolean> subscriber){
        if(mFileServerApi == null){
            createApiObject();
        }
        // The server base URL is wrapped as a multipart/form-data body and sent as an extra part,
        // alongside the token and the literal "v2".
        RequestBody path = RequestBody.create(MediaType.parse("multipart/form-data"), BaseContents.getBaseUrl());
        return mFileServerApi.uploadHomework(App.userModel.getToken(), "v2", file, ownerId,path)
                .map(new Func1<EditResult, Boolean>() {
                    @Override
                    public Boolean call(EditResult userHeaderResult) {
                        if(userHeaderResult!=null){
                            String title=userHeaderResult.getTitle();
                            if(!TextUtils.isEmpty(title)){
                                if("SUCCESS".equals(title.toUpperCase())){
                                    return true;
                                }else{
                                    return false;
                                }
                            }else{
                                return false;
                            }
                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * 上传作业
     */
    public Subscription uploadHomework(RequestBody requestBody, Subscriber<Boolean> subscriber) {
        // Same flow as the multipart overload, but the caller prebuilds the whole upload as one
        // RequestBody.
        if(mFileServerApi == null){
            createApiObject();
        }
        RequestBody path = RequestBody.create(MediaType.parse("multipart/form-data"), BaseContents.getBaseUrl());
        return mFileServerApi.uploadHomework(App.userModel.getToken(), "v2",requestBody, path)
                .map(new Func1<EditResult, Boolean>() {
            @Override
            public Boolean call(EditResult userHeaderResult) {
                if(userHeaderResult!=null){
                    String title=userHeaderResult.getTitle();
                    if(!TextUtils.isEmpty(title)){
                        if("SUCCESS".equals(title.toUpperCase())){
                            return true;
                        }else{
                            return false;
                        }
                    }else{
                        return false;
                    }
                }
                return false;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Returns the raw EditResult instead of a Boolean, so the caller judges success itself. The
     * base URL part is added as in the homework uploads.
     */
    public Subscription upLoadCorrectedData(RequestBody requestBody, MultipartBody.Part userScore, Subscriber<EditResult> subscriber) {
        if(mFileServerApi == null){
            createApiObject();
        }
        RequestBody path = RequestBody.create(MediaType.parse("multipart/form-data"), BaseContents.getBaseUrl());
        return mFileServerApi.upLoadCorrectedData(App.userModel.getToken(),requestBody, userScore,path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 布置作业专用的文件上传方式
     */
    public Subscription upLoadSubjectiveAnswer(MultipartBody.Part[] image, Subscriber<EditResult> subscriber) {
        if(mFileServerApi == null){
            createApiObject();
        }
        // All image parts go in one request with the token, and nothing here checks the array for
        // null or empty.
        return mFileServerApi.upLoadSubjectiveAnswer(App.userModel.getToken(),image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Unlike the constructor, this never reads the saved address. It takes the configured address
     * only when it is non-empty and has an http or https scheme, and otherwise uses the fixed
     * default.
     */
    private void createApiObject() {
        String fileServerBaseUrl= BaseContents.getFileServerBaseUrl();
        String baseUrl="http://files.example/file-deal/";
        if(!TextUtils.isEmpty(fileServerBaseUrl) && (fileServerBaseUrl.startsWith("http://") || fileServerBaseUrl.startsWith("https://"))){
            baseUrl=fileServerBaseUrl;
        }
        mFileServerApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(genericClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(FileServerApi.class);
    }

    /**
     * 教学点评模块上传语音到服务器。
     */
    public Subscription upLoadVoiceconmentToServer(MultipartBody.Part[] voiceUrl,RequestBody commentId, Subscriber<EditResult> subscriber) {
        if(mFileServerApi == null){
            createApiObject();
        }
        return mFileServerApi.upLoadVoiceconmentToServer(App.userModel.getToken(),voiceUrl,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 教学点评处理视频服务。
     */
    public Subscription upLoadVideoFileToServer(MultipartBody.Part[] videoUrl, Subscriber<EditResult> subscriber) {
        if(mFileServerApi == null){
            createApiObject();
        }
        // The video parts are sent through the API's upLoadImaToServer method.
        return mFileServerApi.upLoadImaToServer(App.userModel.getToken(),videoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
