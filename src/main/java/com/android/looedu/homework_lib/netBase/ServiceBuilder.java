/*
 * Hands out Retrofit service proxies that all share one OkHttpClient. build() lazily creates a
 * cached Retrofit for BaseContents.getBaseUrl(), and changeApiUrl() replaces that cached instance.
 * buildWithUrl() makes a fresh, uncached Retrofit for each call. getToken() reads the saved token
 * through whichever activity AtyContainer reports as current.
 */
package com.android.looedu.homework_lib.netBase;

import android.app.Activity;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.AtyContainer;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.netService.FileServerService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建所有后台接口的Retrofit服务。build()使用当前的服务器地址（BaseContents.getBaseUrl()，
 * 切换学校后由changeApiUrl更新），buildWithUrl()使用指定的地址。
 */
public class ServiceBuilder {
    private static ServiceBuilder instance;
    /**
     * The client comes from FileServerService.genericClient() and is reused by every Retrofit this
     * class builds.
     */
    private final OkHttpClient mClient;
    private Retrofit mRetrofit;

    public static ServiceBuilder getInstance() {
        if (instance == null) {
            synchronized (ServiceBuilder.class) {
                if (instance == null) {
                    instance = new ServiceBuilder();
                }
            }
        }
        return instance;
    }

    private ServiceBuilder() {
        mClient = FileServerService.genericClient();
    }

    /**
     * 纯文本的String（及数字、布尔）返回值由Scalars转换，其余由Gson转换
     */
    private Retrofit createRetrofit(String baseUrl) {
        // Retrofit asks converters in the order they were added; Gson accepts any type, so it has
        // to come after Scalars. Retrofit rejects a baseUrl whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(mClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public synchronized <T> T build(Class<T> api) {
        if (mRetrofit == null) {
            // The URL is read only on the first call, so a URL set later has an effect only
            // through changeApiUrl().
            mRetrofit = createRetrofit(BaseContents.getBaseUrl());
        }
        return mRetrofit.create(api);
    }

    /**
     * 之后的build()都使用新的服务器地址
     */
    public synchronized void changeApiUrl(String baseUrl) {
        // Proxies created earlier stay bound to the old Retrofit and keep using the old base URL.
        mRetrofit = createRetrofit(baseUrl);
    }

    public <T> T buildWithUrl(String baseUrl, Class<T> api) {
        // A new Retrofit is built each call, and the cached one is left untouched.
        return createRetrofit(baseUrl).create(api);
    }

    /**
     * 登录时保存的用户token（SharedPreferences "userToken"），未登录时为""
     */
    public String getToken() {
        // With no current activity there is no Context to open the preferences with, so "" is
        // returned.
        Activity activity = AtyContainer.getInstance().currentActivity();
        if (activity == null) {
            return "";
        }
        return new SharedPreferencesUtil(activity).getStringValue(BaseContents.SP_USER_TOKEN, "");
    }
}
