/*
 * Serves the micro-video detail screen through its own lazily created shared instance and its own
 * nested Retrofit interface. Each request finds the current child's student id in App.userModel's
 * student list using the shared BaseContents.childIndex, then adds the session token. The call
 * runs on the IO scheduler and reports to the caller's Subscriber on the main thread. Liking is
 * split into two endpoints, chosen by a boolean.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.StudentPojo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MicroVideoDetailService {
    private String TAG = "MicroVideoService";
    private MicroVideoDetailServiceInterface mMicroVideoDetailServiceInterface;
    private static MicroVideoDetailService instance;


    private MicroVideoDetailService() {
        mMicroVideoDetailServiceInterface = ServiceBuilder.getInstance().build(MicroVideoDetailServiceInterface.class);
    }

    public static MicroVideoDetailService getInstance() {
        if (instance == null) {
            synchronized (MicroVideoDetailService.class) {
                if (instance == null) {
                    instance = new MicroVideoDetailService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取更多微课精选
     *
     * @param subjectCode
     * @param subscriber
     * @param gradleCode
     * @return
     */
    public Subscription getBestMicroVideoList(String subjectCode, Subscriber<List<MicroVideoPojo>> subscriber, String gradleCode) {
        // userId stays "" when the student list is null, when childIndex is not below the list's
        // size, or when the selected entry is null; otherwise it is that entry's student id. With
        // 2 students and childIndex 1, the second student's id is used; with childIndex 2, the
        // request is still sent with the empty id.
        String userId = "";
        List<StudentPojo> studentPojos = App.userModel.getStudents();
        if (studentPojos != null && BaseContents.childIndex < studentPojos.size()) {
            StudentPojo studentPojo = studentPojos.get(BaseContents.childIndex);
            if (studentPojo != null) {
                userId = studentPojos.get(BaseContents.childIndex).getStudentId();
            }
        }
        // subjectCode fills the type1 path segment and gradleCode, passed last by callers, fills
        // type2. The count query is always the fixed string "-1".
        return mMicroVideoDetailServiceInterface.getMoreVideo(App.userModel.getToken(), userId, subjectCode, gradleCode, "-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription likeVideo(boolean checked, String videoId, Subscriber<EditResult> subscriber) {
        String userId = "";
        List<StudentPojo> studentPojos = App.userModel.getStudents();
        if (studentPojos != null && BaseContents.childIndex < studentPojos.size()) {
            StudentPojo studentPojo = studentPojos.get(BaseContents.childIndex);
            if (studentPojo != null) {
                userId = studentPojos.get(BaseContents.childIndex).getStudentId();
            }
        }
        // checked true posts to /microvideo/like and false posts to /microvideo/nolike. Both send
        // the same videoId and userId form fields.
        if (checked) {
            return mMicroVideoDetailServiceInterface.likeVideo(App.userModel.getToken(), videoId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            return mMicroVideoDetailServiceInterface.noLikeVideo(App.userModel.getToken(), videoId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }


    /**
     * Clears only the static reference; the next getInstance call builds a new service and a new
     * interface implementation.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    public interface MicroVideoDetailServiceInterface {


        @GET("/server/moreMicroVideo/{userId}/{type1}/{type2}")
        Observable<List<MicroVideoPojo>> getMoreVideo(@Header("token") String token,
                                                      @Path("userId") String userId,
                                                      @Path("type1") String subjectCode,
                                                      @Path("type2") String gradleCode,
                                                      @Query("count") String count);

        @FormUrlEncoded
        @POST("/microvideo/like")
        Observable<EditResult> likeVideo(@Header("token") String token,
                                         @Field("videoId") String videoId,
                                         @Field("userId") String userId);

        @FormUrlEncoded
        @POST("/microvideo/nolike")
        Observable<EditResult> noLikeVideo(@Header("token") String token,
                                           @Field("videoId") String videoId,
                                           @Field("userId") String userId);

    }
}
