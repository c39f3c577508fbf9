/*
 * Searches schools by text filter and result range through a Retrofit interface declared in the
 * same class. The proxy is built against BaseContents.SCHOOL_URL instead of the default base URL.
 * The token comes from ServiceBuilder rather than from the user model. The Response wrapper is
 * unwrapped by ObserverConvert, so the caller's subscriber receives a plain List<SchoolModel> on
 * the main thread while the request runs on the io scheduler.
 */
package com.fenbetia.teamobile.netService;

import android.text.TextUtils;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.fenbetia.teamobile.model.SchoolModel;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolSearchService {
    /**
     * Public, so other code can read or overwrite it directly as well as through getInstance and
     * setNull.
     */
    public static SchoolSearchService instance;
    private SchoolSearchInterface schoolSearchInterface;

    /**
     * The lock is taken only while the instance is null, and the inner check stops a waiting
     * thread from creating a second one.
     */
    public static SchoolSearchService getInstance() {
        if (instance == null)
            synchronized (SchoolSearchService.class) {
                if (instance == null)
                    instance = new SchoolSearchService();
            }
        return instance;
    }

    private SchoolSearchService() {
        // Uses the school-search base URL rather than the builder's default one.
        schoolSearchInterface = ServiceBuilder.getInstance().buildWithUrl(BaseContents.SCHOOL_URL, SchoolSearchInterface.class);
    }

    /**
     * 搜索学校
     *
     * @param schoolType 学校类型
     */
    public Subscription searchSchool(String filter, int startCount, int endCount, String channelId, String schoolType, Subscriber<List<SchoolModel>> subscriber) {
        // An empty channel id becomes null so Retrofit omits the channelId form field. For
        // example, "" results in no field, while "7" is sent as is.
        if (TextUtils.isEmpty(channelId)) {
            channelId = null;
        }
        // observeOn appears before subscribeOn, but in RxJava that order does not change the
        // result: the request still runs on io and the results are still delivered on the main
        // thread.
        return schoolSearchInterface.searchSchool(
                ServiceBuilder.getInstance().getToken(),
                filter,
                startCount,
                endCount,
                channelId,
                schoolType)
                .flatMap(new ObserverConvert<List<SchoolModel>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Clears the shared reference so the next getInstance rebuilds the proxy.
     */
    public void setNull() {
        if (instance != null)
            instance = null;
    }


    public interface SchoolSearchInterface {
        /**
         * Form-encoded POST. The response is wrapped in Response so status and body can both be
         * inspected before conversion.
         */
        @POST("/school/search")
        @FormUrlEncoded
        Observable<Response<List<SchoolModel>>> searchSchool(@Header("token") String token,
                                                             @Field("filter") String filter,
                                                             @Field("startCount") int startCount,
                                                             @Field("endCount") int endCount,
                                                             @Field("channelId") String channelId,
                                                             @Field("schoolType") String schoolType);
    }

}
