/*
 * Downloads a file from a dynamic URL into a local file and reports success as a Boolean to a
 * caller's subscriber. A lazily created singleton holds a Retrofit service. downloadWithUrl sends
 * the GET, writes the body to disk on an IO thread and delivers the result on the Android main
 * thread.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadHelper {
    private static DownloadHelper instance;
    private DownloadServiceInterface mDownloadService=
            ServiceBuilder.getInstance().build(DownloadServiceInterface.class);

    public static DownloadHelper getInstance(){
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both saw null from each constructing one.
        if (instance==null){
            synchronized (DownloadHelper.class){
                if (instance==null){
                    instance=new DownloadHelper();
                }
            }
        }
        return instance;
    }

    public interface DownloadServiceInterface {
        @GET
        Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Header("from") String from,
                                                                @Header("token") String token,
                                                                @Url String fileUrl);

    }
    private DownloadHelper() {

    }

    /**
     * Sends "android" as the from header; the Boolean from the disk write arrives through onNext,
     * while request failures go to onError instead.
     */
    public Subscription downloadWithUrl(String downloadUrl, String token,
                                        final File file, Subscriber<Boolean> subscriber) {
        return mDownloadService.downloadFileWithDynamicUrlSync("android",token,downloadUrl)
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody responseBody) {
                        // This map sits upstream of observeOn, so the blocking write runs on the
                        // IO scheduler rather than the main thread.
                        return writeResponseBodyToDisk(responseBody,file);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, File file) {
        // The outer catch handles IOException thrown by close in the finally block, so a failing
        // close also yields false even after the copy succeeded.
        try {

            // Copies in 1024-byte chunks, writing only the count each read returned, until read
            // gives -1 at end of stream.
            byte[] fileReader = new byte[1024];

            body.contentLength();

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
