/*
 * Zips scanned paper files, uploads the archive to OSS, and then records the upload on the server.
 * toZip compresses on an IO worker and, if that succeeds, calls upLoadToOss. upLoadToOss asks
 * OssService for an object key, and the activity's ossService then uploads the zip under that key
 * while listeners forward progress and the result to the view. uploadToServer then sends the
 * record together with the start and end times captured during the upload, so it depends on those
 * earlier steps having run.
 */
package com.fenbetia.teamobile.presenter.scorecard;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.FileUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.view.scorecard.ScannerUploadViewInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Description：待上传页面的控制器，包含所需要的所有操作
 */


public class ScannerUploadPresenter extends BasePresenter {
    /**
     * One formatter shared by the start and end timestamps, so both are sent to the server in the
     * same text layout.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private ScannerUploadViewInterface view;
    /**
     * Built from the scan path and the user id, so every compression by the same user targets the
     * same file path.
     */
    private File zipFile = new File(TeaBaseContents.getScanPath(), App.getUserId_2() + ".zip");
    private String startUploadTime;  //  上传开始时间
    private String endUploadTime;  //  上传结束时间


    public ScannerUploadPresenter(ScannerUploadViewInterface view) {
        this.view = view;
    }


    /**
     * 压缩zip
     */
    public void toZip(final ArrayList<String> paperList) {
        // Compression runs on an RxJava IO scheduler worker, so finishZip and the upload that
        // follows are invoked from that background thread rather than the main thread.
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                if (FileUtil.filesToZip(paperList, zipFile.getAbsolutePath())) {
                    // The view receives the zip size in bytes on success, or 0 on failure, and in
                    // the failure case no upload starts.
                    view.finishZip(zipFile.length());
                    // 上传到阿里云上
                    upLoadToOss();
                } else
                    view.finishZip(0L);
            }
        });
    }


    public void upLoadToOss() {
        view.startUploadToOss();  //  准备上传
        // Taken before the key request, so the recorded start includes the time spent looking up
        // the OSS key.
        startUploadTime = mDateFormat.format(new Date());

        addSubscription(OssService.getInstance().getObject(".zip", getOssKeySubscriber()));
    }

    /**
     * 获取oss上文件名称的subscriber
     */

    private Subscriber<EditResult<String>> getOssKeySubscriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showToast("上传失败");
                view.onOssUploadError();
            }

            @Override
            public void onNext(EditResult<String> editResult) {
                // A null response reports the error to the view without a toast, while a
                // non-success title also shows "上传失败".
                if (editResult != null) {
                    String netResult = editResult.getTitle();
                    if ("Success".equalsIgnoreCase(netResult)) {
                        // The view is cast to BaseActivity to reach its ossService, so the view
                        // has to be a BaseActivity. The zip at its absolute path is uploaded under
                        // this key, with the result and progress listeners below attached.
                        String ossKey = editResult.getResultData();
                        ((BaseActivity) view).ossService.uploadFile(ossKey, zipFile.getAbsolutePath(), ossResultListener(), ossProgressListener());
                    } else {
                        view.showToast("上传失败");
                        view.onOssUploadError();
                    }
                } else
                    view.onOssUploadError();
            }

        };
    }


    /**
     * 接收上传进度变化的listener
     */
    private com.android.looedu.homework_lib.netBase.OssService.OnOssProgressListener ossProgressListener() {
        return new com.android.looedu.homework_lib.netBase.OssService.OnOssProgressListener() {
            @Override
            public void onProgress(int currentProgress) {
                // Forwards the progress value unchanged, on whatever thread the upload service
                // calls back.
                view.onUploadProgress(currentProgress);
            }
        };
    }

    /**
     * 接收上传成功或者失败的listener
     */
    private com.android.looedu.homework_lib.netBase.OssService.OnOssServiceResult ossResultListener() {
        return new com.android.looedu.homework_lib.netBase.OssService.OnOssServiceResult() {
            @Override
            public void onSuccesss(PutObjectRequest request, PutObjectResult result) {
                // Set only on success, so after a failed upload endUploadTime keeps whatever value
                // it held before.
                endUploadTime = mDateFormat.format(new Date());

                // The view receives the object key the zip was stored under.
                view.uploadOssSuccess(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                view.showToast("上传失败");
                view.onOssUploadError();
            }
        };
    }

    public void uploadToServer(String historyId, String serialNumber, int totalCount, String remark, String ossName) {
        // Both timestamps are read from fields. endUploadTime is assigned only by a successful OSS
        // upload, so if none has happened in this presenter's lifetime it is sent as null.
        addSubscription(HomeworkService.getInstance().addUploadRecord(historyId, serialNumber, totalCount, remark, ossName, startUploadTime, endUploadTime, new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showToast("上传服务器时异常！");
            }

            @Override
            public void onNext(EditResult<String> editResult) {
                if (editResult != null) {
                    // On failure the server's error text arrives in result, and the toast falls
                    // back to the generic message when that text is empty.
                    String checkCode = editResult.getResult();
                    String netResult = editResult.getTitle();

                    if ("Success".equalsIgnoreCase(netResult)) {
                        view.uploadSuccess();
                    } else {
                        view.showToast((TextUtils.isEmpty(checkCode) ? "上传服务器时异常！" : checkCode));
                    }
                } else {
                    view.showToast("上传服务器时异常！");
                }
            }
        }));
    }
}
