/*
 * Uploads a recorded video file, then registers it against a homework question, and reports
 * progress and outcome through the view interface. updateVideo picks one of two chains from the
 * user's business pattern. The OSS chain fetches an object key, uploads the file to that key, then
 * reports the key, the name and the size. The file-server chain posts the file as multipart data,
 * then sends the returned URL to the correction service. Both chains read the class, homework,
 * question and order fields only when their final request is built, and each failure branch shows
 * a retry toast and dismisses the dialog that updateVideo opened.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.view.RecoderVideoUploadViewInterface;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class RecoderVideoUploadPresenter extends BasePresenter{

    /**
     * These ids and the order go into the final registration request of either chain; they stay
     * null or 0 until their setters run.
     */
    private String mHomeworkclassId;
    private String mHomeworkId;
    private String mQuestionId;
    private int mOrder;
    private RecoderVideoUploadViewInterface view;

    public RecoderVideoUploadPresenter(RecoderVideoUploadViewInterface viewInterface){
        view = viewInterface;
    }

    /**
     * When no file exists at the path, nothing happens and no dialog is shown, so the caller gets
     * no feedback. Only the string "1", compared ignoring case, selects the OSS chain; any other
     * value, including null, uses the file server.
     */
    public void updateVideo(String url) {
        final File updateFile = new File(url);
        if (updateFile.exists()) {
            view.showDialog();
            if ("1".equalsIgnoreCase(App.userModel.getBusinessPattern())) {
                upLoadVideoByOss(updateFile);
            } else {
                upLoadVideoByFile(updateFile);
            }
        }
    }

    private void upLoadVideoByOss(final File updateFile) {
        // Asks the server for an object key for a ".mp4" object; the reply goes to
        // getObjectKeySubscriber, which holds the file for the upload step.
        addSubscription(OssService.getInstance().getObject(".mp4", getObjectKeySubscriber(updateFile)));
    }

    private Subscriber<EditResult<String>> getObjectKeySubscriber(final File updateFile) {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToast("上传失败,请稍后重试！");
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<String> resultModel) {
                if (resultModel != null) {
                    String title = resultModel.getTitle();
                    String objectKey = resultModel.getResultData();

                    // This title check is case-sensitive, unlike the later result checks. The
                    // upload goes through the ossService field of the hosting activity, so view
                    // must be a BaseActivity or the cast throws ClassCastException.
                    if ("Success".equals(title)) {
                        ((BaseActivity)view).ossService.uploadFile(objectKey, updateFile.getAbsolutePath(), new com.android.looedu.homework_lib.netBase.OssService.OnOssServiceResult() {

                            @Override
                            public void onSuccesss(PutObjectRequest request, PutObjectResult result) {
                                // The key read back from the finished request is the one
                                // registered, together with the file name, its byte length and the
                                // stored ids; uploadResultSubscriber handles the reply and closes
                                // the dialog.
                                if(request != null){
                                    String key = request.getObjectKey();
                                    Logger.i(TAG, key);
                                    addSubscription(OssService.getInstance().uploadPicAndVic(key, 0, updateFile.getName(), updateFile.length(), mHomeworkclassId, mHomeworkId, mQuestionId, mOrder, null, uploadResultSubscriber()));
                                }else{
                                    view.showToast("上传失败,请稍后重试", Toast.LENGTH_SHORT);
                                    view.dismissDialog();
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // Logs whichever of the client or service exception is present;
                                // either leads to the same toast and dialog dismissal.
                                if(clientException != null){
                                    clientException.printStackTrace();
                                }
                                if (serviceException != null) {
                                    Log.e("ErrorCode", serviceException.getErrorCode());
                                    Log.e("RequestId", serviceException.getRequestId());
                                    Log.e("HostId", serviceException.getHostId());
                                    Log.e("RawMessage", serviceException.getRawMessage());
                                }
                                view.showToast("上传失败,请稍后重试", Toast.LENGTH_SHORT);
                                view.dismissDialog();
                            }
                        }, null);
                    }else{
                        view.showToast("上传失败,请稍后重试！");
                        view.dismissDialog();
                    }
                } else {
                    view.showToast("上传失败,请稍后重试！");
                    view.dismissDialog();
                }
            }
        };
    }

    /**
     * Handles the registration reply of the OSS chain. On a Success title it shows the server
     * message, or the default success text when that is empty, and calls uploadSuccess, leaving
     * the dialog to onCompleted. On any other title it prefers the server message over the default
     * failure text.
     */
    private Subscriber<EditResult<String>> uploadResultSubscriber() {
        return new Subscriber<EditResult<String>>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "uploadResultSubscriber onCompleted!");
                // onCompleted runs after onNext on a normal finish, so the failure branches of
                // onNext lead to dismissDialog being called twice.
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.i(TAG, "uploadResultSubscriber onError! MSG : " + e.getMessage());
                view.showToast("上传失败,请稍后重试！");
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<String> resultModel) {
                Logger.i(TAG, "uploadResultSubscriber onNext!");
                if (resultModel != null) {
                    String title = resultModel.getTitle();
                    String msg = resultModel.getResult();
                    if ("Success".equalsIgnoreCase(title)) {
                        view.showToast(TextUtils.isEmpty(msg) ? "点评成功！" : msg);
                        view.uploadSuccess();
                    } else {
                        view.showToast(TextUtils.isEmpty(msg) ? "上传失败,请稍后重试！" : msg);
                        view.dismissDialog();
                    }
                } else {
                    view.showToast("上传失败,请稍后重试！");
                    view.dismissDialog();
                }
            }
        };
    }

    /**
     * Sends the whole file as one form part named "file", wrapped in a one-element array for the
     * file server request.
     */
    private void upLoadVideoByFile(File updateFile) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), updateFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", updateFile.getName(), requestFile);
        addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(new MultipartBody.Part[]{body}, fileUploadSunscriber()));
    }

    /**
     * First step of the file-server chain. A Success title, compared ignoring case, passes the
     * returned data on to uploadCorrectVoice, and any other reply ends the chain with a toast.
     */
    private Subscriber<EditResult> fileUploadSunscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.i(TAG, "fileUploadSunscriber onCompleted!");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.i(TAG, "fileUploadSunscriber onError! MSG : " + e.getMessage());
                view.showToast("上传失败,请稍后重试！");
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult resultModel) {
                Logger.i(TAG, "fileUploadSunscriber onNext!");
                String failedDefaultMsg = "上传失败,请稍后重试！";
                if (resultModel != null) {
                    String title = resultModel.getTitle();
                    String msg = resultModel.getResult();
                    if ("Success".equalsIgnoreCase(title)) {
                        // The cast expects resultData to hold a String; any other type throws
                        // ClassCastException inside onNext.
                        String voiceUrl = (String) resultModel.getResultData();
                        addSubscription(HomeworkCorrectService.getInstance().uploadCorrectVoice(
                                mHomeworkclassId, mHomeworkId, mQuestionId, mOrder, voiceUrl,
                                fileUploadResultSubscriber()));
                    } else {
                        view.showToast(!TextUtils.isEmpty(msg) ? msg : failedDefaultMsg);
                        view.dismissDialog();
                    }
                } else {
                    view.showToast("上传失败,请稍后重试！");
                    view.dismissDialog();
                }
            }
        };
    }

    /**
     * Final step of the file-server chain, with the same toast, uploadSuccess and dismissal rules
     * as uploadResultSubscriber.
     */
    private Subscriber<EditResult> fileUploadResultSubscriber() {
        return new Subscriber<EditResult>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "fileUploadResultSubscriber onCompleted!");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.i(TAG, "fileUploadResultSubscriber onError! MSG : " + e.getMessage());
                view.showToast("上传失败,请稍后重试！");
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult resultModel) {
                Logger.i(TAG, "fileUploadResultSubscriber onNext!");
                if (resultModel != null) {
                    String title = resultModel.getTitle();
                    String msg = resultModel.getResult();
                    if ("Success".equalsIgnoreCase(title)) {
                        view.showToast(TextUtils.isEmpty(msg) ? "点评成功！" : msg);
                        view.uploadSuccess();
                    } else {
                        view.showToast(TextUtils.isEmpty(msg) ? "上传失败,请稍后重试！" : msg);
                        view.dismissDialog();
                    }
                } else {
                    view.showToast("上传失败,请稍后重试！");
                    view.dismissDialog();
                }
            }
        };
    }

    /**
     * The callbacks read these values only when they build their requests, so a value set while an
     * upload is running is the one that gets sent.
     */
    public void setHomeworkclassId(String id) {
        mHomeworkclassId = id;
    }

    public void setHomeworkId(String id) {
        mHomeworkId = id;
    }

    public void setQuestionId(String id) {
        mQuestionId = id;
    }

    public void setOrder(int order) {
        mOrder = order;
    }
}
