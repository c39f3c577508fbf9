/*
 * Drives the exam-review detail screen: it loads every student's answer to one question, reacts to
 * bus events from the screen's widgets, and uploads the teacher's images, voice clips and videos.
 * The constructor subscribes to RxBus events that send picker, delete, compose and explanation
 * actions back to the view. Uploads take one of two paths, chosen by the user's business pattern.
 * When the pattern is "1", the presenter asks OssService for an object name, puts a zip or a
 * single file through the activity's ossService, and registers the stored object when an
 * OssUpDataEventType arrives; otherwise it posts multipart parts to FileServerService and
 * registers the returned URL through HomeworkCorrectService. Fields such as mPostType, zipFile,
 * videoFile, mp3File, fileOrder and images carry state between these asynchronous steps, so one
 * upload should finish before the next begins, and the class, homework and question ids and the
 * order should be set first.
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
import com.android.looedu.homework_lib.model.MediaPojo;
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
import com.fenbetia.teamobile.EventType.TeaAnswerEventType;
import com.fenbetia.teamobile.EventType.TeaExplanationEventType;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.activity.ExamReviewDetailActivity;
import com.fenbetia.teamobile.activity.ShowCorrectResultActivity;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.view.ExamReviewDetailViewInterface;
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
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * The view passed in is cast in different places to ExamReviewDetailActivity, FragmentActivity,
 * Activity, Context and BaseActivity, so it must be the ExamReviewDetailActivity itself. Every
 * request and event stream is kept through addSubscription or registerEvent from BasePresenter.
 */
public class ExamReviewDetailPresenter extends BasePresenter {
    /**
     * Callback surface for dialogs, toasts, pickers and reloads; most success and failure branches
     * below end with dismissDialog on it, which closes the progress dialog opened before the
     * request.
     */
    private ExamReviewDetailViewInterface view;

    /**
     * Identifiers sent with each registration call; mQuestionId also selects what
     * getQuestionAllStuAnswerDetail loads. They stay null until the setters are called.
     */
    private String mHomeworkClassId;
    private String mHomeworkId;
    private String mQuestionId;
    /**
     * Starts at 1 and goes unchanged into uploadVoice, uploadPicAndVic and uploadImage unless
     * setOrder changes it.
     */
    private int mOrder = 1;// 题序

    /**
     * Last answer detail returned by the server; null until the first successful load, and left as
     * it was when a load fails.
     */
    private QuestionExamPaperAndAnswerBase questionExamPaper;

    /**
     * Request codes for activity results: openCamera uses 25 for a photo and 24 for a video, so
     * the activity's result handler has to match on these values.
     */
    public static final int REQUEST_CODE_CHOOSE      = 23;
    public static final int REQUEST_CODE_VIDEO       = 24;
    public static final int REQUEST_CODE_IMAGE       = 25;
    /**
     * Index of the image or voice item being worked on; set from every PostImageAndVoiceEvent or
     * by setImageAndVoicePosition, and read back through the getter.
     */
    private int             mImageAndVoicePosition;
    /**
     * Absolute path the camera app is told to write to; it is stored before the capture intent
     * starts, so the result handler can find the file through getCurrentPath.
     */
    private String          mCurrentPath;
    /**
     * Kind of upload in progress: 0 is images zipped together, 1 is one video, 2 is one voice
     * file, 3 is images plus voices zipped with their order. It is set at the start of upLoadimges
     * or uploadImageAndVoice and read later by the OSS event and result subscribers.
     */
    private int             mPostType;
    /**
     * Fragment last passed as the target of switchContent, used to skip a switch to the one
     * already shown; the manager below is fetched from the activity on first use and reused after
     * that.
     */
    private BaseFragment mFragment;
    private FragmentManager mFragmentManager;

    public int getImageAndVoicePosition() {
        return mImageAndVoicePosition;
    }

