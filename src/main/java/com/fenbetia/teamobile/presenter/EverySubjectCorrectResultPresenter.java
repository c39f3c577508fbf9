/*
 * Drives a screen that shows how students answered one sub-question and lets the teacher attach
 * correction media to that question: voice, images, a video, or images and voice together.
 * setQuestionDetail splits the answers into right, wrong and other lists and sends the header
 * counts to the view. Each upload first sets mPostType and keeps its files in fields. The user's
 * businessPattern then picks the route. With "1" the code asks OssService for an object name, the
 * activity's ossService puts the file, and an OssUpDataEventType arriving on RxBus makes
 * getSubscriber register the stored URL. With any other value the files go to FileServerService as
 * multipart, and the returned name is registered through HomeworkCorrectService. Bus events from
 * other components open the delete, image-picking, composed-image and explanation-delete flows on
 * the view.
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
import com.fenbetia.teamobile.EventType.ComposeImgEventType;
import com.fenbetia.teamobile.EventType.DeleteImageEventype;
import com.fenbetia.teamobile.EventType.PostImageAndVoiceEvent;
import com.fenbetia.teamobile.EventType.TeaExplanationEventType;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.activity.EverySubjectCorrectResultActivity;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.view.EverySubjectCorrectResultViewInterface;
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

/**
 * The view is cast to Context, Activity, FragmentActivity, EverySubjectCorrectResultActivity and
 * BaseActivity in different methods, so the object passed to the constructor must be an activity
 * that is all of these.
 */
public class EverySubjectCorrectResultPresenter extends BasePresenter {

    private final String TAG = "EverySubjectCorrectResultPresenter";
    /**
     * This is both the callback target for every result and, through casts, the Context used for
     * toasts, dialogs, the fragment manager and the camera and album intents.
     */
    private EverySubjectCorrectResultViewInterface view;

    private String mQuestionType;//大题
    private String mQuestionTitle;//小题题目
    private QuestionExamPaperAndAnswerBase mQuestionDetail;
    /**
     * This is a copy of the detail's answer list. The three lists below split the same entries by
     * each answer's right value.
     */
    private List<QuestionExamPaperStuAnswer> allStuList;//所有学生的答题情况
    private List<QuestionExamPaperStuAnswer> rightStuList;//答对的学生列表
    private List<QuestionExamPaperStuAnswer> wrongStuList;//答错的学生列表
    /**
     * Holds answers whose right value is not "0", "1" or "2", including a null value.
     */
    private List<QuestionExamPaperStuAnswer> otherStuList;//其他状态的学生列表

    //请求码
    public static final int REQUEST_CODE_IMAGE = 25;
    /**
     * Passed by openCamera when recording video. REQUEST_CODE_IMAGE is passed for photos, and the
     * activity's result handling must match both codes.
     */
    public static final int REQUEST_CODE_VIDEO = 24;
    public static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Request code for the system video picker opened by openAlbum.
     */
    public static int OPEN_SELECT_VIDEO = 1014;
    /**
     * Request code handed to Album.startAlbum when picking images.
     */
    public static int OPEN_SELECT_IMAGE = 1013;
    public static int IANDV_SELECT_IMAGE = 1015;
    public static int IANDV_SELECT_VOICE = 1016;

    //数据
    private String mHomeworkClassId;
    /**
     * The class id, homework id, question id and order together name the target of every
     * registration call on both routes.
     */
    private String mHomeworkId;
    private String mQuestionId;
    private int mOrder;

    //上传
    private int mVoiceTime;
    /**
     * Absolute path the camera app is told to write into. The activity reads it back through
     * getCurrentPath once the capture returns.
     */
    private String mCurrentPath;
    // 0 图片, 1 视频, 2 语音, 3 图片和语音
    private int mPostType;
    /**
     * Updated by every PostImageAndVoiceEvent and then passed to editPostImage for type 3 events.
     */
    private int mImageAndVoicePosition;

    /**
     * Archive built by upImages2Oss. getSubscriber sends its name when registering an image
     * upload.
     */
    File zipFile;
    /**
     * Voice file stored by upLoadVoice. Its name goes with the voice registration on the
     * object-storage route.
     */
    File mp3File;
    /**
     * Set by PostFiles on the object-storage route. Its name is sent when registering a video.
     */
    File videoFile;
    /**
     * Filled by PostFiles. upImages2Oss zips every entry of this list.
     */
    List<File> images;
    /**
     * Holds the compressed output of Luban between onNext and onCompleted. It is reset to null at
     * the start of each upLoadimges call.
     */
    private List<File> shoudUploadFiles = null;

