/*
 * Uploads voice, image, video and combined image-and-voice feedback for one homework question, and
 * reacts to bus events raised by the screen. Each upload picks a back end from the user's business
 * pattern. When the pattern is "1", OssService first supplies an object name, the activity's
 * ossService puts the file, and the address is reported once an OssUpDataEventType arrives on the
 * RxBus. Otherwise the files are posted as multipart to FileServerService, and the returned value
 * is passed on to HomeworkCorrectService. mPostType, the File fields and fileOrder are set when an
 * upload starts and read again in the bus handler, so they must stay unchanged until that upload
 * ends. The question identifiers must be set through the setters before any upload. The view is
 * cast to Context, Activity, FragmentActivity and EveryQueZuowenResultActivity, so it must be that
 * activity.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.eventType.OssUpDataEventType;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.DeleteImageEventype;
import com.fenbetia.teamobile.EventType.PostImageAndVoiceEvent;
import com.fenbetia.teamobile.EventType.TeaExplanationEventType;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.activity.EveryQueZuowenResultActivity;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.view.EveryQueZuowenResultViewInterface;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class EveryQueZuowenResultPresenter extends BasePresenter {

    private static final String TAG = "EveryQueZuowenResultPresenter";

    private EveryQueZuowenResultViewInterface view;
    private String mCurrentPath;
    /**
     * Request codes used by openAlbum. Results from the image album and the video picker come back
     * under these values.
     */
    public static int OPEN_SELECT_IMAGE = 1013;//选择图片
    public static int OPEN_SELECT_VIDEO = 1014;//选择视频
    public static int IANDV_SELECT_IMAGE = 1015;
    public static int IANDV_SELECT_VOICE = 1016;

    public static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * Request codes used by openCamera: 25 for a captured photo and 24 for a captured video.
     */
    public static final int REQUEST_CODE_VIDEO = 24;
    public static final int REQUEST_CODE_IMAGE = 25;

    private String mHomeworkClassId;  // 作业班级ID
    private String mHomeworkId;       // 作业ID
    private String mQuestionId;       // 题目ID
    private int mOrder;               // 题目编号

    //上传的类型，0：图片，1：视频，2：语音，3：图片和语音
    private int mPostType;

    //待上传的文件
    private List<File> shoudUploadFiles = null;

    /**
     * Files of the upload in progress, kept so the OSS result handler can send their names after
     * the put: mp3File for voice, videoFile for video and zipFile for the image archive.
     */
    File videoFile, mp3File, zipFile;

    /**
     * List position carried by the last PostImageAndVoiceEvent. It is stored before the event type
     * is checked, so every event updates it.
     */
    private int mImageAndVoicePosition;
    /**
     * Voice length from upLoadVoice. The OSS voice report sends it together with the address.
     */
    private int mVoiceTime;

    private FragmentManager mFragmentManager;
    private BaseFragment mFragment;

    /**
     * Comma-joined names of the files packed into the image-and-voice archive, in zip order. It is
     * sent only with the type 3 OSS report.
     */
    String fileOrder = "";

    public int getImageAndVoicePosition() {
        return mImageAndVoicePosition;
    }

    public void setImageAndVoicePosition(int imageAndVoicePosition) {
        mImageAndVoicePosition = imageAndVoicePosition;
    }

    /**
     * The bus subscriptions start here, so delete, OSS result, image-and-voice and explanation
     * events are received as soon as the presenter exists.
     */
    public EveryQueZuowenResultPresenter(EveryQueZuowenResultViewInterface view) {
        this.view = view;

        // The outcome of asyncPutImage is not returned to this class directly. It arrives later as
        // an OssUpDataEventType on this subscription, so this subscription must be live before any
        // OSS put starts.
        addSubscription(RxBus.getInstance().tObservable(DeleteImageEventype.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getDeleteImageEvent()));
        addSubscription(RxBus.getInstance().tObservable(OssUpDataEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getSubscriber()));

        /** 注册上传语音和图片的事件 */
        registerEvent(PostImageAndVoiceEvent.class, postImageAndVoiceSunscriber());
        /** 注册老师评讲 */
        registerEvent(TeaExplanationEventType.class, explanationSubscriber());

    }

    /**
     * 删除评讲
     *
     * @return
     */
    private Subscriber<TeaExplanationEventType> explanationSubscriber() {
        return new Subscriber<TeaExplanationEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TeaExplanationEventType teaExplanationEventType) {
                if (teaExplanationEventType != null) {
                    int type = teaExplanationEventType.getType();
                    // Only type 1 events that carry a payload open the confirm dialog. Other
                    // types, and a null payload, are ignored.
                    if (1 == type) {
                        final TeacherExplanationPojo teacherExplanationPojo = teaExplanationEventType.getData();
                        if (teacherExplanationPojo != null) {
                            // The view also serves as the Context for the dialog, so it must be an
                            // Activity that is still showing.
                            new SweetAlertDialog((Context) view, SweetAlertDialog.NORMAL_TYPE).setTitleText("删除评讲")
                                    .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    /* 删除 */
                                    view.showDialog();
                                    String explanationId = teacherExplanationPojo.getExplanationId();
                                    addSubscription(HomeworkService.getInstance().deleteExplanation(explanationId, new Subscriber<EditResult>() {
                                        @Override
                                        public void onCompleted() {
                                            view.dismissDialog();
                                            view.refreshData();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            view.dismissDialog();
                                            view.showToast("删除失败！");
                                        }

                                        @Override
                                        public void onNext(EditResult editResult) {
                                            if (editResult != null) {
                                                String title = editResult.getTitle();
                                                String result = editResult.getResult();
                                                // The server's result text becomes the toast. An
                                                // empty result gives an empty toast.
                                                view.showToast(TextUtils.isEmpty(result) ? "" : result);
                                            } else {
                                                view.showToast("删除失败！");
                                            }
                                        }
                                    }));
                                }
                            }).setContentText("是否删除该评讲？").show();
                        }
                    }
                }
            }


        };
    }

    /**
     * 处理上传图片和语音的事件：1，选择图片
     */
    private Subscriber<PostImageAndVoiceEvent> postImageAndVoiceSunscriber() {
        return new Subscriber<PostImageAndVoiceEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PostImageAndVoiceEvent postImageAndVoiceEvent) {

                if (postImageAndVoiceEvent != null) {
                    int type = postImageAndVoiceEvent.getType();
                    // The position is saved for every event type, so it stays current even for
                    // types that trigger nothing here.
                    mImageAndVoicePosition = postImageAndVoiceEvent.getPosition();
                    if (type == 1) {
                        // For type 1, the number of images already chosen is handed to the view
                        // along with the request to pick more.
                        int imageCount = postImageAndVoiceEvent.getCurrentCount();
                        view.selectPostImage(imageCount);
                    }
                }

            }
        };
    }

    /**
     * Handles the bus result of an OSS put. Type 1 means the put finished and its address must now
     * be reported. Type 2 closes the loading dialog and shows a failure toast.
     */
    private Subscriber<? super OssUpDataEventType> getSubscriber() {
        return new Subscriber<OssUpDataEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Toast.makeText((Context) view, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(OssUpDataEventType ossUpDataEventType) {
                if (ossUpDataEventType != null) {

                    int type = ossUpDataEventType.getType();
                    if (type == 1) {
                        String businessObject = App.userModel.getUserId();
                        PutObjectRequest putObjectRequest = ossUpDataEventType.getPutObjectRequest();
                        long totalSize = ossUpDataEventType.getTotalSize();
                        if (putObjectRequest != null) {
                            // The public address is a fixed host prefix followed by the object
                            // key. For example, a key "k/abc.mp3" becomes that prefix plus
                            // "k/abc.mp3".
                            String fileName = "http://oss.fenbetia.com/" + putObjectRequest.getObjectKey();
                            // mPostType must still hold the type of the upload that started the
                            // put. It selects the file name sent: voice sends its duration and a
                            // size of 0, the image zip and video send totalSize, and
                            // image-and-voice calls uploadPicAndVic with "pic_vc.zip" and
                            // fileOrder.
                            if (mPostType == 2) {
                                addSubscription(OssService.getInstance().uploadVoice(fileName, mVoiceTime, mp3File.getName(), 0, mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, getUpData2OssSubcriber()));
                            } else if (mPostType == 0) {
                                addSubscription(OssService.getInstance().uploadVoice(fileName, 0, zipFile.getName(), totalSize, mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, getUpData2OssSubcriber()));
                            } else if (mPostType == 1) {
                                addSubscription(OssService.getInstance().uploadVoice(fileName, 0, videoFile.getName(), totalSize, mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, getUpData2OssSubcriber()));
                            } else if (mPostType == 3) {
                                addSubscription(OssService.getInstance().uploadPicAndVic(fileName, 0, "pic_vc.zip", 0, mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, fileOrder, getUpData2OssSubcriber()));
                            }

                        }

                    } else if (type == 2) {
                        view.dismissDialog();
                        Toast.makeText((Context) view, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * Final step of every OSS upload: it reacts to the server accepting the reported address.
     */
    private Subscriber<EditResult<String>> getUpData2OssSubcriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult<String> stringEditResult) {

                if (stringEditResult != null) {
                    String title = stringEditResult.getTitle();
                    // The title is upper-cased before comparing, so "Success" and "SUCCESS" both
                    // count as success.
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        Toast.makeText(App.getInstance(), stringEditResult.getResult(), Toast.LENGTH_SHORT).show();
                        view.dismissDialog();
                        // Which upload dialog closes depends on mPostType: 2 closes the voice
                        // dialog, 0 or 1 the image dialog, and 3 the combined dialog.
                        if (mPostType == 2) {
                            view.dismissVoiceDialog();
                        } else if (mPostType == 0 || mPostType == 1) {
                            view.dismissImageDialog();
                        } else if (mPostType == 3) {
                            view.dismissImageAndVoiceDialog();
                        }
                        view.refreshData();
                        /*清空本地语音、图片和视频文件*/
                        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), stringEditResult.getResult(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private Subscriber<EditResult<String>> getVoiceSubcriber() {
        return null;
    }

    /**
     * 切换碎片
     */
    public void switchContent(@IdRes int viewId, BaseFragment from, BaseFragment to, int position) {
        // Nothing happens when to is already the current fragment, so repeated clicks on the same
        // tab commit no transaction.
        if (mFragment != to) {
            mFragment = to;
            // The manager is fetched once, on first use, from the view, which must be a
            // FragmentActivity.
            if (mFragmentManager == null){
                mFragmentManager = ((FragmentActivity)view).getSupportFragmentManager();
            }
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // A fragment not yet added is added under its position as tag (position 2 gives tag
            // "2") and the previous fragment is hidden. An added fragment is only shown again, so
            // its state survives switches.
            if (!to.isAdded()) {
                if (from == null) {
                    transaction.add(viewId, to, String.valueOf(position)).show(to).commit();
                } else {
                    transaction.hide(from).add(viewId, to, String.valueOf(position)).commit();
                }
            } else {
                transaction.hide(from).show(to).commit();
            }
        }

    }

    public void upLoadVoice(File file, int duration) {
        mVoiceTime = duration;
        // Type 2 sends getOssObjectName, upData2Oss and the OSS result handler down their voice
        // branches.
        mPostType = 2;
        // A missing or zero-length file is refused with a toast, and no loading dialog is opened.
        if (file.exists() && file.length() > 0) {
            view.showDialog();
            String businessPattern = App.userModel.getBusinessPattern();
            mp3File = file;
            // Business pattern "1" selects object storage. Any other value, including null, uses
            // the file server.
            if ("1".equals(businessPattern)) {
                /** OSS文件服务器*/
                getOssObjectName();
            } else {
                /** Server文件服务器*/
                upVoice2FileServer(file, duration);
            }
        } else {
            Toast.makeText(App.getInstance(), "语音文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a voice upload asks for its name here, with the ".mp3" suffix. Images and video ask
     * from PostFiles with their own suffix.
     */
    private void getOssObjectName() {
        if (mPostType == 2) {
            addSubscription(OssService.getInstance().getObject(".mp3", getObjectNameSubcriber()));
        }
    }

    /**
     * Shared by the voice, image and video paths. The server returns an object name for the
     * requested suffix, and upData2Oss puts the pending file under that name.
     */
    private Subscriber<EditResult<String>> getObjectNameSubcriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Toast.makeText((Context) view, "获取文件名失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult<String> stringEditResult) {
                if (stringEditResult != null) {
                    String title = stringEditResult.getTitle();
                    String resultData = stringEditResult.getResultData();
                    // Only a title of exactly "Success" continues, because this comparison is
                    // case-sensitive. Any other title closes the dialog with a toast.
                    if ("Success".equals(title)) {
                        upData2Oss(resultData);
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Context) view, "获取文件名失败", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };
    }

    /**
     * Starts the put for the file that the current mPostType refers to. The result returns later
     * as an OssUpDataEventType handled in getSubscriber.
     */
    private void upData2Oss(String fileName) {
        if (mPostType == 2) {
            ((EveryQueZuowenResultActivity) view).ossService.asyncPutImage(fileName, mp3File.getAbsolutePath());
        } else if (mPostType == 0) {
            upImages2Oss(fileName);
        } else if (mPostType == 1) {
            ((EveryQueZuowenResultActivity) view).ossService.asyncPutImage(fileName, videoFile.getAbsolutePath());
        }
    }

    /**
     * Packs every file from the last PostFiles call into attach.zip and puts that archive. zipFile
     * is kept in the field so the bus handler can report its name.
     */
    private void upImages2Oss(String fileName) {
        zipFile = new File(TeaBaseContents.getimages2ZipDir(), "attach.zip");
        List<String> paths = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                paths.add(images.get(i).getAbsolutePath());
            }
        }
        // The empty target is created first if it is absent. A failed create is only logged, and
        // zipping is still attempted.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If zipping fails, no put starts and the dialog is closed here, because no bus event will
        // follow.
        boolean filesToZip = FileUtil.filesToZip(paths, zipFile.getAbsolutePath());
        if (filesToZip) {
            ((EveryQueZuowenResultActivity) view).ossService.asyncPutImage(fileName, zipFile.getAbsolutePath());
        } else {
            view.dismissDialog();
            Toast.makeText((Context) view, "压缩失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传语音到自己的文件服务器
     *
     * @param file
     * @param mVoiceTime
     */
    private void upVoice2FileServer(File file, int mVoiceTime) {
        // The file and the duration both go as multipart/form-data bodies. The duration is sent as
        // its decimal text, for example 12 becomes "12".
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        RequestBody durateionBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mVoiceTime));
        addSubscription(FileServerService.getInstance().upLoadVoiceconmentToServer(new MultipartBody.Part[]{part}, durateionBody, getUpLoadFileSubscriber()));
    }

    /**
     * Second step of the file-server voice path. A success response carries a value that is then
     * reported together with the question identifiers.
     */
    private Subscriber<EditResult> getUpLoadFileSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getUpLoadFileSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUpLoadFileSubscriber onNext -- " + editResult.getResultData());
                    String title = editResult.getTitle();
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        // The result data is cast to String and passed as the userId argument of
                        // uploadCorrectVoice.
                        String userId = (String) editResult.getResultData();
                        //上传语音
                        uploadCorrectVoice(userId);
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 提交已上传的语音地址
     */
    public void uploadCorrectVoice(String userId) {
        // Sends the stored question identifiers, so setHomeworkClassId and the other setters must
        // have been called before the upload started.
        addSubscription(HomeworkCorrectService.getInstance().uploadCorrectVoice(mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, userId, getUploadVoiceSubscriber()));
    }

    /**
     * Last step of the file-server voice path. On success it closes the voice dialog and the
     * loading dialog, then reloads the view.
     */
    private Subscriber<EditResult> getUploadVoiceSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getUploadVoiceSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUploadVoiceSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + editResult.getResultData());
                    String title = editResult.getTitle();
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传语音成功！", Toast.LENGTH_SHORT).show();
                        view.dismissVoiceDialog();
                        view.dismissDialog();
                        view.refreshData();
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传语音失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 打开照相机
     *
     * @param activity
     */
    public void openCamera(EveryQueZuowenResultActivity activity, int type) {
        Intent intent;
        // Type 0 captures a photo. Any other value captures a video.
        if (type == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        final PackageManager packageManager = activity.getPackageManager();
        // If no installed app handles the capture intent, the method returns without launching
        // anything and without a toast.
        if (intent.resolveActivity(packageManager) != null) {
            try {
                // A null file means the storage holding the target is not mounted, so no capture
                // starts.
                File file = createFile(type);
                if (file != null) {
                    // The path is stored before launching because the capture app writes to it,
                    // and getCurrentPath returns it once the capture is done.
                    mCurrentPath = file.getAbsolutePath();
                    String pkg = ((Activity) view).getPackageName();
                    // The content URI authority is the package name plus ".fileprovider", which
                    // must match a FileProvider declared for this app.
                    Uri photoUri = FileProvider.getUriForFile(((Activity) view), pkg + ".fileprovider", new File(mCurrentPath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    //针对Android7.0，需要通过FLAG_GRANT_WRITE_URI_PERMISSION授予7.0应用间共享文件的权限
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    //针对Android 5.0以下，需要通过FLAG_GRANT_READ/WRITE_URI_PERMISSION动态授权
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        // On systems before Lollipop, every app that can handle the intent is
                        // granted read and write access to the URI, one app at a time.
                        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            activity.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    }
                    // The request code tells the result which kind was captured:
                    // REQUEST_CODE_IMAGE (25) or REQUEST_CODE_VIDEO (24).
                    if (type == 0) {
                        activity.startActivityForResult(intent, REQUEST_CODE_IMAGE);
                    } else {
                        activity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Builds a timestamped target. A photo taken at 14:05:09 becomes JPEG_<yyyyMMdd>_140509.jpg,
     * and a video becomes Video_<stamp>.mp4 in the same image directory. Returns null when that
     * storage is not mounted.
     */
    private File createFile(int type) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = null;
        if (type == 0) {
            String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
            file = new File(TeaBaseContents.getRecordImagePath(), imageFileName);
        } else {
            String imageFileName = String.format("Video_%s.mp4", timeStamp);
            file = new File(TeaBaseContents.getRecordImagePath(), imageFileName);
        }
        String state = EnvironmentCompat.getStorageState(file);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return file;
    }

    /**
     * 上传图片
     *
     * @param images
     */
    public void upLoadimges(final List<String> images, int tag) {
        // tag is the post type: 1 uploads one video unchanged, and any other value compresses
        // images first.
        mPostType = tag;
        // Cleared so files from an earlier call are never posted by this one.
        shoudUploadFiles = null;
        if (1 == mPostType) {
            /* 上传视频判断是否大于200M*/
            if (images != null && images.size() == 1) {
                String path = images.get(0);
                File file = new File(path);
                if (file.exists()) {
                    // 209715200 bytes is 200 × 1024 × 1024, the 200M limit, and an existing larger
                    // file is refused. A path that does not exist skips this check and is still
                    // posted.
                    if (file.length() > 209715200) {
                        view.showToast("视频太大，请选择小于200M的视频！", 0);
                        view.dismissDialog();
                        return;
                    }
                }
                view.showDialog();
                shoudUploadFiles = new ArrayList<>();
                shoudUploadFiles.add(new File(images.get(0)));
                PostFiles(shoudUploadFiles);
            } else {
                view.showToast("每次只能上传一个视频！", 0);
            }
        } else {
            view.showDialog();
            // Compression runs on an io thread and results return on the main thread.
            // ignoreBy(300) tells Luban to leave small images as they are, and the rest are
            // written to its cache directory.
            Observable.just(images).observeOn(Schedulers.io()).map(new Func1<List<String>, List<File>>() {
                @Override
                public List<File> call(List<String> list) {
                    List<File> files = null;
                    try {
                        files = Luban.with((Activity) view).load(list).ignoreBy(300).setTargetDir(BaseContents.getLubanCacheDir()).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return files;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
                @Override
                public void onCompleted() {
                    Logger.i(TAG, "压缩完成！");
                    // onNext has already stored the compressed list by the time onCompleted runs,
                    // so PostFiles receives the compressed files.
                    PostFiles(shoudUploadFiles);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.i(TAG, "压缩失败！");
                    // On any compression error, the original paths that still exist are posted
                    // uncompressed.
                    List<File> newImages = new ArrayList<>();
                    File file = null;
                    for (int i = 0; i < images.size(); i++) {
                        file = new File(images.get(i));
                        if (file.exists()) {
                            newImages.add(file);
                        }
                    }
                    PostFiles(newImages);
                }

                @Override
                public void onNext(List<File> files) {
                    shoudUploadFiles = files;
                    for (int i = 0; i < files.size(); i++) {
                        Logger.i(TAG, files.get(i).getAbsolutePath() + " --- " + files.get(i).length());
                    }
                }
            });
        }
    }

    /**
     * Files of the upload in progress. PostFiles copies them in, and upImages2Oss reads them after
     * the name request returns.
     */
    List<File> images;

    /**
     * Routes the chosen files to a back end. OSS asks for an object name first (".zip" for images,
     * the video's own suffix for video), while the file server receives the files directly.
     */
    private void PostFiles(List<File> files) {
        images = new ArrayList<>();
        images.addAll(files);
        String businessPattern = App.userModel.getBusinessPattern();
        if ("1".equals(businessPattern)) {
            if (mPostType == 0) {
                addSubscription(OssService.getInstance().getObject(".zip", getObjectNameSubcriber()));
            } else {
                if (images != null && images.size() == 1) {
                    videoFile = images.get(0);
                    if (videoFile.exists()) {
                        // The suffix runs from the last '.' to the end, so /x/Video_1.mp4 gives
                        // ".mp4". It becomes the extension of the object name.
                        String suffix = videoFile.getAbsolutePath().substring(videoFile.getAbsolutePath().lastIndexOf("."), videoFile.getAbsolutePath().length());
                        addSubscription(OssService.getInstance().getObject(suffix, getObjectNameSubcriber()));
                    }
                }
            }
        } else {
            upImages2FielServer(files);
        }
    }

    /**
     * 把文件上传到自己服务器
     *
     * @param files
     */
    private void upImages2FielServer(List<File> files) {
        MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i) != null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
                String fileName = files.get(i).getName();
                // Each part is renamed to the current millisecond count plus its old extension, so
                // "a.jpg" becomes "<millis>.jpg". A name with no dot, or only a leading dot,
                // becomes just the millisecond count.
                if (!TextUtils.isEmpty(fileName)) {
                    int index = fileName.lastIndexOf(".");
                    if (index > 0) {
                        fileName = System.currentTimeMillis() + fileName.substring(index);
                    } else {
                        fileName = String.valueOf(System.currentTimeMillis());
                    }
                }

                parts[i] = MultipartBody.Part.createFormData("file", fileName, requestBody);
            }
        }
        // All parts go in one request, whether they are images or a single video.
        addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(parts, getUpLoadImaFileSubscriber()));
    }

    /**
     * Handles the file-server response for images or video. A success value is reported through
     * HomeworkCorrectService.uploadImage.
     */
    private Subscriber<EditResult> getUpLoadImaFileSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                // On completion the compression cache and the movies directory are emptied. A
                // failure there is only logged.
                view.dismissDialog();
                Logger.i(TAG, "getUpLoadFileSubscriber onCompleted");
                try {
                    FileUtil.clearDirectory(BaseContents.getLubanCacheDir());
                    FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUpLoadFileSubscriber onNext -- " + editResult.getResultData());
                    String title = editResult.getTitle();
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        String userId = (String) editResult.getResultData();
                        //提交已上传的文件地址
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage(mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, userId, getUploadImageSubscriber()));
                    } else {
                        view.dismissDialog();
                        Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Last step of the file-server image and video path. On success it closes the image dialog and
     * the loading dialog, then reloads the view.
     */
    private Subscriber<EditResult> getUploadImageSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + editResult.getResultData());
                    String title = editResult.getTitle();
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissImageDialog();
                        view.dismissDialog();
                        view.refreshData();
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }


    public void openAlbum(EveryQueZuowenResultActivity everyQueZuowenResultActivity, int type, List<String> images) {
        // Type 0 opens the image album, capped at nine images minus those already chosen, so 4
        // chosen allow 5 more and 9 chosen show a toast. Other types open the system video picker
        // unless one video is already chosen.
        if (type == 0) {
            int count = 9;
            if (images != null && images.size() > 0) {
                count = count - images.size();
            }
            if (count == 0) {
                Toast.makeText((Context) view, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
            } else {
                Album.startAlbum(everyQueZuowenResultActivity, OPEN_SELECT_IMAGE, count, -13715328, -13715328);
            }
        } else {
            if (images != null && images.size() == 1) {
                Toast.makeText((Context) view, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
            } else {
                // Starting the picker can throw when no app handles the intent. That case is
                // reported with a toast instead of propagating.
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    everyQueZuowenResultActivity.startActivityForResult(intent, OPEN_SELECT_VIDEO);
                }catch (Exception e){
                    view.showToast("打开文件选择器失败！", 0);
                }

            }

        }

    }

    /**
     * Type 1 asks the view to confirm deleting the item at the given position, and type 2 the
     * pager item at that position. Other types are ignored.
     */
    private Subscriber<? super DeleteImageEventype> getDeleteImageEvent() {
        return new Subscriber<DeleteImageEventype>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DeleteImageEventype deleteImageEventype) {
                int type = deleteImageEventype.getType();
                if (type == 1) {
                    int position = deleteImageEventype.getPostion();
                    view.showdeleteDialog(position);
                } else if (type == 2) {
                    int position = deleteImageEventype.getPostion();
                    view.showdeletePagerDialog(position);
                }
            }


        };
    }

    /**
     * 提交图片和语音
     *
     * @param paths
     * @param posVoices
     */
    public void uploadImageAndVoice(final ArrayList<String> paths, final ArrayList<PostVoice> posVoices) {
        view.showDialog();
        // Type 3 makes the OSS result handler report the archive together with fileOrder.
        mPostType = 3;
        // Holds the image paths that are finally posted: compressed paths on success, the original
        // paths on error, and none when no images were given.
        final List<String> newImagePath = new ArrayList<>();
        if (paths != null && paths.size() > 0) {
            Observable.just(paths).observeOn(Schedulers.io()).map(new Func1<List<String>, List<File>>() {
                @Override
                public List<File> call(List<String> list) {
                    List<File> files = null;
                    try {
                        // Compressed images are written into the record image directory. The
                        // archive is built in that same directory, and it is cleared after a
                        // successful upload.
                        files = Luban.with((Activity) view).load(list).ignoreBy(300).setTargetDir(TeaBaseContents.getRecordImagePath()).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return files;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
                @Override
                public void onCompleted() {
                    Logger.i(TAG, "压缩完成！");
                    PostImageAndVoiceFiles(newImagePath, posVoices);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.i(TAG, "压缩失败！");
                    List<File> newImages = new ArrayList<>();
                    newImagePath.clear();
                    // On a compression error the original paths are used as they are, including
                    // any that no longer exist.
                    newImagePath.addAll(paths);
                    PostImageAndVoiceFiles(newImagePath, posVoices);
                }

                @Override
                public void onNext(List<File> files) {
                    newImagePath.clear();
                    for (int i = 0; i < files.size(); i++) {
                        Logger.i(TAG, files.get(i).getAbsolutePath() + " --- " + files.get(i).length());
                        newImagePath.add(files.get(i).getAbsolutePath());
                    }
                }
            });
        } else {
            // With no images, only the voice files are posted.
            PostImageAndVoiceFiles(newImagePath, posVoices);
        }
    }

    /**
     * Images come first and voices after, each group in list order. This is the order the OSS path
     * records in fileOrder.
     */
    private void PostImageAndVoiceFiles(List<String> paths, ArrayList<PostVoice> posVoices) {
        List<File> files = new ArrayList<>();
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                files.add(new File(path));
            }
        }
        if (posVoices != null && posVoices.size() > 0) {
            for (PostVoice posVoice : posVoices) {
                files.add(new File(posVoice.getPath()));
            }
        }
        //上传至OSS
        if ("1".equals(App.userModel.getBusinessPattern())) {
            // The OSS path requests a ".zip" object name and hands the file list to the
            // subscriber, because the archive is built only once the name is known.
            addSubscription(OssService.getInstance().getObject(".zip", getImAndVoKey(files)));
        } else {
            //上传至自己服务器
            MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i) != null && files.get(i).exists()) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
                    // Each existing file becomes a part named after the file itself, without the
                    // millisecond renaming used for single image uploads.
                    parts[i] = MultipartBody.Part.createFormData("file", files.get(i).getName(), requestBody);
                }
            }
            addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(parts, getUpLoadImAndVoSubscriber()));
        }
    }

    /**
     * File-server response for the image-and-voice path. Success passes the returned value to
     * uploadImage, with the question identifiers read through the getters.
     */
    private Subscriber<EditResult> getUpLoadImAndVoSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getUpLoadImAndVoSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadImAndVoSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUpLoadImAndVoSubscriber onNext -- " + editResult.getResultData());
                    String title = editResult.getTitle();
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        String userId = (String) editResult.getResultData();
                        //提交已上传的图片和语音地址
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage(getHomeworkClassId(), getHomeworkId(), getQuestionId(), getOrder(), userId, serviceImAndVoSubscriber()));
                    } else {
                        view.dismissDialog();
                        Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Last step of the file-server image-and-voice path. On success it closes the combined dialog,
     * reloads the view and clears the local voice, image and movie directories.
     */
    private Subscriber<EditResult> serviceImAndVoSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText(((Activity) view), "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + editResult.getResultData());
                    String title = editResult.getTitle();
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissImageAndVoiceDialog();
                        view.dismissDialog();
                        view.refreshData();
                        /*清空本地语音、图片和视频文件*/
                        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Receives the object name for the archive. The title check ignores case, and on success the
     * captured file list continues to uploadImAndVoToOss.
     */
    private Subscriber<EditResult<String>> getImAndVoKey(final List<File> allFilePath) {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast("上传失败！", 0);

            }

            @Override
            public void onNext(EditResult<String> editResult) {
                if (editResult != null) {
                    String title = editResult.getTitle();
                    if ("Success".equalsIgnoreCase(title)) {
                        String resultData = editResult.getResultData();
                        uploadImAndVoToOss(resultData, allFilePath);
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Context) view, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * Zips every existing file into pic_vc.zip in the record image directory and puts it under the
     * given object name.
     */
    private void uploadImAndVoToOss(String resultData, List<File> allFilePath) {
        File zipFile = new File(TeaBaseContents.getRecordImagePath(), "pic_vc.zip");
        StringBuilder fileName = new StringBuilder();
        if (allFilePath != null && allFilePath.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (File file : allFilePath) {
                if (file != null && file.exists()) {
                    paths.add(file.getAbsolutePath());
                    // Names are joined with commas in zip order and the trailing comma is removed,
                    // so a.jpg, b.jpg and v1.mp3 give "a.jpg,b.jpg,v1.mp3". With no existing
                    // files, fileOrder becomes empty.
                    fileName.append(file.getName());
                    fileName.append(",");
                }
            }
            if ( fileName.length() > 0){
                fileName.deleteCharAt(fileName.length() - 1);
            }
            fileOrder = fileName.toString();
            Logger.i(TAG,"上传的文件的顺序 ："+ (TextUtils.isEmpty(fileOrder) ? "无" : fileOrder));
            boolean filesToZip = FileUtil.filesToZip(paths, zipFile.getAbsolutePath());
            // The put starts only when zipping succeeds. The OSS result handler then reports
            // "pic_vc.zip" with fileOrder.
            if (filesToZip) {
                ((BaseActivity) view).ossService.asyncPutImage(resultData, zipFile.getAbsolutePath());
            }
        }
    }

    /**
     * The question identifiers are sent in every report call, so they must be set before any
     * upload starts.
     */
    public void setHomeworkClassId(String mHomeworkClassId) {
        this.mHomeworkClassId = mHomeworkClassId;
    }

    public void setHomeworkId(String mHomeworkId) {
        this.mHomeworkId = mHomeworkId;
    }

    public void setQuestionId(String mQuestionId) {
        this.mQuestionId = mQuestionId;
    }

    public void setOrder(int mOrder) {
        this.mOrder = mOrder;
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public int getOrder() {
        return mOrder;
    }

    /**
     * Path of the last camera target chosen in openCamera, or null before any capture has started.
     */
    public String getCurrentPath() {
        return mCurrentPath;
    }
}
