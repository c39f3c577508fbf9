/*
 * Logs users in and out and fetches the file server address. The singleton obtains the
 * StuLoginInterface implementation from ServiceBuilder in its constructor, and each method
 * forwards to one endpoint. The three login methods replace an empty role list with
 * BaseContents.TEACHER, so the server always receives an allowedRoles value. login reports through
 * a WCCallBack, slapLogin passes the full Response through ObserverConvert, and outAppLogin
 * receives the parsed body directly. logOut and getFileServerServceUrl read the token from
 * App.userModel, so they need a user model set by a prior login, and all Rx calls run on the io
 * scheduler and deliver on the Android main thread.
 */
package com.fenbetia.teamobile.netService;

import android.text.TextUtils;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.netBase.WCCallBack;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.UserInfoJson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuLoginService {

    private static StuLoginService instance;

    private StuLoginInterface mStuLoginInterface;

    public static StuLoginService getInstance() {
        if (instance == null) {
            synchronized (StuLoginService.class) {
                if (instance == null) {
                    instance = new StuLoginService();
                }
            }
        }
        return instance;
    }

    private StuLoginService() {
        mStuLoginInterface = ServiceBuilder.getInstance().build(StuLoginInterface.class);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either becomes BaseContents.TEACHER,
     * while any non-empty value is sent as given. The request is queued, and the callback fires
     * later.
     */
    public void login(String schoolId, String userName, String passWord, String clientId, String deviceToken, String allowedRoles, WCCallBack<UserInfoJson> callBack) {
        if (TextUtils.isEmpty(allowedRoles)) {
            allowedRoles = BaseContents.TEACHER;
        }
        Call<UserInfoJson> call = mStuLoginInterface.login(schoolId, userName, passWord, clientId, deviceToken, allowedRoles);
        call.enqueue(callBack);
    }

    /**
     * This sends the same request as login, but as an Observable of the full Response, so
     * ObserverConvert can inspect status and headers before the subscriber gets a UserInfoJson.
     */
    public Subscription slapLogin(String schoolId, String userName, String passWord, String clientId, String deviceToken, String allowedRoles, Subscriber<UserInfoJson> subscriber) {
        if (TextUtils.isEmpty(allowedRoles)) {
            allowedRoles = BaseContents.TEACHER;
        }
        Observable<Response<UserInfoJson>> observable = mStuLoginInterface.slapLogin(schoolId, userName, passWord, clientId, deviceToken, allowedRoles);
        return observable
                .flatMap(new ObserverConvert())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * This posts to login2 with no schoolId header and no password; only userName, clientId,
     * deviceToken and roles are sent. The body is parsed straight into UserInfoJson with no
     * ObserverConvert step, so the subscriber sees the parsed result or the transport error.
     */
    public Subscription outAppLogin(String userName, String clientId, String deviceToken, String allowedRoles, Subscriber<UserInfoJson> subscriber) {
        if (TextUtils.isEmpty(allowedRoles)) {
            allowedRoles = BaseContents.TEACHER;
        }
        Observable<UserInfoJson> observable = mStuLoginInterface.outAppLogin(userName, clientId, deviceToken, allowedRoles);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The token is read from App.userModel before the request is built, so this must run while the
     * logged-in user's model is still in place.
     */
    public Subscription logOut(String userId, String clientId, Subscriber<Boolean> subscriber) {
        Observable<Boolean> observable = mStuLoginInterface.logOut(App.userModel.getToken(), userId, clientId);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription getFileServerServceUrl(Subscriber<ResponseBody> subscriber) {
        Observable<ResponseBody> observable  = mStuLoginInterface.getFileServerServceUrl(App.userModel.getToken());
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Clearing the static reference makes the next getInstance build a new instance with a new
     * interface from ServiceBuilder.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }


    public interface StuLoginInterface {

        /**
         * The school id goes in a request header, while the credentials and device data go in the
         * form-encoded body.
         */
        @POST("/server/login")
        @FormUrlEncoded
        Call<UserInfoJson> login(
                @Header("schoolId") String schoolId,
                @Field("userName") String userName,
                @Field("passWord") String passWord,
                @Field("clientId") String clientId,
                @Field("deviceToken")String deviceToken,
                @Field("allowedRoles")String allowedRoles

        );

        @POST("/server/login")
        @FormUrlEncoded
        Observable<Response<UserInfoJson>> slapLogin(
                @Header("schoolId") String schoolId,
                @Field("userName") String userName,
                @Field("passWord") String passWord,
                @Field("clientId") String clientId,
                @Field("deviceToken")String deviceToken,
                @Field("allowedRoles")String allowedRoles

        );

        @POST("/server/login2")
        @FormUrlEncoded
        Observable<UserInfoJson> outAppLogin(
                @Field("userName") String userName,
                @Field("clientId") String clientId,
                @Field("deviceToken")String deviceToken,
                @Field("allowedRoles")String allowedRoles
        );

        @POST("/server/logOut")
        @FormUrlEncoded
        Observable<Boolean> logOut(
                @Header("token")String token,
                @Field("userId")String userId,
                @Field("clientId")String clientId
                );


        /**
         * The result is a raw ResponseBody, which the subscriber must read and close itself.
         */
        @GET("/server/getFileServerUrl")
        Observable<ResponseBody> getFileServerServceUrl(@Header("token")String token);


    }


}