    /**
     * Comma-joined names of the files inside pic_vc.zip, in zip order. It is sent only with the
     * type 3 registration.
     */
    String fileOrder = "";

    /**
     * The fragment last passed to switchContent as the next one. It lets a repeated request for
     * the same fragment be skipped.
     */
    private BaseFragment mFragment;
    private FragmentManager mFragmentManager;

    public EverySubjectCorrectResultPresenter(EverySubjectCorrectResultViewInterface view) {
        this.view = view;

        // The delete-image and object-storage events come straight from RxBus through
        // RxUtil.rxSchedulerHelper, and their subscriptions are kept with addSubscription.
        // getSubscriber turns the object-storage event into the registration call, so every
        // object-storage upload depends on this subscription.
        addSubscription(RxBus.getInstance().tObservable(DeleteImageEventype.class)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(getDeleteImageEvent()));

        addSubscription(RxBus.getInstance().tObservable(OssUpDataEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getSubscriber()));
        // The other three event types go through the base presenter's registerEvent, each paired
        // with its own subscriber.
        registerEvent(PostImageAndVoiceEvent.class, postImageAndVoiceSunscriber());
        registerEvent(ComposeImgEventType.class, composeImageSubscriber());
        registerEvent(TeaExplanationEventType.class, explanationSubscriber());
    }

    public int getImageAndVoicePosition() {
        return mImageAndVoicePosition;
    }

    public void setImageAndVoicePosition(int imageAndVoicePosition) {
        this.mImageAndVoicePosition = imageAndVoicePosition;
    }

