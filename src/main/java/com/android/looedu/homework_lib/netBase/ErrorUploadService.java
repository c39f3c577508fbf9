/*
 * Sends an error message with an attached multipart file to the server's upload endpoint without
 * reporting back to the caller. A lazily created singleton holds the Retrofit interface.
 * uploadErrorMsg subscribes internally and runs both the request and its callbacks on the IO
 * scheduler.
 */
package com.android.looedu.homework_lib.netBase;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ErrorUploadService {
    private static ErrorUploadService instance;
    private ErrorUploadInterface errorUploadInterface=
            ServiceBuilder.getInstance(). build(ErrorUploadInterface.class);

    public static ErrorUploadService getInstance(){
        if (instance==null){
            synchronized (ErrorUploadService.class){
                if (instance==null){
                    instance=new ErrorUploadService();
                }
            }
        }
        return instance;
    }

    private ErrorUploadService(){

    }

    public interface ErrorUploadInterface {
        /**
         * Multipart POST to a fixed path; the token goes as a header, and the message goes as a
         * part named errorMsg alongside the file part.
         */
        @Multipart
        @POST("/server/uploadErrorMsg")
        Observable<Response<EditListResult<String>>> uploadErrorMsg(@Header("token") String token,
                                                                    @Part MultipartBody.Part file,
                                                                    @Part("errorMsg") String errorMsg);
    }

    /**
     * Returns nothing and keeps no Subscription, so the caller gets no result or handle; failures
     * are only printed, and onNext discards the server's response.
     */
    public void uploadErrorMsg(String token, MultipartBody.Part uploadData, String msg){
        errorUploadInterface.uploadErrorMsg(token, uploadData, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<EditListResult<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<EditListResult<String>> editResultResponse) {

                    }
                });
    }
}
