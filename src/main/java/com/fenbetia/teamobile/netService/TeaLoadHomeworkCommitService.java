/*
 * Loads a homework class's submission status and posts a callUnSubmitStu request for the same
 * class. The singleton gets its interface from ServiceBuilder once. Both methods read the token
 * from App.userModel, run the request on the io scheduler and call the subscriber on the Android
 * main thread. setNull discards the shared instance, so the next getInstance creates a new one.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.HomeworkClassSubmitStatusApp;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.fenbetia.teamobile.App;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeaLoadHomeworkCommitService {

    private static TeaLoadHomeworkCommitService instance;

    private TeaLoadHomeworkCommitServiceInterface mTeaLoadHomeworkCommitServiceInterface;

    private String TAG = "TeaLoadHomeworkCommitService";

    public static TeaLoadHomeworkCommitService getInstance() {
        if (instance == null) {
            synchronized (TeaLoadHomeworkCommitService.class) {
                if (instance == null) {
                    instance = new TeaLoadHomeworkCommitService();
                }
            }
        }
        return instance;
    }

    private TeaLoadHomeworkCommitService() {
        mTeaLoadHomeworkCommitServiceInterface = ServiceBuilder.getInstance().build(TeaLoadHomeworkCommitServiceInterface.class);
    }


    /**
     * The subscriber comes first here, unlike in callUnSubmitStu, so callers must mind the
     * argument order. The returned Subscription lets the caller stop delivery.
     */
    public Subscription getHomeworkSubmitList(Subscriber<HomeworkClassSubmitStatusApp> subscriber, String homeworkClassId) {
        Observable<HomeworkClassSubmitStatusApp> observable = mTeaLoadHomeworkCommitServiceInterface.
                getHomeworkSubmit(App.userModel.getToken(), homeworkClassId);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The result arrives as an EditResult wrapping a String, and nothing here checks it before the
     * subscriber gets it.
     */
    public Subscription callUnSubmitStu(String homeworkClassId, Subscriber<EditResult<String>>subscriber) {
       Observable<EditResult<String>> observable = mTeaLoadHomeworkCommitServiceInterface.
                callUnSubmitStu(App.userModel.getToken(), homeworkClassId);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    public interface TeaLoadHomeworkCommitServiceInterface {

        @GET("/homework/getHomeworkClassSubmitStatusApp")
        Observable<HomeworkClassSubmitStatusApp> getHomeworkSubmit(
                @Header("token") String token,
                @Query("homeworkClassId") String homeworkClassId
        );

        /**
         * Although this is a POST, the homework class id is sent as a URL query parameter and the
         * request has no body fields.
         */
        @POST("/homework/callUnSubmitStu")
        Observable<EditResult<String>> callUnSubmitStu(
                @Header("token") String token,
                @Query("homeworkClassId") String homeworkClassId
        );

    }

}
