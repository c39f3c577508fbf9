/*
 * Talks to the micro-video endpoints for a best-of page and for actions on a single video:
 * fetching the curated lists, loading one video, toggling like and favourite, and recording a
 * play. A lazily created shared instance holds an interface built by ServiceBuilder. Each method
 * first finds the selected child's student id from App.userModel and BaseContents.childIndex, then
 * sends it with the session token. Calls run on the IO scheduler, and results reach the caller's
 * Subscriber on the main thread. getBestMicroVideoList also cuts each of the three returned lists
 * to at most three entries before delivery.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.MicroVideoBestPojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.StudentPojo;

import java.util.ArrayList;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MicroVideoService {
    private String TAG = "MicroVideoService";
    private MicroVideoServiceInterface mMicroVideoServiceInterface;
    private static MicroVideoService instance;


    private MicroVideoService() {
        mMicroVideoServiceInterface = ServiceBuilder.getInstance().build(MicroVideoServiceInterface.class);
    }

    public static MicroVideoService getInstance() {
        if (instance == null) {
            synchronized (MicroVideoService.class) {
                if (instance == null) {
                    instance = new MicroVideoService();
                }
            }
        }
        return instance;
    }

    // 获取微课精选
    public Subscription getBestMicroVideoList(String selectArea, Subscriber<MicroVideoBestPojo> subscriber) {
        // userId falls back to "" when the student list is null, when childIndex is not below the
        // list size, or when the chosen entry is null. Every method in this class repeats the same
        // lookup.
        String userId = "";
        List<StudentPojo> studentPojos = App.userModel.getStudents();
        if (studentPojos != null && BaseContents.childIndex < studentPojos.size()) {
            StudentPojo studentPojo = studentPojos.get(BaseContents.childIndex);
            if (studentPojo != null) {
                userId = studentPojos.get(BaseContents.childIndex).getStudentId();
            }
        }
        // The map step sits upstream of observeOn, so the trimming runs on the IO thread and not
        // on the main thread.
        return mMicroVideoServiceInterface.getBestMicroVideoList(App.userModel.getToken(), userId, selectArea)
                .map(new Func1<MicroVideoBestPojo, MicroVideoBestPojo>() {
                    @Override
                    public MicroVideoBestPojo call(MicroVideoBestPojo microVideoBestPojo) {
                        // A null response is returned unchanged, so the subscriber's onNext can
                        // receive null.
                        if (microVideoBestPojo != null) {
                            List<MicroVideoPojo> newestMicroVideos = microVideoBestPojo.getNewestMicroVideos();
                            // A list is cut to its first three entries only when it has at least
                            // three; a null list or a shorter one is left as the server sent it.
                            // With 5 newest videos the first 3 are kept, and with 2 both stay.
                            List<MicroVideoPojo> newestMicroVideos3 = new ArrayList<>();
                            if(newestMicroVideos != null && newestMicroVideos.size() >= 3) {
                                for(int i=0;i<3;i++) {
                                    // add(i, ...) acts as an append here, because inside this loop
                                    // the new list's size always equals i.
                                    newestMicroVideos3.add(i,newestMicroVideos.get(i));
                                }
                                // The setter swaps the list on the same response object, so the
                                // longer list is no longer reachable from what the subscriber
                                // receives.
                                microVideoBestPojo.setNewestMicroVideos(newestMicroVideos3);
                            }


                            // Same rule as for the newest list: 4 popular videos become the first
                            // 3, and exactly 3 are copied in their original order.
                            List<MicroVideoPojo> popularMicroVideos = microVideoBestPojo.getPopularMicroVideos();
                            List<MicroVideoPojo> popularMicroVideos3 = new ArrayList<>();
                            if(popularMicroVideos != null && popularMicroVideos.size() >= 3) {
                                for(int i=0;i<3;i++) {
                                    popularMicroVideos3.add(i,popularMicroVideos.get(i));
                                }
                                microVideoBestPojo.setPopularMicroVideos(popularMicroVideos3);
                            }

                            // Same trimming for the recommended videos, applied on its own, so one
                            // list can be cut while another with fewer than three entries is not.
                            List<MicroVideoPojo> recommendedMicroVideos = microVideoBestPojo.getRecommendedMicroVideos();
                            List<MicroVideoPojo> recommendedMicroVideos3 = new ArrayList<>();
                            if(recommendedMicroVideos != null && recommendedMicroVideos.size() >= 3) {
                                for(int i=0;i<3;i++) {
                                    recommendedMicroVideos3.add(i,recommendedMicroVideos.get(i));
                                }
                                microVideoBestPojo.setRecommendedMicroVideos(recommendedMicroVideos3);
                            }
                        }
                        return microVideoBestPojo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /***************************************视频详情**************************************************/
    // 获取视频详情
    public Subscription getVideoDetail(String videoId, Subscriber<MicroVideoPojo> subscriber) {
        // Same student lookup as above; an unresolved child sends an empty userId with the video
        // id.
        String userId = "";
        List<StudentPojo> studentPojos = App.userModel.getStudents();
        if (studentPojos != null && BaseContents.childIndex < studentPojos.size()) {
            StudentPojo studentPojo = studentPojos.get(BaseContents.childIndex);
            if (studentPojo != null) {
                userId = studentPojos.get(BaseContents.childIndex).getStudentId();
            }
        }
        // Both the video id and the student id go as query parameters to
        // /microvideo/getVideoDetailById.
        return mMicroVideoServiceInterface.getVideoDetail(App.userModel.getToken(), videoId, userId)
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
        // checked selects the endpoint: true posts to like and false posts to nolike, with
        // identical form fields.
        if (checked) {
            return mMicroVideoServiceInterface.likeVideo(App.userModel.getToken(), videoId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            return mMicroVideoServiceInterface.noLikeVideo(App.userModel.getToken(), videoId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    public Subscription collectVideo(boolean checked, String videoId, Subscriber<EditResult> subscriber) {
        String userId = "";
        List<StudentPojo> studentPojos = App.userModel.getStudents();
        if (studentPojos != null && BaseContents.childIndex < studentPojos.size()) {
            StudentPojo studentPojo = studentPojos.get(BaseContents.childIndex);
            if (studentPojo != null) {
                userId = studentPojos.get(BaseContents.childIndex).getStudentId();
            }
        }
        // Same switch for favourites: true posts to collect and false posts to nocollect.
        if (checked) {
            return mMicroVideoServiceInterface.collectVideo(App.userModel.getToken(), videoId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            return mMicroVideoServiceInterface.noCollectVideo(App.userModel.getToken(), videoId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * Posts to /microvideo/play with no other logic, so a play is recorded each time a caller
     * invokes this.
     */
    public Subscription updateVideoPlayCount(String videoId, Subscriber<EditResult> subscriber){
        String userId = "";
        List<StudentPojo> studentPojos = App.userModel.getStudents();
        if (studentPojos != null && BaseContents.childIndex < studentPojos.size()) {
            StudentPojo studentPojo = studentPojos.get(BaseContents.childIndex);
            if (studentPojo != null) {
                userId = studentPojos.get(BaseContents.childIndex).getStudentId();
            }
        }
        return mMicroVideoServiceInterface.updateVideoPlayCount(App.userModel.getToken(), videoId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }



    /**
     * Clears only the static reference; callers keep the instance they already hold, and the next
     * getInstance call builds a new one.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    public interface MicroVideoServiceInterface {


        // 获取微课精选列表
        @GET("/microvideo/mBestPad")
        Observable<MicroVideoBestPojo> getBestMicroVideoList(@Header("token") String token,
                                                             @Query("userId") String userId,
                                                             @Query("selectArea") String selectArea);

        // 获取更多微课
        @GET("/server/moreMicroVideo/{userId}/{type1}/{type2}")
        Observable<List<MicroVideoPojo>> getMoreVideo(@Header("token") String token,
                                                      @Path("userId") String userId,
                                                      @Path("type1") String subjectCode,
                                                      @Path("type2") String gradleCode,
                                                      @Query("count") String count);

        // 获取视频详情
        @GET("/microvideo/getVideoDetailById")
        Observable<MicroVideoPojo> getVideoDetail(@Header("token") String token,
                                                  @Query("videoId") String videoId,
                                                  @Query("userId") String userId);

        // 点赞
        @FormUrlEncoded
        @POST("/microvideo/like")
        Observable<EditResult> likeVideo(@Header("token") String token,
                                         @Field("videoId") String videoId,
                                         @Field("userId") String userId);

        // 取消点赞
        @FormUrlEncoded
        @POST("/microvideo/nolike")
        Observable<EditResult> noLikeVideo(@Header("token") String token,
                                           @Field("videoId") String videoId,
                                           @Field("userId") String userId);

        // 收藏
        @FormUrlEncoded
        @POST("/microvideo/collect")
        Observable<EditResult> collectVideo(@Header("token") String token,
                                         @Field("videoId") String videoId,
                                         @Field("userId") String userId);

        // 取消收藏
        @FormUrlEncoded
        @POST("/microvideo/nocollect")
        Observable<EditResult> noCollectVideo(@Header("token") String token,
                                              @Field("videoId") String videoId,
                                              @Field("userId") String userId);

        // 更新播放次数
        @FormUrlEncoded
        @POST("/microvideo/play")
        Observable<EditResult> updateVideoPlayCount(@Header("token") String token,
                                              @Field("videoId") String videoId,
                                              @Field("userId") String userId);

    }
}
