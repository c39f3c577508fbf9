/*
 * Sends a user's profile updates and password changes to the server. The singleton's constructor
 * obtains the SettingInterface implementation from ServiceBuilder once, and each public method
 * forwards its arguments to one endpoint. updateUserInfo uses a Retrofit Call whose outcome goes
 * to a WCCallBack. The Rx variants wrap the full Response, pass it through ObserverConvert, run on
 * the io scheduler and deliver to the subscriber on the Android main thread. The token is always
 * supplied by the caller rather than read from App, and setNull clears the shared instance so the
 * next getInstance builds a fresh one.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.OperateResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.netBase.WCCallBack;

import retrofit2.Call;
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

public class SettingService {

    private static SettingService instance;

    private SettingInterface mSettingInterface;

    private String TAG = "SettingService";

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static SettingService getInstance() {
        if (instance == null) {
            synchronized (SettingService.class) {
                if (instance == null) {
                    instance = new SettingService();
                }
            }
        }
        return instance;
    }

    private SettingService() {
        mSettingInterface = ServiceBuilder.getInstance().build(SettingInterface.class);
    }

    /**
     * enqueue returns at once; Retrofit runs the request in the background and reports success or
     * failure to callBack.
     */
    public void updateUserInfo(String token, String userId, String sign, String email, String image, String imageName, WCCallBack<String> callBack) {
        Call<String> call = mSettingInterface.updateUserInfo(token, userId, sign, email, image, imageName);
        call.enqueue(callBack);
    }

    /**
     * This uses the same endpoint and fields as updateUserInfo but returns a Subscription the
     * caller can unsubscribe. The Response wrapper keeps the HTTP status and headers, so
     * ObserverConvert can turn them into the OperateResult the subscriber sees.
     */
    public Subscription updateUserInfoByRx(String token, String userId, String sign, String email, String image, String imageName, Subscriber<OperateResult> subscriber) {
        Observable<Response<OperateResult>> observable = mSettingInterface.updateUserInfoByRx(token, userId, sign, email, image, imageName);
        return observable
                .flatMap(new ObserverConvert())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription changePassword(String token, String userId, String oldPassword, String newPassword, Subscriber<OperateResult> subscriber) {
        Observable<Response<OperateResult>> observable = mSettingInterface.changePassword(token, userId, oldPassword, newPassword);
        return observable
                .flatMap(new ObserverConvert())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * This differs from updateUserInfoByRx only by the extra imageUrl field sent with the form.
     */
    public Subscription updateUserInfoByFileServer(String token, String userId, String sign, String email, String image, String imageName,
                                                   String imageUrl, Subscriber<OperateResult> subscriber) {
        Observable<Response<OperateResult>> observable = mSettingInterface.updateUserInfoByFileServer(token, userId, sign, email, image,
                imageName, imageUrl);
        return observable
                .flatMap(new ObserverConvert())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }


    public interface SettingInterface {

        /**
         * FormUrlEncoded makes each Field a form parameter in the POST body, while the token
         * travels as a header. Retrofit leaves a null Field argument out of the body.
         */
        @POST("/server/updateUserInfo")
        @FormUrlEncoded
        Call<String> updateUserInfo(
                @Header("token") String token,
                @Field("userId") String userId,
                @Field("sign") String sign,
                @Field("email") String email,
                @Field("image") String image,
                @Field("imageName") String imageName
        );

        @POST("/server/updateUserInfo")
        @FormUrlEncoded
        Observable<Response<OperateResult>> updateUserInfoByFileServer(
                @Header("token") String token,
                @Field("userId") String userId,
                @Field("sign") String sign,
                @Field("email") String email,
                @Field("image") String image,
                @Field("imageName") String imageName,
                @Field("imageUrl") String imageUrl
        );


        @POST("/server/updateUserInfo")
        @FormUrlEncoded
        Observable<Response<OperateResult>> updateUserInfoByRx(
                @Header("token") String token,
                @Field("userId") String userId,
                @Field("sign") String sign,
                @Field("email") String email,
                @Field("image") String image,
                @Field("imageName") String imageName
        );

        /**
         * The old and new passwords are both sent as form fields, and nothing on this side checks
         * them before sending.
         */
        @POST("/server/pwdReset")
        @FormUrlEncoded
        Observable<Response<OperateResult>> changePassword(
                @Header("token") String token,
                @Field("userId") String userId,
                @Field("oldPassword") String oldPassword,
                @Field("newPassword") String newPassword
        );

    }

}
