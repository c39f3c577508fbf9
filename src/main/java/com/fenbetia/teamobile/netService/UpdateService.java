/*
 * Asks the server for the newest app package information. The singleton builds its interface
 * through ServiceBuilder once. getNewestAppInfo queues the request, and Retrofit reports the
 * UpdateInfo or the failure to the caller's Callback. setNull drops the instance for the next
 * getInstance to rebuild.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.UpdateInfo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class UpdateService {

    private static UpdateService instance;

    private UpdateServiceInterface mUpdateServiceInterface;

    public static UpdateService getInstance() {
        if (instance == null) {
            synchronized (UpdateService.class) {
                if (instance == null) {
                    instance = new UpdateService();
                }
            }
        }
        return instance;
    }

    private UpdateService() {
        mUpdateServiceInterface = ServiceBuilder.getInstance().build(UpdateServiceInterface.class);
    }

    /**
     * The token comes from the caller rather than App.userModel, so this class does not depend on
     * App.
     */
    public void getNewestAppInfo(String token, Callback<UpdateInfo> callback) {
        Call<UpdateInfo> call = mUpdateServiceInterface.getNewestAppInfo(token);
        call.enqueue(callback);
    }

    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    public interface UpdateServiceInterface {

        @GET("/apk/getapkinfo")
        Call<UpdateInfo> getNewestAppInfo(@Header("token") String token);

    }

}
