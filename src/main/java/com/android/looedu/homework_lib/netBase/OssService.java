/*
 * Wraps one OSSClient and bucket to upload local files under an object key, in two styles.
 * asyncPutImage reports by posting an event to RxBus from whichever thread the SDK calls back on,
 * and adds the file size on success. uploadFile reports to optional listeners and moves every
 * progress and result callback onto the main thread through one shared Handler, so listeners may
 * touch views. Both methods return at once, and nothing here cancels or retries an upload.
 */
package com.android.looedu.homework_lib.netBase;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.looedu.homework_lib.eventType.OssUpDataEventType;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;

import java.io.File;

/**
 * 阿里云OSS上传（BaseActivity.initOSS创建）。
 * asyncPutImage的结果以OssUpDataEventType发到RxBus；uploadFile的结果在主线程回调给监听器。
 */
public class OssService {
    private static final String TAG = "OssService";
    private final OSSClient mOss;
    private final String mBucket;
    /**
     * Bound to the main Looper, created once per service and shared by all uploads; posting to it
     * runs listener code on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public OssService(OSSClient oss, String bucketName) {
        mOss = oss;
        mBucket = bucketName;
    }

    /**
     * localPath is final because the success callback reads it later to measure the file.
     */
    public void asyncPutImage(String objectKey, final String localPath) {
        PutObjectRequest put = new PutObjectRequest(mBucket, objectKey, localPath);
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.i(TAG, "upload success: " + request.getObjectKey());
                // Posted on the SDK callback thread, not the main thread, so subscribers must
                // switch threads before touching views.
                OssUpDataEventType event = new OssUpDataEventType(OssUpDataEventType.UP_SUCESS, request);
                event.setPutObjectResult(result);
                // File.length() returns 0 if the file is gone by then, so the reported size can be
                // 0.
                event.setTotalSize(new File(localPath).length());
                RxBus.getInstance().post(event);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Logger.e(TAG, "upload failed: " + request.getObjectKey());
                // The failure event carries no exception details; clientException and
                // serviceException are dropped here.
                RxBus.getInstance().post(new OssUpDataEventType(OssUpDataEventType.UP_FAILE, request));
            }
        });
    }

    public void uploadFile(String objectKey, String localPath, final OnOssServiceResult resultListener,
                           final OnOssProgressListener progressListener) {
        PutObjectRequest put = new PutObjectRequest(mBucket, objectKey, localPath);
        // The progress callback is installed only when a listener is given, so passing null skips
        // the per-chunk posts to the main thread.
        if (progressListener != null) {
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // The zero-total guard avoids a division by zero. Multiplying before dividing
                    // keeps precision, and the long arithmetic avoids overflow on large files; for
                    // example, 512 of 2048 bytes gives 512*100/2048 = 25.
                    final int percent = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressListener.onProgress(percent);
                        }
                    });
                }
            });
        }
        // request, result and the exceptions are captured as final so the posted Runnables can use
        // them after the SDK callback returns.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                // The Runnable is posted even when resultListener is null; the null check runs
                // later, on the main thread.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListener != null) {
                            resultListener.onSuccesss(request, result);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException,
                                  final ServiceException serviceException) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListener != null) {
                            resultListener.onFailure(request, clientException, serviceException);
                        }
                    }
                });
            }
        });
    }

    public interface OnOssServiceResult {
        void onSuccesss(PutObjectRequest request, PutObjectResult result);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    public interface OnOssProgressListener {
        /**
         * Receives a whole percent, computed as currentSize*100/totalSize, and is always called on
         * the main thread.
         */
        void onProgress(int currentProgress);
    }
}
