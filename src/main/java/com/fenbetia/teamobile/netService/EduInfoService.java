/*
 * Requests lists of education news, toggles an item's favorite flag and loads one item's detail,
 * converting the detail into the InformationDetails model. The nested interface declares the HTTP
 * endpoints, and a singleton builds it once through ServiceBuilder. Each public method adds the
 * current token from App.userModel, unwraps the Retrofit Response through ObserverConvert, runs on
 * the io scheduler and delivers to the main thread.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.EduInfoCreateVo;
import com.android.looedu.homework_lib.model.EduInfoDetailVo;
import com.android.looedu.homework_lib.model.EduInfoListVo;
import com.android.looedu.homework_lib.model.InformationDetails;
import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.App;

import retrofit2.Response;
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

/**
 * 教育资讯后台网络请求类.
 */

public class EduInfoService {

    private static EduInfoService instance;
    private EduInfoInterface eduInfoInterface;

    private EduInfoService() {
        eduInfoInterface = ServiceBuilder.getInstance().build(EduInfoInterface.class);
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null. The inner
     * check stops a thread that waited on the lock from building a second service.
     */
    public static EduInfoService getInstance() {
        if (instance == null) {
            synchronized (EduInfoService.class) {
                if (instance == null) {
                    instance = new EduInfoService();
                }
            }
        }
        return instance;
    }

    /**
     * Each endpoint returns a Retrofit Response wrapper rather than the body, which is why every
     * service method first flatMaps it through ObserverConvert.
     */
    public interface EduInfoInterface {

        /**
         * lastTime and count page the list as query parameters, and the last argument, named dj
         * here, is sent as schoolId.
         */
        @GET("/eduinfo/getListByType")
        Observable<Response<EduInfoListVo>> getEduInfoByType(@Header("token") String token, @Query("lastTime") String lastTime,
                @Query("count") int count,
                @Query("type") String eduInfoType,
                @Query("userId") String userId,
                @Query("schoolId") String dj);

        /**
         * Form-encoded POST with the item id in the path and the flag and login user id as form
         * fields.
         */
        @FormUrlEncoded
        @POST("/eduinfo/mupdate/{id}")
        Observable<Response<EduInfoCreateVo>> collectionEduInfo(@Header("token") String token,@Path("id") String id,
                @Field("favoriteFlag") String favoriteFlag,@Field("loginUserId") String loginUserId);

        @GET("/eduinfo/detail/{id}")
        Observable<Response<EduInfoDetailVo>> getDetailById(@Path("id") String id,@Header("token") String token,@Query("loginUserId") String loginUserId);
    }


    /**
     * The subscriber is untyped and receives EduInfoListVo. subscribeOn still governs where the
     * request runs even though it comes after observeOn, so the call happens on io and delivery on
     * the main thread.
     */
    public Subscription getEduInfoByType(String lastTime, int count, String type, String userId,String dj,Subscriber subscriber) {
        return eduInfoInterface.getEduInfoByType(App.userModel.getToken(), lastTime, count, type, userId,dj)
                .flatMap(new ObserverConvert<EduInfoListVo>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * The login user id comes from App.userModel. The caller passes only the item id and the flag
     * string, which is sent as given.
     */
    public Subscription collect(String id, String favoriteFlag,Subscriber subscriber) {
        return eduInfoInterface.collectionEduInfo(App.userModel.getToken(), id,favoriteFlag,App.userModel.getUserId())
                .flatMap(new ObserverConvert<EduInfoCreateVo>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public Subscription getEduInfoDetail(String id,Subscriber subscriber) {
        // The map step copies fields from the response's content object into a new
        // InformationDetails, formatting createDate with TimeUtil and always setting type to 2.
        // getContent is called for every field, so a null content throws inside map, and RxJava
        // routes that to the subscriber's onError.
        return eduInfoInterface.getDetailById(id, App.userModel.getToken(), App.userModel.getUserId())
                .flatMap(new ObserverConvert<EduInfoDetailVo>())
                .map(new Func1<EduInfoDetailVo, InformationDetails>() {
                    @Override
                    public InformationDetails call(EduInfoDetailVo eduInfoDetailVo) {
                        InformationDetails details = new InformationDetails();
                        details.setContent(eduInfoDetailVo.getContent().getContent());
                        details.setCreateDate(TimeUtil.format(eduInfoDetailVo.getContent().getCreateDate()));
                        details.setCreateUserId(eduInfoDetailVo.getContent().getCreateUserId());
                        details.setCreateUserImageUrl(eduInfoDetailVo.getContent().getCreateUserImageUrl());
                        details.setCreateUserName(eduInfoDetailVo.getContent().getCreateUserName());
                        details.setFavoriteFlag(eduInfoDetailVo.getContent().getFavoriteFlag());
                        details.setfDateString(eduInfoDetailVo.getContent().getfDateString());
                        details.setImgUrl(eduInfoDetailVo.getContent().getImageUrl());
                        details.setReadCount(eduInfoDetailVo.getContent().getReadedMembers());
                        details.setTitle(eduInfoDetailVo.getContent().getTitle());
                        details.setType(2);
                        return details;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }
}
