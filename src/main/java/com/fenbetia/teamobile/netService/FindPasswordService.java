/*
 * Carries the password recovery steps to the server: sending an SMS code, checking it, fetching
 * key objects and resetting the password through the resetPWD or resetPWDByBase endpoint. A
 * singleton holds one API object from ServiceBuilder. Each method calls one endpoint on the io
 * scheduler and delivers the reply on the main thread. Unlike the other services, no login token
 * from App.userModel is sent; any token these calls take is supplied by the caller.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.NetResult;
import com.android.looedu.homework_lib.model.PublicKeyMap;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import java.security.interfaces.RSAPublicKey;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 「找回密码」模块后台网络交互请求类
 */
public class FindPasswordService {
    private static FindPasswordService instance;
    private FindPasswordInterface mFindPasswordInterface;

    /**
     * The lock is taken only while no instance exists, and the second check inside it prevents a
     * duplicate build.
     */
    public static FindPasswordService getInstance() {
        if (instance == null) {
            synchronized (FindPasswordService.class) {
                if (instance == null) {
                    instance = new FindPasswordService();
                }
            }
        }
        return instance;
    }

    private FindPasswordService() {
        mFindPasswordInterface = ServiceBuilder.getInstance().build(FindPasswordInterface.class);
    }

    /**
     * Form-encoded POSTs send their arguments as named fields. The two GETs take no arguments and
     * parse their replies straight into PublicKeyMap and RSAPublicKey.
     */
    public interface FindPasswordInterface {
        /**
         * 发送手机验证码接口
         */
        @FormUrlEncoded
        @POST("/kaptcha/sendMessageValidatorCodeByApp")
        Observable<NetResult> getIdentifyCode(@Field("registerInfo") String phoneNumber,@Field("clientType")String clientType);

        /**
         * 检查验证码
         */
        @FormUrlEncoded
        @POST("/kaptcha/checkMessageCode")
        Observable<NetResult> checkIdentifyCode(@Field("phone") String phoneNumber, @Field("messageCode") String code, @Field("token") String otpToken);

        @GET("/key")
        Observable<PublicKeyMap> getPublicKeymap();

        @GET("/getPublicKey")
        Observable<RSAPublicKey> getPublicKey();

        /**
         * Both reset endpoints take the same three fields and differ only in path.
         */
        @FormUrlEncoded
        @POST("/account/resetPWD")
        Observable<NetResult> resetPasswordByRsa(@Field("newPass") String newPass,@Field("confirmPass") String confirmPass,@Field("token") String token);

        @FormUrlEncoded
        @POST("/account/resetPWDByBase")
        Observable<NetResult> resetPasswordByBase64(@Field("newPass") String newPass,@Field("confirmPass") String confirmPass,@Field("token") String token);
    }

    /**
     * 获取验证码
     */
    public Subscription getIdentifyCode(String phone, Subscriber<NetResult> subscriber) {
        // The phone number is sent as registerInfo together with the fixed client type "TC01".
        return mFindPasswordInterface.getIdentifyCode(phone,"TC01")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 验证验证码
     */
    public Subscription checkIdentifyCode(String phone,String code,String otpToken,Subscriber<NetResult> subscriber){
        // otpToken is posted as the token field together with the phone number and code.
        return mFindPasswordInterface.checkIdentifyCode(phone,code,otpToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取专有秘钥
     */
    public Subscription getPublicKeymap(Subscriber<PublicKeyMap> subscriber){
        return mFindPasswordInterface.getPublicKeymap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取公共秘钥
     */
    public Subscription getPublicKey(Subscriber<RSAPublicKey> subscriber){
        return mFindPasswordInterface.getPublicKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * rsa加密重置密码
     */
    public Subscription resetPasswordByRsa(String newPass,String confimPass,String token,Subscriber<NetResult> subscriber){
        // No encoding happens here: newPass and confimPass must already be in the form the
        // resetPWD endpoint expects.
        return mFindPasswordInterface.resetPasswordByRsa(newPass, confimPass,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * base64重置密码
     */
    public Subscription resetPasswordByBase64(String newPass,String confimPass,String token,Subscriber<NetResult> subscriber){
        return mFindPasswordInterface.resetPasswordByBase64(newPass, confimPass, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Clears only the static reference, so the next getInstance builds a new API object.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }
}
