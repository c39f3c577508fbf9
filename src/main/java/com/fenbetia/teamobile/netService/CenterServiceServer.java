/*
 * Provides a lazily created singleton client for a separate center service, whose base URL comes
 * from shared preferences. It exposes two GET calls that run on an IO thread and deliver results
 * on the Android main thread. Each call reads the current user's token at call time and returns
 * the Subscription so the caller can unsubscribe.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.JyeooExamPointLv1;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.App;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CenterServiceServer {
    private CenterServiceServer() {
        // Runs once per process, so a "center_url" preference changed later is not picked up;
        // CENTER_URL is the fallback when the key is absent. Instance field initializers,
        // including CENTER_URL and mRetrofit = null, run before this body. So the default is
        // available here, and the null initializer does not overwrite the built client.
        mRetrofit = ServiceBuilder.getInstance().buildWithUrl(new SharedPreferencesUtil(App.getInstance()).getStringValue("center_url", CENTER_URL),Api.class);
    }

    private final String CENTER_URL = "https://api.homework.example/";
    Api mRetrofit = null;

    public static CenterServiceServer getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE when Holder is first loaded, which happens on the first getInstance
     * call, and class initialization is thread-safe.
     */
    static class Holder {
        static CenterServiceServer INSTANCE = new CenterServiceServer();
    }


    public Subscription requestBookChapter(String textBookId, Subscriber<EditResult<String>> subscriber) {
        return mRetrofit.getBookChapter(App.userModel.getToken(),textBookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription getOuterPointRootBySubjectId(String subjectId,String term, Subscriber<EditResult<List<JyeooExamPointLv1>>> subscriber){
        return mRetrofit.getOuterPointRootBySubjectId(App.userModel.getToken(),subjectId,term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    interface Api {
        //章节编号
        @GET("jyeooQuestion/getBookChapter")
        Observable<EditResult<String>> getBookChapter(@Header("token") String token,@Query("bookId") String bookId);

        /**
         * The term argument is sent as the pharseCode query parameter.
         */
        @GET("jyeooQuestion/getOuterPointRootBySubjectId")
        Observable<EditResult<List<JyeooExamPointLv1>>> getOuterPointRootBySubjectId(@Header("token") String token,@Query("subjectId") String subjectId,@Query("pharseCode") String term);


    }

}