    /**
     * Reacts to explanation events. Only type 1, deletion, does anything, and only when the event
     * carries data. Null events and other types are ignored.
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
            public void onNext(TeaExplanationEventType eventType) {
                if (eventType != null){
                    // 1: 删除评讲
                    if (eventType.getType() == 1){
                        final TeacherExplanationPojo data = eventType.getData();
                        if (data != null) {
                            // Asks for confirmation in a SweetAlertDialog built on the view as
                            // Context. Cancel only closes it, while confirm closes it, shows the
                            // busy dialog and sends the delete request for this explanation id.
                            new SweetAlertDialog((Context) view, SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText("删除评讲")
                                    .setCancelText("取消")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                        }
                                    })
                                    .setConfirmText("确定")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            view.showDialog();
                                            // The refresh runs in onCompleted rather than onNext,
                                            // so any finished reply refreshes the list. Only
                                            // onError skips the refresh and shows the failure
                                            // toast.
                                            addSubscription(HomeworkService.getInstance().deleteExplanation(data.getExplanationId(), new Subscriber<EditResult>() {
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
                                                    // The toast shows whatever result string the server
                                                    // sends, or an empty text when it is blank. The
                                                    // title is not checked here, so the server's own
                                                    // wording tells the teacher whether deletion worked.
                                                    if (editResult != null) {
                                                        editResult.getTitle();
                                                        String result = editResult.getResult();
                                                        view.showToast(TextUtils.isEmpty(result) ? "" : result);
                                                    } else {
                                                        view.showToast("删除失败！");
                                                    }
                                                }
                                            }));
                                        }
                                    })
                                    .setContentText("是否删除该评讲？").show();
                        }

                    }
                }
            }
        };
    }

    /**
     * Records the event's position before branching, so getImageAndVoicePosition reflects the
     * latest event of any type. Type 1 passes the current image count to selectPostImage. Type 3
     * asks the view to edit the image at the stored position, and other types only update the
     * position.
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
                    mImageAndVoicePosition = postImageAndVoiceEvent.getPosition();
                    if (type == 1) {
                        int count = postImageAndVoiceEvent.getCurrentCount();
                        view.selectPostImage(count);
                    } else if (type == 3) {
                        view.editPostImage(mImageAndVoicePosition);
                    }
                }
            }
        };
    }


    /**
     * Type 1 hands only the composed image path to onPicComposeSuccess. Type 2 also passes the
     * event's position to onPicComposeEditSuccess, and other types are dropped.
     */
    private Subscriber<ComposeImgEventType> composeImageSubscriber() {
        return new Subscriber<ComposeImgEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ComposeImgEventType eventType) {
                if (eventType != null) {
                    int type = eventType.getType();
                    if (type == 1) {
                        view.onPicComposeSuccess(eventType.getImgPath());
                    } else if (type == 2) {
                        int position = eventType.getPosition();
                        view.onPicComposeEditSuccess(eventType.getImgPath(), position);
                    }
                }
            }
        };
    }

    /**
     * This is the second half of every object-storage upload. Type 1 carries the finished
     * PutObjectRequest and the total size, and type 2 is reported to the user as a failed upload.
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
                        App.userModel.getUserId();
                        PutObjectRequest putObjectRequest = ossUpDataEventType.getPutObjectRequest();
                        long totalSize = ossUpDataEventType.getTotalSize();
                        // A type 1 event without a PutObjectRequest produces no registration call.
                        if (putObjectRequest != null) {
                            // Builds the stored file's URL from a fixed base plus the object key.
                            // The same URL form is used for every post type.
                            String url = "http://storage.example/" + putObjectRequest.getObjectKey();
                            // mPostType chooses the registration. Voice sends its duration, the
                            // mp3 name and a size of 0. Images send the zip name and the event's
                            // total size, and video sends the video name and the total size. Type
                            // 3 calls uploadPicAndVic with the fixed name pic_vc.zip and
                            // fileOrder.
                            if (mPostType == 2) {
                                addSubscription(OssService.getInstance().uploadVoice(url, mVoiceTime, mp3File.getName(), 0L,
                                        mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, getUpData2OssSubcriber()));
                            } else if (mPostType == 0) {
                                addSubscription(OssService.getInstance().uploadVoice(url, 0, zipFile.getName(), totalSize,
                                        mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, getUpData2OssSubcriber()));
                            } else if (mPostType == 1) {
                                addSubscription(OssService.getInstance().uploadVoice(url, 0, videoFile.getName(), totalSize,
                                        mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, getUpData2OssSubcriber()));
                            } else if (mPostType == 3) {
                                addSubscription(OssService.getInstance().uploadPicAndVic(url, 0, "pic_vc.zip", 0L,
                                        mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, fileOrder, getUpData2OssSubcriber()));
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
     * Final step of the object-storage route. The registration counts as successful when the
     * title, upper-cased, equals SUCCESS, so "Success" and "success" both pass.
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
                    if ("SUCCESS".equals(stringEditResult.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissDialog();
                        // Closes the dialog that matches the media kind: 2 is the voice dialog, 0
                        // and 1 the image dialog, and 3 the image-and-voice dialog.
                        if (mPostType == 2) {
                            view.dismissVoiceDialog();
                        } else if (mPostType == 0 || mPostType == 1) {
                            view.dismissImageDialog();
                        }
                        if (mPostType == 3) {
                            view.dismissImageAndVoiceDialog();
                        }
                        view.refreshData();
                        // After the refresh, the voice, image and movie record folders are
                        // emptied, which covers the camera captures, the type 3 compressed images
                        // and pic_vc.zip.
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
     * Shows nextFragment in the container and hides currentFragment. It returns at once when
     * nextFragment is already the one last shown. The fragment manager is taken once from the view
     * as a FragmentActivity and then reused.
     */
    public void switchContent(@IdRes int containerViewId, BaseFragment currentFragment, final BaseFragment nextFragment, int tag) {
        if (mFragment != nextFragment) {
            mFragment = nextFragment;
            if (null == mFragmentManager) {
                mFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
            }
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // A fragment not yet added is added under the tag as a string. With no current
            // fragment it is added and shown alone, otherwise the current one is hidden in the
            // same transaction.
            if (!nextFragment.isAdded()) {
                if (null == currentFragment) {
                    transaction.add(containerViewId, nextFragment, String.valueOf(tag)).show(nextFragment).commit();
                } else {
                    transaction.hide(currentFragment).add(containerViewId, nextFragment, String.valueOf(tag)).commit();
                }
            } else {
                // Fragments already added are only hidden and shown, so their state stays in
                // memory. This branch needs a non-null currentFragment.
                transaction.hide(currentFragment).show(nextFragment).commit();
            }
        }
    }

    public void setQuestionTitle(String questionTitle) {
        this.mQuestionTitle = questionTitle;
    }

    public String getQuestionTitle() {
        return mQuestionTitle;
    }

    /**
     * Rebuilds the student lists from the detail and fills the header. For example, right values
     * "1", "0", "2" and null give 1 right, 2 wrong, 1 other and 4 in all. A null detail leaves
     * everything unchanged and sends no header.
     */
    public void setQuestionDetail(QuestionExamPaperAndAnswerBase questionDetail) {
        this.mQuestionDetail = questionDetail;
        if (null != mQuestionDetail) {
            List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswerList = mQuestionDetail.getQuestionExamPaperStuAnswerList();
            // A non-empty answer list always gives four fresh lists. An empty or null list creates
            // empty lists only when none exist yet, so lists from an earlier call are kept.
            if (null != questionExamPaperStuAnswerList && questionExamPaperStuAnswerList.size() > 0) {
                allStuList = new ArrayList<>();
                allStuList.addAll(questionExamPaperStuAnswerList);

                rightStuList = new ArrayList<>();
                wrongStuList = new ArrayList<>();
                otherStuList = new ArrayList<>();

                int size = allStuList.size();

                for (int i = 0; i < size; i++) {
                    QuestionExamPaperStuAnswer answer = allStuList.get(i);
                    String right = answer.getRight();
                    // Both "0" and "2" count as wrong, and only "1" counts as right.
                    if ("0".equals(right) || "2".equals(right)) {
                        wrongStuList.add(answer);
                    } else if ("1".equals(right)) {
                        rightStuList.add(answer);
                    } else {
                        otherStuList.add(answer);
                    }
                }
            } else if (null == allStuList) {
                allStuList = new ArrayList<>();
                rightStuList = new ArrayList<>();
                wrongStuList = new ArrayList<>();
                otherStuList = new ArrayList<>();
            }
            // The type code is turned into its display name through BaseContents.questionTypeCn.
            // "-" is used when the lookup returns null or an empty string.
            String type = mQuestionDetail.getType();
            String qt = BaseContents.questionTypeCn.get(type);
            String questionType = TextUtils.isEmpty(qt) ? "-" : qt;
            //初始化 表头信息
            view.initHeader(mQuestionTitle, questionType, rightStuList.size(), wrongStuList.size(), allStuList.size());
        }
    }

    public QuestionExamPaperAndAnswerBase getQuestionDetail() {
        return mQuestionDetail;
    }

    public void setQuestionType(String questionType) {
        this.mQuestionType = questionType;
    }

    public String getQuestionType() {
        return mQuestionType;
    }

    /**
     * Returns an empty string rather than null when no detail has been set yet.
     */
    public String getSubQuestionType() {
        return mQuestionDetail != null ? mQuestionDetail.getType() : "";
    }

    //录音部分
    public void upLoadVoice(final File file, int voiceTime) {

        // Duration and post type are stored before anything else, because the object-storage
        // callbacks read them from the fields later.
        mVoiceTime = voiceTime;
        mPostType = 2;

        // A missing or zero-length file stops here with a toast. The busy dialog is never shown in
        // that case.
        if (file.exists() && file.length() > 0){

            String businessPattern = App.userModel.getBusinessPattern();
            view.showDialog();
            this.mp3File = file;
            // With businessPattern "1" the code fetches a .mp3 object name and puts the file. Any
            // other value sends it to the file server as multipart.
            if ("1".equals(businessPattern)){
                getOssObjectName();
            }else {
                upVoice2FileServer(this.mp3File, mVoiceTime);
            }
        }else {
            Toast.makeText(App.getInstance(), "语音文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only post type 2 asks for a name here, with the .mp3 suffix. For other types the method does
     * nothing.
     */
    private void getOssObjectName() {
        if (mPostType == 2) {
            addSubscription(OssService.getInstance().getObject(".mp3", getObjectNameSubcriber()));
        }

    }

    /**
     * Shared by the voice, image and video routes. A title of exactly "Success" passes the
     * returned object name to upData2Oss. Any other title ends the upload with a toast, and a null
     * result is ignored.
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
                    // This check is case-sensitive, unlike the SUCCESS checks elsewhere that
                    // upper-case the title first.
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
     * Sends the file that matches mPostType to the activity's ossService under objectName: the mp3
     * for 2, the zipped images for 0, the video for 1. Type 3 has its own path through
     * getImAndVoKey, so nothing happens for it here.
     */
    private void upData2Oss(String objectName) {
        if (mPostType == 2) {
            ((EverySubjectCorrectResultActivity) view).ossService.asyncPutImage(objectName, mp3File.getAbsolutePath());
        } else if (mPostType == 0) {
            upImages2Oss(objectName);
        } else if (mPostType == 1) {
            ((EverySubjectCorrectResultActivity) view).ossService.asyncPutImage(objectName, videoFile.getAbsolutePath());
        }
    }


    /**
     * Zips every path in the images field into attach.zip and puts the archive under objectName.
     * Because zipFile is a field, getSubscriber later sends this archive's name with the
     * registration.
     */
    private void upImages2Oss(String objectName) {
        zipFile = new File(TeaBaseContents.getimages2ZipDir(), "attach.zip");
        List<String> images2zip = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                images2zip.add(images.get(i).getAbsolutePath());
            }
        }
        // The archive is created when missing. An IOException is only printed, and zipping is
        // still tried.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        boolean isZip = FileUtil.filesToZip(images2zip, zipFile.getAbsolutePath());
        // If filesToZip reports failure the user sees a toast and nothing is put.
        if (isZip) {
            ((EverySubjectCorrectResultActivity) view).ossService.asyncPutImage(objectName, zipFile.getAbsolutePath());
        } else {
            Toast.makeText((Context) view, "压缩失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the voice file as a single multipart part named file, keeping its own file name, plus
     * the duration as a separate text part.
     */
    private void upVoice2FileServer(File file, int time) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part[] filePart = new MultipartBody.Part[1];
        filePart[0] = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The duration is read from mVoiceTime, not from the time argument. Both hold the same
        // value when upLoadVoice is the caller.
        RequestBody timeVoice =
                RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mVoiceTime));

        //需要 一个时长
        addSubscription(FileServerService.getInstance().upLoadVoiceconmentToServer(filePart, timeVoice, getUpLoadFileSubscriber()));
    }

    /**
     * First stage of the file-server voice route. On a SUCCESS title the result data is cast to
     * String, treated as the stored voice URL and registered through uploadCorrectVoice.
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
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        String voiceUrl = (String) editResult.getResultData();
                        uploadCorrectVoice(voiceUrl);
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
     * Registers a voice URL that is already stored against the current class, homework, question
     * and order. It works for any URL handed in, not only one from the file server.
     */
    public void uploadCorrectVoice(String s) {

        addSubscription(HomeworkCorrectService.getInstance().uploadCorrectVoice(mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, s, getUploadVoiceSubscriber()));
    }

    /**
     * On a SUCCESS title it closes the voice dialog and the busy dialog and refreshes the data.
     * Unlike the object-storage route, it does not clear the record folders.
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
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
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
     * @param mediaStyle 0 拍照, 其他 录像
     */
    public void openCamera(EverySubjectCorrectResultActivity activity, int mediaStyle) {
        Intent mediaCapture;
        if (mediaStyle == 0) {
            mediaCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            mediaCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        // Nothing happens when no installed app can handle the capture intent.
        if (mediaCapture.resolveActivity(activity.getPackageManager()) != null) {

            try {
                // createFile returns null when the storage is not mounted, and then no camera is
                // launched.
                File f = createFile(mediaStyle);
                if (f != null) {
                    // The path is saved before launch so the activity can find the file when the
                    // result comes back.
                    mCurrentPath = f.getAbsolutePath();

                    String appId = ((Activity) view).getPackageName();
                    // The content URI comes from FileProvider with the authority packageName +
                    // ".fileprovider". The manifest must declare a provider with that authority
                    // that covers the record image folder.
                    Uri uri = FileProvider.getUriForFile(((Activity) view), appId + ".fileprovider", new File(mCurrentPath));
                    mediaCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    mediaCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // Below Lollipop the grant flag on the intent does not reach the camera app.
                    // So every activity that matches the intent gets read and write permission on
                    // the URI explicitly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        List<ResolveInfo> info = activity.getPackageManager().queryIntentActivities(mediaCapture, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : info) {
                            activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    }

                    // The request code tells the activity whether a photo or a video came back.
                    if (mediaStyle == 0) {
                        activity.startActivityForResult(mediaCapture, REQUEST_CODE_IMAGE);
                    } else {
                        activity.startActivityForResult(mediaCapture, REQUEST_CODE_VIDEO);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the target file for a capture without creating it, since the camera app writes it.
     * The name holds a timestamp to the second, so two captures in the same second get the same
     * name. Photos and videos both go into the record image folder.
     */
    private File createFile(int mediaStyle) throws IOException {

        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File r;
        if (mediaStyle == 0) {
            String imageFileName = String.format("JPEG_%s.jpg", format);
            r = new File(TeaBaseContents.getRecordImagePath(), imageFileName);
        } else {
            String imageFileName = String.format("Video_%s.mp4", format);
            r = new File(TeaBaseContents.getRecordImagePath(), imageFileName);
        }
        // Any storage state other than mounted makes the method return null.
        String state = EnvironmentCompat.getStorageState(r);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }

        return r;
    }

    /**
     * 上传图片或视频
     */
    public void upLoadimges(final List<String> shootImages, int postType) {
        // Sets the post type and clears the previous compressed list first. postType 1 means
        // video, and every other value takes the image-compression path.
        mPostType = postType;
        shoudUploadFiles = null;
        if (1 == mPostType) {//视频
            // The video path needs exactly one entry. An empty, null or longer list only shows a
            // toast.
            if (shootImages != null && shootImages.size() == 1) {
                String videoUri = shootImages.get(0);
                File videoFile = new File(videoUri);
                // Videos over 200 * 1024 * 1024 = 209,715,200 bytes are refused. When the file
                // does not exist the size check is skipped and the upload still goes on.
                if (videoFile.exists()) {
                    //控制视频的大小
                    if (videoFile.length() > 200 * 1024 * 1024) {
                        view.showToast("视频太大，请选择小于200M的视频！", Toast.LENGTH_SHORT);
                        view.dismissDialog();
                        return;
                    }
                }

                view.showDialog();
                shoudUploadFiles = new ArrayList<>();

                shoudUploadFiles.add(new File(shootImages.get(0)));
                PostFiles(shoudUploadFiles);
            } else {
                view.showToast("每次只能上传一个视频！", Toast.LENGTH_SHORT);
            }
        } else {
            //进行批量的图片压缩
            Observable.just(shootImages).observeOn(Schedulers.io()).map(new Func1<List<String>, List<File>>() {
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
                    // Posting waits for onCompleted, which comes after onNext has stored the
                    // compressed list in shoudUploadFiles.
                    Logger.i(TAG, "压缩完成！");
                    PostFiles(shoudUploadFiles);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.i(TAG, "压缩失败！");

                    // When compression fails, the original paths whose files still exist are
                    // posted uncompressed.
                    List<File> shouldCompressImages = new ArrayList<>();
                    for (int i = 0; i < shootImages.size(); i++) {
                        File file = new File(shootImages.get(i));
                        if (file.exists()) {
                            shouldCompressImages.add(file);
                        }
                    }

                    PostFiles(shouldCompressImages);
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
     * Copies the given list into the images field before choosing a route. On the object-storage
     * route, images ask for a .zip name. A video needs exactly one existing file and asks for a
     * name with its own extension. Other businessPattern values send the files to the file server.
     */
    private void PostFiles(List<File> shouldCompressImages) {
        images = new ArrayList<>();
        images.addAll(shouldCompressImages);

        String businessPattern = App.userModel.getBusinessPattern();
        if ("1".equals(businessPattern)) {
            if (mPostType == 0) {
                addSubscription(OssService.getInstance().getObject(".zip", getObjectNameSubcriber()));
            } else {
                if (images != null && images.size() == 1) {
                    videoFile = images.get(0);
                    if (videoFile.exists()) {
                        // The suffix runs from the last dot to the end, so /x/clip.mp4 gives .mp4.
                        String suffix = videoFile.getAbsolutePath().substring(videoFile.getAbsolutePath().lastIndexOf("."), videoFile.getAbsolutePath().length());
                        addSubscription(OssService.getInstance().getObject(suffix, getObjectNameSubcriber()));
                    }
                }
            }
        } else {
            uploadImages2File(shouldCompressImages);
        }
    }

    /**
     * Builds one part named file for each non-null entry. Each part's file name becomes the
     * current millisecond count plus the original extension, so photo.jpg is sent as that count
     * followed by .jpg. A name with no dot, or with its only dot first, becomes just the count.
     */
    private void uploadImages2File(List<File> shouldCompressImages) {
        MultipartBody.Part[] filePart = new MultipartBody.Part[shouldCompressImages.size()];
        for (int i = 0; i < shouldCompressImages.size(); i++) {
            if (shouldCompressImages.get(i) != null) {
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), shouldCompressImages.get(i));
                String fileName = shouldCompressImages.get(i).getName();
                if (!TextUtils.isEmpty(fileName)) {
                    int index = fileName.lastIndexOf(".");
                    if (index > 0) {
                        fileName = System.currentTimeMillis() + fileName.substring(index);
                    } else {
                        fileName = String.valueOf(System.currentTimeMillis());
                    }
                }
                filePart[i] = MultipartBody.Part.createFormData("file", fileName, requestFile);
            }
        }
        addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(filePart, getUpLoadImaFileSubscriber()));
    }

    /**
     * On a SUCCESS title the result data, the stored file name, is registered with uploadImage.
     * onCompleted closes the busy dialog and clears the Luban cache and the movies folder,
     * catching any exception from the cleanup.
     */
    private Subscriber<EditResult> getUpLoadImaFileSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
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
                Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUpLoadFileSubscriber onNext -- " + editResult.getResultData());
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        String imgFileName = (String) editResult.getResultData();
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage(mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, imgFileName, getUploadImageSubscriber()));
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Last step of the file-server image and video route. Success closes the image dialog and the
     * busy dialog and refreshes the data.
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
                Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + editResult.getResultData());
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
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

    /**
     * @param mediaStyle 0 图片, 其他 视频
     */
    public void openAlbum(EverySubjectCorrectResultActivity activity, int mediaStyle, List<String> shootImages) {
        // Mode 0 lets the teacher pick up to 9 images per batch, minus those already chosen. With
        // 4 chosen, 5 remain. With 9 chosen, the count is 0 and a toast replaces the picker.
        if (mediaStyle == 0) {

            int count = 9;
            if (shootImages != null && shootImages.size() > 0) {
                count = 9 - shootImages.size();
            }
            if (count == 0) {
                Toast.makeText((Context) view, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
            } else {
                // Album gets the request code and the remaining count. The two int arguments after
                // the count are passed as given.
                Album.startAlbum(activity, OPEN_SELECT_IMAGE, count, -13715328, -13715328);
            }
        } else {
            // A video is refused only when the list already holds exactly one item.
            if (shootImages != null && shootImages.size() == 1) {
                Toast.makeText((Context) view, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Opens the system picker over external video media. Any failure to start it
                    // shows a toast instead.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    activity.startActivityForResult(intent, OPEN_SELECT_VIDEO);
                } catch (Exception e) {
                    view.showToast("打开文件选择器失败！", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Type 1 passes the event's position to showdeleteDialog and type 2 passes it to
     * showdeletePagerDialog. Other types are ignored.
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
            public void onNext(DeleteImageEventype eventype) {
                int type = eventype.getType();
                if (type == 1) {
                    int postion = eventype.getPostion();
                    view.showdeleteDialog(postion);
                } else if (type == 2) {
                    int postion = eventype.getPostion();
                    view.showdeletePagerDialog(postion);
                }
            }
        };
    }

    /**
     * Type 3 upload of images and recorded voices in one archive. The busy dialog shows at once.
     * Images are compressed into the record image folder rather than the Luban cache, which the
     * success callbacks of this flow later clear.
     */
    public void uploadImageAndVoice(ArrayList<String> imgsPaths, ArrayList<PostVoice> voicePaths) {
        view.showDialog();
        mPostType = 3;
        // This local list, not the images field, carries the image paths. onNext replaces them
        // with compressed paths, and onError puts back the originals.
        final List<String> images = new ArrayList<>();
        if (imgsPaths != null && imgsPaths.size() > 0) {
            Observable.just(imgsPaths).observeOn(Schedulers.io()).map(new Func1<List<String>, List<File>>() {
                @Override
                public List<File> call(List<String> list) {
                    List<File> files = null;
                    try {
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
                    // Runs after onNext has swapped in the compressed paths, so the compressed
                    // images are the ones posted.
                    PostImageAndVoiceFiles(images, voicePaths);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.i(TAG, "压缩失败！");
                    images.clear();
                    images.addAll(imgsPaths);
                    PostImageAndVoiceFiles(images, voicePaths);
                }

                @Override
                public void onNext(List<File> files) {
                    images.clear();
                    for (int i = 0; i < files.size(); i++) {
                        Logger.i(TAG, files.get(i).getAbsolutePath() + " --- " + files.get(i).length());
                        images.add(files.get(i).getAbsolutePath());
                    }
                }
            });
        } else {
            // With no images, the voices are posted straight away without compressing anything.
            PostImageAndVoiceFiles(images, voicePaths);
        }
    }

    /**
     * Builds one file list with images first, then voices in the order given. The object-storage
     * route asks for a .zip name and hands the list to getImAndVoKey. Otherwise every existing
     * file becomes a part named file, keeping its own name.
     */
    private void PostImageAndVoiceFiles(List<String> imgs, ArrayList<PostVoice> voices) {

        List<File> files = new ArrayList<>();
        if (imgs != null && imgs.size() > 0) {
            for (String imgsPath : imgs) {
                files.add(new File(imgsPath));
            }
        }

        if (voices != null && voices.size() > 0) {
            for (PostVoice voice : voices) {
                files.add(new File(voice.getPath()));
            }
        }
        String businessPattern = App.userModel.getBusinessPattern();
        if ("1".equals(businessPattern)) {
            addSubscription(OssService.getInstance().getObject(".zip", getImAndVoKey(files)));
        } else {

            // 这里是需要上传文件到业务服务器
            MultipartBody.Part[] filePath = new MultipartBody.Part[files.size()];

            for (int i = 0; i < files.size(); i++) {
                if (files.get(i) != null && files.get(i).exists()) {
                    RequestBody requestVoice =
                            RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
                    filePath[i] = MultipartBody.Part.createFormData("file", files.get(i).getName(), requestVoice);
                }
            }
            addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(filePath, getUpLoadImAndVoSubscriber()));
        }
    }

    /**
     * On a SUCCESS title the returned data string is registered with uploadImage, the same
     * registration call the image route uses. The ids are read through the getters.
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
                Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {

                    Logger.i(TAG, "getUpLoadImAndVoSubscriber onNext -- " + editResult.getResultData());

                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {

                        String data = (String) editResult.getResultData();
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage(getHomeworkClassId(),
                                getHomeworkId(),
                                getQuestionId(),
                                getOrder(),
                                data, serviceImAndVoSubscriber()));
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();

                }
            }

        };
    }


    /**
     * Success closes the image-and-voice dialog and the busy dialog, refreshes the data and
     * empties the voice, image and movie record folders.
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
                Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + editResult.getResultData());
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissImageAndVoiceDialog();
                        view.dismissDialog();
                        view.refreshData();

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
     * Keeps the file list until the object name arrives. The title is compared ignoring case, and
     * a matching reply goes on to zip and put the files.
     */
    private Subscriber<EditResult<String>> getImAndVoKey(final List<File> files) {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast("上传失败！", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(EditResult<String> stringEditResult) {
                if (stringEditResult != null) {
                    if ("Success".equalsIgnoreCase(stringEditResult.getTitle())) {
                        String data = stringEditResult.getResultData();
                        uploadImAndVoToOss(data, files);
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Context) view, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };
    }

    /**
     * Zips each existing file into pic_vc.zip in the record image folder and records their names
     * in fileOrder. For example, a.jpg and v.mp3 give "a.jpg,v.mp3" once the trailing comma is
     * removed. getSubscriber sends fileOrder with the type 3 registration after the put, so it is
     * set before the put starts.
     */
    private void uploadImAndVoToOss(String objName, List<File> files) {
        File zipFile = new File(TeaBaseContents.getRecordImagePath(), "pic_vc.zip");
        StringBuilder buildName = new StringBuilder();
        if (files != null && files.size() > 0) {
            List<String> images2zip = new ArrayList<>();
            for (File file : files) {
                if (file != null && file.exists()) {
                    images2zip.add(file.getAbsolutePath());
                    buildName.append(file.getName()).append(",");
                }
            }
            if (buildName.length() > 0) {
                buildName.deleteCharAt(buildName.length() - 1);
            }
            this.fileOrder = buildName.toString();
            Logger.i(TAG, "上传的文件的顺序 ：" + (TextUtils.isEmpty(fileOrder) ? "无" : fileOrder));
            // When zipping fails, or no file exists, nothing is put and no failure event is raised
            // here.
            boolean isZip = FileUtil.filesToZip(images2zip, zipFile.getAbsolutePath());
            if (isZip) {
                ((BaseActivity) view).ossService.asyncPutImage(objName, zipFile.getAbsolutePath());
            }
        }
    }

    //get set
    public void setHomeworkClassId(String mHomeworkClassId) {
        // The four values set below go with every registration call, so they must be set before
        // any upload begins.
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
     * Returns the path from the last openCamera call that launched a capture, or null before any.
     */
    public String getCurrentPath() {
        return mCurrentPath;
    }

    /**
     * The four list getters return null until setQuestionDetail has run with a non-null detail.
     */
    public List<QuestionExamPaperStuAnswer> getAllStuList() {
        return allStuList;
    }

    public List<QuestionExamPaperStuAnswer> getRightStuList() {
        return rightStuList;
    }

    public List<QuestionExamPaperStuAnswer> getWrongStuList() {
        return wrongStuList;
    }

    public List<QuestionExamPaperStuAnswer> getOtherStuList() {
        return otherStuList;
    }
}