    /**
     * Subscribes to three event types straight through RxBus with RxUtil.rxSchedulerHelper and to
     * three more through registerEvent. This happens in the constructor, before any upload can
     * start, so the OSS outcome of a put always has a subscriber waiting.
     */
    public ExamReviewDetailPresenter(ExamReviewDetailViewInterface view) {
        this.view = view;
        addSubscription(
                RxBus.getInstance().tObservable(DeleteImageEventype.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(getDeleteImageEvent()));
        addSubscription(
                RxBus.getInstance().tObservable(OssUpDataEventType.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(getSubscriber()));
        registerEvent(PostImageAndVoiceEvent.class, postImageAndVoiceSunscriber());
        registerEvent(ComposeImgEventType.class, composeImageSubscriber());
        registerEvent(TeaExplanationEventType.class, explanationSubscriber());
        addSubscription(RxBus.getInstance().tObservable(TeaAnswerEventType.class).compose(RxUtil
                        .rxSchedulerHelper())
                .subscribe(getClickSubscriber()));

    }

    /**
     * Handles taps on student answers. Only type 1 acts: it opens ShowCorrectResultActivity with
     * the media URL under the extra "intent_show_picture". Other types and null events are
     * ignored. For type 1 the event's MediaPojo is read without a null check, so senders must
     * include it.
     */
    private Observer<TeaAnswerEventType> getClickSubscriber() {
        return new Observer<TeaAnswerEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClickSubscriber --- onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClickSubscriber --- onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(TeaAnswerEventType teaAnswerEventType) {
                Logger.i(TAG, "getClickSubscriber --- onNext");
                if (teaAnswerEventType != null) {
                    int type = teaAnswerEventType.getType();
                    MediaPojo mediaPojo = teaAnswerEventType.getMediaPojo();
                    if (type == 1) {
                        Intent intent = new Intent((ExamReviewDetailActivity) view, ShowCorrectResultActivity
                                .class);
                        intent.putExtra("intent_show_picture", mediaPojo.getUrl());
                        ((ExamReviewDetailActivity) view).startActivity(intent);
                    }
                }
            }
        };
    }

    /**
     * Type 1 asks the view to pick images, passing the count already chosen. Type 3 asks it to
     * edit the item at the event's position. Other types do nothing further. The position is saved
     * before the switch, so every event overwrites it, whatever its type.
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
                    switch (type) {
                        case 1:
                            int currentCount = postImageAndVoiceEvent.getCurrentCount();
                            view.selectPostImage(currentCount);
                            break;
                        case 3:
                            view.editPostImage(mImageAndVoicePosition);
                            break;
                        default:

                            break;
                    }

                }
            }
        };
    }

    /**
     * Type 1 with explanation data opens a confirmation dialog. Cancel only dismisses it. Confirm
     * dismisses it, shows progress and calls deleteExplanation with the explanation id. Completion
     * closes progress and reloads the screen; an error closes progress and shows a failure toast.
     */
    private Subscriber<TeaExplanationEventType> explanationSubscriber(){
        return new Subscriber<TeaExplanationEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TeaExplanationEventType eventType) {
                if(eventType != null){
                    int type = eventType.getType();
                    if(1 == type){
                        final TeacherExplanationPojo data = eventType.getData();
                        if(data != null){
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog((Context) view, SweetAlertDialog
                                    .NORMAL_TYPE)
                                    .setTitleText("删除评讲")
                                    .setCancelText("取消")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    })
                                    .setConfirmText("确定")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            view.showDialog();

                                            // Tracked through addSubscription like the presenter's
                                            // other requests. onNext shows the server's result
                                            // text first; onCompleted then hides progress and
                                            // reloads.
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
                                                    if(editResult != null){
                                                        editResult.getTitle();
                                                        String result = editResult.getResult();
                                                        // A null or empty result string becomes an empty
                                                        // toast text rather than null.
                                                        view.showToast(TextUtils.isEmpty(result)?"":result);
                                                    }else{
                                                        view.showToast("删除失败！");
                                                    }

                                                }
                                            }));
                                        }
                                    })
                                    .setContentText("是否删除该评讲？");
                            sweetAlertDialog.show();
                        }


                    }
                }
            }
        };
    }

    /**
     * Receives the outcome of an OSS put. Type 1 with a PutObjectRequest builds the stored
     * object's address and registers it with the server. Type 2 closes progress and shows a
     * failure toast. A type 1 event without a request, or any other type, does nothing.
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
            public void onNext(OssUpDataEventType eventType) {

                if (eventType != null) {
                    int type = eventType.getType();
                    switch (type) {
                        case 1:
                            App.userModel.getUserId();
                            PutObjectRequest putObjectRequest = eventType.getPutObjectRequest();
                            long totalSize = eventType.getTotalSize();
                            if (putObjectRequest != null) {
                                // The address is the fixed host prefix followed directly by the
                                // object key, so the key alone decides the path under that host.
                                String put = "http://oss.files.example/" + putObjectRequest.getObjectKey();
                                // mPostType is read here, when the OSS event arrives, not when the
                                // upload starts, so it must still hold the type of the upload in
                                // flight. 0 registers the name of zipFile set by upImages2Oss, 1
                                // the name of videoFile and 2 that of mp3File, both set by
                                // upVideo2oss, 3 the fixed "pic_vc.zip" plus fileOrder set by
                                // uploadImAndVoToOss.
                                if (mPostType == 0) {
                                    addSubscription(OssService.getInstance().uploadVoice(put, 0, zipFile
                                            .getName(), totalSize, mHomeworkClassId, mHomeworkId,
                                            mQuestionId, mOrder, getimagesSubcriber()));
                                } else if (mPostType == 1) {
                                    addSubscription(OssService.getInstance().uploadVoice(put, 0, videoFile
                                            .getName(), totalSize, mHomeworkClassId, mHomeworkId,
                                            mQuestionId, mOrder, getimagesSubcriber()));
                                } else if (mPostType == 2) {
                                    addSubscription(OssService.getInstance().uploadVoice(put, 0, mp3File
                                            .getName(), totalSize, mHomeworkClassId, mHomeworkId,
                                            mQuestionId, mOrder, getimagesSubcriber()));
                                }else if (mPostType == 3){
                                    // The combined upload registers through uploadPicAndVic and
                                    // passes fileOrder, the comma-joined names of the zipped files
                                    // in the order they were added.
                                    addSubscription(OssService.getInstance().uploadPicAndVic(put, 0, "pic_vc.zip"
                                            , 0, mHomeworkClassId, mHomeworkId,
                                            mQuestionId, mOrder, fileOrder, getimagesSubcriber()));
                                }
                            }
                            break;
                        case 2:
                            view.dismissDialog();
                            Toast.makeText((Context) view, "上传失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        };
    }

    /**
     * Comma-joined names of the files placed into pic_vc.zip, built by uploadImAndVoToOss. For
     * example, images a.jpg and b.jpg plus voice c.mp3 give "a.jpg,b.jpg,c.mp3". It starts empty.
     */
    String fileOrder = "";
    // OSS 上传后向服务器登记的结果
    private Subscriber<EditResult<String>> getimagesSubcriber() {
        // The title is upper-cased before comparison, so "Success" and "SUCCESS" both count. On
        // success it shows the server's message, closes the image dialog and progress, also closes
        // the image-and-voice dialog for type 3, reloads, and empties the voice, image and movie
        // temp folders. Any other title shows the server's message, and a null result shows a
        // generic failure toast.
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
            public void onNext(EditResult<String> result) {
                if (result != null) {
                    if ("SUCCESS".equals(result.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), result.getResult(), Toast
                                .LENGTH_SHORT)
                                .show();
                        view.dismissImageDialog();
                        view.dismissDialog();
                        if (mPostType == 3) {
                            view.dismissImageAndVoiceDialog();
                        }
                        view.refreshData();
                        // The temp folders are emptied only after the server accepts the
                        // registration, so a rejected or failed upload leaves the recorded and
                        // compressed files in place.
                        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), result.getResult(), Toast
                                .LENGTH_SHORT)
                                .show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
    }

    /**
     * 合成图片
     */
    private Subscriber<ComposeImgEventType> composeImageSubscriber() {
        // Type 1 reports the composed image path through onPicComposeSuccess. Type 2 reports it
        // through onPicComposeEditSuccess together with the event's position. Other types and null
        // events are ignored.
        return new Subscriber<ComposeImgEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ComposeImgEventType composeImgEventType) {
                if (composeImgEventType != null) {
                    int type = composeImgEventType.getType();
                    switch (type) {
                        case 1:
                            view.onPicComposeSuccess(composeImgEventType.getImgPath());
                            break;
                        case 2:
                            int position = composeImgEventType.getPosition();
                            view.onPicComposeEditSuccess(composeImgEventType.getImgPath(),position);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Type 1 passes the event's position to showdeleteDialog, and type 2 passes it to
     * showdeletePagerDialog. The event is read without a null check.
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
                switch (type) {
                    case 1:
                        int postion = deleteImageEventype.getPostion();
                        view.showdeleteDialog(postion);
                        break;
                    case 2:
                        int postion1 = deleteImageEventype.getPostion();
                        view.showdeletePagerDialog(postion1);
                }
            }
        };
    }

    /**
     * 切换Fragment,避免重复创建
     */
    public void switchContent(@IdRes int containerId, BaseFragment from, BaseFragment to, int flag) {

        // Nothing happens when the target is already the fragment last switched to. A fragment not
        // yet added goes into the container with the flag as its tag (flag 2 becomes tag "2"), and
        // from is hidden when given. An added fragment is shown while from is hidden, so in that
        // case from must be non-null. Each switch commits its own transaction.
        if (mFragment != to) {
            mFragment = to;
            if (mFragmentManager == null) {
                mFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
            }
            FragmentTransaction transaction = mFragmentManager.beginTransaction
                    ();

            if (!to.isAdded()) {
                if (from == null) {
                    // With no previous fragment there is nothing to hide, so the new one is only
                    // added and shown.
                    transaction.add(containerId, to, String.valueOf(flag)).show(to).commit();
                } else {
                    transaction.hide(from).add(containerId, to, String.valueOf(flag)).commit();
                }

            } else {
                transaction.hide(from).show(to).commit();
            }
        }

    }

    public void setImageAndVoicePosition(int imageAndVoicePosition) {
        this.mImageAndVoicePosition = imageAndVoicePosition;
    }

    /**
     * Loads every student's answer to mQuestionId behind a progress dialog. On success it caches
     * the result in questionExamPaper before telling the view, which reads it through
     * getQuestionExamPaper. The dialog is closed on success, error and completion alike.
     */
    public void getQuestionAllStuAnswerDetail(){
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getQuestionAllStuAnswerDetail(mQuestionId, new Subscriber<QuestionExamPaperAndAnswerBase>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onNext(QuestionExamPaperAndAnswerBase questionExamPaperAndAnswerBase) {
                view.dismissDialog();
                questionExamPaper = questionExamPaperAndAnswerBase;
                view.getQuestionExamPaperFinish();
            }
        }));
    }

    public QuestionExamPaperAndAnswerBase getQuestionExamPaper() {
        return questionExamPaper;
    }

    /**
     * 上传图片和语音文件
     */
    public void uploadImageAndVoice(ArrayList<String> images, final ArrayList<PostVoice> postVoices) {
        // Setting mPostType to 3 makes the later OSS event register the zip through
        // uploadPicAndVic, and makes the success handler also close the image-and-voice dialog.
        view.showDialog();
        mPostType = 3;
        // Filled by the compression step with the paths of the compressed files; onCompleted then
        // posts whatever it holds, together with the voices.
        final List<String > newImagePath = new ArrayList<>();
        if(images != null && images.size()>0){
            // observeOn moves the list to an IO thread before map, so Luban compresses off the
            // main thread, and the results return to the main thread before posting. Luban skips
            // images under 300 KB and writes its output into the record image folder, which the
            // success handlers later empty.
            Observable.just(images)
                    .observeOn(Schedulers.io())
                    .map(new Func1<List<String>, List<File>>() {
                        @Override
                        public List<File> call(List<String> ss) {
                            try {
                                return Luban.with((Activity) view).load(ss)
                                        .ignoreBy(300)
                                        .setTargetDir(TeaBaseContents.getRecordImagePath())
                                        .get();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<File>>() {
                        @Override
                        public void onCompleted() {
                            Logger.i(TAG,"压缩完成！");
                            PostImageAndVoiceFiles(newImagePath, postVoices);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.i(TAG,"压缩失败！");
                            List<File> photoList = new ArrayList<File>();
                            newImagePath.clear();
                            newImagePath.addAll(images);
                            PostImageAndVoiceFiles(newImagePath, postVoices);
                        }

                        @Override
                        public void onNext(List<File> fs) {
                            newImagePath.clear();
                            for (int i = 0; i < fs.size(); i++) {
                                Logger.i(TAG,fs.get(i).getAbsolutePath() + " --- " +
                                        fs.get(i).length());
                                newImagePath.add(fs.get(i).getAbsolutePath());
                            }
                        }
                    });
        }else {
            // With no images, only the voice files are posted, and compression is skipped.
            PostImageAndVoiceFiles(newImagePath, postVoices);
        }
    }

    /**
     * Builds one file list, with images first and voices after, each in its given order; that
     * order decides the zip entries and fileOrder. Pattern "1" requests a ".zip" object name and
     * continues in getImAndVoKey. Other patterns post the files as multipart parts to the file
     * server.
     */
    private void PostImageAndVoiceFiles(List<String> images, ArrayList<PostVoice> postVoices){
        List<File> fullFiles = new ArrayList<>();
        if(images != null && images.size()>0){
            for (String s : images) {
                File file = new File(s);
                fullFiles.add(file);
            }
        }

        if(postVoices != null && postVoices.size()>0){
            for (PostVoice postVoice : postVoices) {
                fullFiles.add(new File(postVoice.getPath()));
            }
        }

        if("1".equals(App.userModel.getBusinessPattern())){
            addSubscription(OssService.getInstance().getObject(".zip", getImAndVoKey(fullFiles)));
        }else{
            // The part array has one slot per file; a slot stays null when its file is missing on
            // disk.
            MultipartBody.Part files[] = new MultipartBody.Part[fullFiles.size()];
            for (int i = 0; i < fullFiles.size(); i++) {
                if(fullFiles.get(i) != null && fullFiles.get(i).exists()){
                    RequestBody requestFile =
                            RequestBody.create(
                                    MediaType.parse("multipart/form-data"),
                                    fullFiles.get(i));
                    // Every part uses the form field "file" and keeps the file's own name, unlike
                    // upImages2Fileserver, which renames parts by timestamp.
                    files[i] = MultipartBody.Part.createFormData("file", fullFiles.get(i).getName(), requestFile);
                }

            }
            addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(files, getUpLoadImAndVoSubscriber()));
        }
    }


    /**
     * On success the server's resultData is the stored URL. It is registered through
     * HomeworkCorrectService.uploadImage using the getters, so null ids go out as empty strings.
     * Any other title or a null result closes progress with a failure toast.
     */
    private Subscriber<EditResult> getUpLoadImAndVoSubscriber(){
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
            public void onNext(EditResult result) {
                if (result != null) {
                    Logger.i(TAG, "getUpLoadImAndVoSubscriber onNext -- "+ result.getResultData());
                    if ("SUCCESS".equals(result.getTitle().toUpperCase())) {
                        String url = (String) result.getResultData();
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage
                                (getHomeworkClassId(), getHomeworkId(), getQuestionId
                                        (), getOrder(), url
                                        , serviceImAndVoSubscriber()));
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Final step of the combined file-server flow. Success shows a toast, closes the
     * image-and-voice dialog and progress, reloads, and empties the three temp folders. Other
     * outcomes close progress with a failure toast.
     */
    private Subscriber<EditResult> serviceImAndVoSubscriber(){
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e
                        .getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult result) {
                if (result != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + result.getResultData());
                    if ("SUCCESS".equals(result.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissImageAndVoiceDialog();
                        view.dismissDialog();
                        view.refreshData();
                        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Receives the object key for the combined zip; the title check here ignores case. A
     * successful key goes to uploadImAndVoToOss with the file list captured when this subscriber
     * was built.
     */
    private Subscriber<EditResult<String>> getImAndVoKey(List<File> allFilePath) {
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
            public void onNext(EditResult<String> result) {
                if(result != null){
                    if("Success".equalsIgnoreCase(result.getTitle())){
                        final String images = result.getResultData();
                        uploadImAndVoToOss(images, allFilePath);
                    }else{
                        view.dismissDialog();
                        Toast.makeText((Context) view, "上传失败", Toast
                                .LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * Zips the existing files into pic_vc.zip in the record image folder, reusing that name for
     * every combined upload, and records their names in fileOrder. Null or missing files are left
     * out of both the zip and fileOrder. The put runs asynchronously through the activity's
     * ossService, and its result comes back as an OssUpDataEventType to getSubscriber.
     */
    private void uploadImAndVoToOss(String key, List<File> imAndVoPath){
        File zipFile = new File(TeaBaseContents.getRecordImagePath(), "pic_vc" +
                ".zip");
        StringBuilder stringBuilder = new StringBuilder();
        if(imAndVoPath != null && imAndVoPath.size()>0){
            List<String> allFiles = new ArrayList<>();
            for (File file : imAndVoPath) {
                if(file != null && file.exists()){
                    allFiles.add(file.getAbsolutePath());
                    stringBuilder.append(file.getName()).append(",");
                }
            }
            // Drops the trailing comma, so "a.jpg,b.mp3," becomes "a.jpg,b.mp3". The check is
            // needed because the builder is empty when no file exists.
            if(stringBuilder.length()>0){
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
            }
            fileOrder = stringBuilder.toString();
            Logger.i(TAG, "上传的文件的顺序 ："+ (TextUtils.isEmpty(fileOrder)?"无":fileOrder));
            // The put starts only when FileUtil reports that the zip was written.
            boolean b = FileUtil.filesToZip(allFiles, zipFile.getAbsolutePath());
            if(b){
                ((BaseActivity)view).ossService.asyncPutImage(key, zipFile.getAbsolutePath());
            }
        }
    }

    /**
     * When i is 0, it opens the image album with at most nine images in total: the slots left are
     * 9 minus those already chosen. For example, 4 chosen leaves 5, and 9 chosen shows a toast
     * instead. Any other i opens the system video picker, unless the list already holds one video.
     * Results return under OPEN_SELECT_IMAGE or OPEN_SELECT_VIDEO.
     */
    public void openAlbum(ExamReviewDetailActivity mActivity, int i, List<String> images) {
        if (i == 0) {
            int capacity = 9;
            if (images != null && images.size() > 0) {
                capacity = 9 - images.size();
            }
            if (capacity == 0) {
                Toast.makeText((Context) view, "图片一次最多上传九张", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Album.startAlbum(mActivity, OPEN_SELECT_IMAGE, capacity, -13715328, -13715328);
            }
        } else {
            if (images != null && images.size() == 1) {
                Toast.makeText((Context) view, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Picks from the external video store. If the picker cannot start, for example
                    // because no app handles ACTION_PICK, the error is caught and shown as a
                    // toast.
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    mActivity.startActivityForResult(intent, OPEN_SELECT_VIDEO);
                } catch (Exception e) {
                    view.showToast("打开文件选择器失败！", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Type 0 captures a photo and any other type captures a video, into a timestamped file from
     * createFile. Nothing happens when no app handles the capture intent or storage is not
     * mounted. The file is shared through FileProvider with the authority package name plus
     * ".fileprovider", which must match the provider the app declares.
     */
    public void openCamera(ExamReviewDetailActivity mActivity, int type) {
        Intent intent;
        if (type == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createFile(type);
                if (photoFile != null) {
                    mCurrentPath = photoFile.getAbsolutePath();
                    String packageName = ((Activity) view).getPackageName();
                    Uri uri = FileProvider.getUriForFile((Activity) view, packageName + ".fileprovider", new File
                            (mCurrentPath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Before Lollipop the grant flag on the intent does not reach the EXTRA_OUTPUT
                    // URI, so write and read permission is granted explicitly to each package that
                    // can handle the intent.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        List<ResolveInfo> resolvedIntentActivities = mActivity.getPackageManager()
                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                            String packageName2 = resolvedIntentInfo.activityInfo.packageName;
                            mActivity.grantUriPermission(packageName2, uri, Intent
                                    .FLAG_GRANT_WRITE_URI_PERMISSION | Intent
                                    .FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    }
                    // The request code tells the result handler which kind of capture finished: 25
                    // for a photo, 24 for a video.
                    if (type == 0) {
                        mActivity.startActivityForResult(intent, REQUEST_CODE_IMAGE);
                    } else {
                        mActivity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
                    }


                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Names the file by the current time to the second, as JPEG_yyyyMMdd_HHmmss.jpg or
     * Video_yyyyMMdd_HHmmss.mp4, and puts both kinds in the record image folder. It does not
     * create the file on disk; the capture app writes to it through EXTRA_OUTPUT. Null is returned
     * when the file's storage is not mounted.
     */
    private File createFile(int type) throws IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String time = sdf.format(new Date());
        File file;
        if (type == 0) {
            String fileName = String.format("JPEG_%s.jpg", time);
            file = new File(TeaBaseContents.getRecordImagePath(), fileName);
        } else {
            String fileName = String.format("Video_%s.mp4", time);
            file = new File(TeaBaseContents.getRecordImagePath(), fileName);
        }
        // EnvironmentCompat reports the state of the volume that holds this path; any state other
        // than MEDIA_MOUNTED makes the caller skip the capture.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file))) {
            return null;
        }
        return file;
    }

    /**
     * Files ready to post in the single-type flow. They are reset on each call of upLoadimges and
     * then filled either with the one video or by the compression step.
     */
    private List<File> shoudUploadFiles = null;
    /**
     * Copy of the list last handed to PostFiles, read later by upImages2Oss and upVideo2oss.
     */
    List<File>  images;
    /**
     * Voice file of a type 2 upload; set by upVideo2oss and read by upVoicedata2Oss and by the OSS
     * event handler.
     */
    File mp3File;
    /**
     * Type 1 uploads exactly one video and skips compression. Every other type runs the paths
     * through Luban into the Luban cache folder first. Both branches continue in PostFiles with
     * the files to send.
     */
    public void upLoadimges(List<String> paths, int postType){
        mPostType = postType;
        shoudUploadFiles = null;
        if(1 == mPostType){
            //视频上传
            if(paths != null && paths.size() == 1){
                String path = paths.get(0);
                File file = new File(path);
                // The cap is 200 MB, which is 200*1024*1024 = 209,715,200 bytes, so a 250 MB video
                // is refused with a toast before any upload starts. The size is only checked when
                // the file exists.
                if(file.exists() && file.length() >(long)200*1024*1024){
                    view.showToast("视频太大，请选择小于200M的视频！", Toast.LENGTH_SHORT);
                    view.dismissDialog();
                    return;
                }
                view.showDialog();
                shoudUploadFiles = new ArrayList<>();
                shoudUploadFiles.add(new File(paths.get(0)));
                PostFiles(shoudUploadFiles);
            }else{
                // A list with more or fewer than one path is refused without showing progress.
                view.showToast("每次只能上传一个视频！",Toast.LENGTH_SHORT);
            }
        }else{
            //图片和语音文件
            view.showDialog();
            Observable.just(paths)
                    .observeOn(Schedulers.io())
                    .map(new Func1<List<String>, List<File>>() {
                        @Override
                        public List<File> call(List<String> ss) {
                            try {
                                return Luban.with((Activity) view).load(ss)
                                        .ignoreBy(300)
                                        .setTargetDir(BaseContents.getLubanCacheDir())
                                        .get();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<File>>() {
                        @Override
                        public void onCompleted() {
                            Logger.i(TAG,"压缩完成！");
                            // onNext has already stored the compressed files in shoudUploadFiles,
                            // so those are the files posted here.
                            PostFiles(shoudUploadFiles);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Falls back to the original files that still exist, skipping missing
                            // paths.
                            Logger.i(TAG,"压缩失败！");
                            List<File> photoList = new ArrayList<File>();
                            for (int i = 0; i < paths.size(); i++) {
                                File file = new File(paths.get(i));
                                if(file.exists()){
                                    photoList.add(file);
                                }
                            }
                            PostFiles(photoList);
                        }

                        @Override
                        public void onNext(List<File> fs) {
                            shoudUploadFiles = fs;
                            for (int i = 0; i < shoudUploadFiles.size(); i++) {
                                Logger.i(TAG,shoudUploadFiles.get(i).getAbsolutePath() +
                                        " --- " + shoudUploadFiles.get(i).length());
                            }
                        }
                    });
        }

    }

    /**
     * Copies the list into images for the OSS steps that read it later. With pattern "1", type 0
     * zips and puts all files, and any other type puts one file. Other patterns post all files to
     * the file server.
     */
    private void PostFiles(List<File> fullFiles) {
        this.images = new ArrayList<>();
        this.images.addAll(fullFiles);
        if("1".equals(App.userModel.getBusinessPattern())){
            if(mPostType == 0){
                upImages2oss();
            }else{
                upVideo2oss();
            }

        }else{
            upImages2Fileserver(fullFiles);
        }
    }

    /**
     * Asks for an object name with a ".zip" suffix; the reply continues in
     * getImagesObjectNameSubcriber.
     */
    private void upImages2oss() {
        addSubscription(OssService.getInstance().getObject(".zip", getImagesObjectNameSubcriber()));
    }

    /**
     * Zip of the images for a type 0 upload. It is kept in a field because getSubscriber reads its
     * name when the OSS event arrives.
     */
    File zipFile;

    /**
     * Unlike getImAndVoKey, this check needs the title to be exactly "Success". The returned
     * resultData becomes the OSS object key for the images zip.
     */
    private Subscriber<EditResult<String>> getImagesObjectNameSubcriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Toast.makeText((Context) view, "获取文件名失败", Toast
                        .LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult<String> result) {
                if (result != null) {
                    String title = result.getTitle();
                    String attachUUID = result.getResultData();
                    if ("Success".equals(title)) {
                        upImages2Oss(attachUUID);
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Context) view, "获取文件名失败", Toast
                                .LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * Writes the files in images into attach.zip in the images-to-zip folder, reusing that name
     * each time, then puts the zip under the given key. The zip file is created first when absent,
     * and a failed zip shows a toast.
     */
    private void upImages2Oss(String attachUUID) {
        //上传到阿里云OSS
        zipFile = new File(TeaBaseContents.getimages2ZipDir(), "attach" + ".zip");
        List<String> allFiles = new ArrayList<>();
        if(images != null && images.size()>0){
            for(int i = 0;i<images.size(); i++){
                allFiles.add(images.get(i).getAbsolutePath());
            }
        }
        if(!zipFile.exists()){
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        boolean b = FileUtil.filesToZip(allFiles, zipFile.getAbsolutePath());
        if(b){
            ((ExamReviewDetailActivity)view).ossService.asyncPutImage(attachUUID, zipFile
                    .getAbsolutePath());
        }else{
            Toast.makeText((Context) view, "压缩失败", Toast.LENGTH_SHORT).show();
        }
    }

    File videoFile;
    /**
     * Only a list of exactly one file goes on. That file becomes videoFile, and for type 2 also
     * mp3File, because getSubscriber reads mp3File for that type. The object name is requested
     * with the file's extension, taken from the last dot, so ".../Video_x.mp4" gives ".mp4". The
     * reply continues in getobjectNameSubcriber.
     */
    private void upVideo2oss() {
        if(images != null && images.size()==1){
            videoFile = images.get(0);
            if(mPostType == 2){
                mp3File = videoFile;
            }
            if(videoFile.exists()){
                String name = videoFile.getAbsolutePath();

                int indexOf = name.lastIndexOf(".");
                String substring = name.substring(indexOf, videoFile
                        .getAbsolutePath().length());
                addSubscription(OssService.getInstance().getObject(substring, getobjectNameSubcriber()));
            }
        }
    }

    /**
     * Posts each file as a multipart part under the field "file", renamed to the current epoch
     * milliseconds plus the original extension, so "JPEG_x.jpg" becomes "<millis>.jpg". A name
     * with no dot after its first character, such as "voice", becomes just the milliseconds. The
     * reply continues in getUpLoadImaFileSubscriber.
     */
    private void upImages2Fileserver(List<File> fullFiles) {
        MultipartBody.Part files[] = new MultipartBody.Part[fullFiles.size()];
        for (int i = 0; i < fullFiles.size(); i++) {
            if(fullFiles.get(i) != null){
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                fullFiles.get(i));
                String name = fullFiles.get(i).getName();
                if (!TextUtils.isEmpty(name)) {
                    int index = name.lastIndexOf(".");
                    if (index > 0) {
                        name = String.valueOf(System.currentTimeMillis()) + name.substring
                                (index);
                    } else {
                        name = String.valueOf(System.currentTimeMillis());
                    }
                }
                files[i] = MultipartBody.Part.createFormData("file", name, requestFile);
            }

        }
        addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(files, getUpLoadImaFileSubscriber()));
    }

    /**
     * On "Success", the key goes to the voice put for type 2 or the video put for type 1; any
     * other type does nothing. An error closes progress without a toast.
     */
    private Subscriber<EditResult<String>> getobjectNameSubcriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<String> result) {
                if (result != null) {
                    String title = result.getTitle();
                    String attachUUID = result.getResultData();
                    if ("Success".equals(title)) {
                        if (mPostType == 2) {
                            upVoicedata2Oss(attachUUID);
                        } else if(mPostType == 1){
                            upVideoData2Oss(attachUUID);
                        }


                    } else {
                        view.dismissDialog();
                        Toast.makeText((Context) view, "获取文件名失败", Toast
                                .LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * Puts mp3File under the given key only when it exists and is not empty; the outcome arrives
     * later as an OssUpDataEventType.
     */
    private void upVoicedata2Oss(String attachUUID) {
        if(mp3File.exists() && mp3File.length()>0){
            ((ExamReviewDetailActivity)view).ossService.asyncPutImage(attachUUID, mp3File
                    .getAbsolutePath());
        }
    }

    /**
     * Puts videoFile under the given key only when it exists and is not empty; the outcome arrives
     * later as an OssUpDataEventType.
     */
    private void upVideoData2Oss(String attachUUID) {
        if(videoFile.exists() && videoFile.length()>0){
            ((ExamReviewDetailActivity)view).ossService.asyncPutImage(attachUUID, videoFile
                    .getAbsolutePath());
        }
    }

    //上传成功后，再提交到服务器
    private Subscriber<EditResult> getUpLoadImaFileSubscriber() {
        // A successful upload's URL is registered with the raw id fields, not the getters that
        // turn null into empty strings. onCompleted runs after onNext has started that
        // registration; it closes progress and empties the Luban cache and movie folders.
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.i(TAG, "getUpLoadFileSubscriber onCompleted");
                try{
                    // Clearing is wrapped so that a failure to delete is only logged and does not
                    // stop the rest of the completion handler.
                    FileUtil.clearDirectory(BaseContents.getLubanCacheDir());
                    FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
                }catch (Exception e){
                    Logger.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e
                        .getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult result) {
                if (result != null) {
                    Logger.i(TAG, "getUpLoadFileSubscriber onNext -- "+ result.getResultData());
                    if ("SUCCESS".equals(result.getTitle().toUpperCase())) {
                        String url = (String) result.getResultData();
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage
                                (mHomeworkClassId, mHomeworkId, mQuestionId, mOrder, url
                                        , getUploadImageSubscriber()));
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Final step of the single-type file-server flow. Success shows a toast, closes the image
     * dialog and progress, and reloads. Other titles or a null result close progress with a
     * failure toast. The temp folders are not cleared here.
     */
    private Subscriber<EditResult> getUploadImageSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e
                        .getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult result) {
                if (result != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + result.getResultData());
                    if ("SUCCESS".equals(result.getTitle().toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissImageDialog();
                        view.dismissDialog();
                        view.refreshData();
                    } else {
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Returns "" when the id is null or empty, so requests built from this getter never carry
     * null; the homework and question getters below follow the same rule.
     */
    public String getHomeworkClassId() {
        return TextUtils.isEmpty(mHomeworkClassId)?"":mHomeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.mHomeworkClassId = homeworkClassId;
    }

    public String getHomeworkId() {
        return TextUtils.isEmpty(mHomeworkId)?"":mHomeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.mHomeworkId = homeworkId;
    }

    public void setQuestionId(String questionId) {
        this.mQuestionId = questionId;
    }

    public String getQuestionId() {
        return TextUtils.isEmpty(mQuestionId)?"":mQuestionId;
    }

    /**
     * Order sent with every registration; defaults to 1.
     */
    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        this.mOrder = order;
    }

    /**
     * Path set by openCamera just before the capture starts; null until a capture is requested,
     * unless setCurrentPath sets it.
     */
    public String getCurrentPath() {
        return mCurrentPath;
    }

    public void setCurrentPath(String currentPath) {
        this.mCurrentPath = currentPath;
    }

    /**
     * Request codes for the album and the video picker that openAlbum opens. They are static but
     * not final, so any code can reassign them.
     */
    public static int OPEN_SELECT_IMAGE = 1013;
    public static int OPEN_SELECT_VIDEO = 1014;
    public static int IANDV_SELECT_IMAGE = 1015;
    public static int IANDV_SELECT_VOICE = 1016;
}
