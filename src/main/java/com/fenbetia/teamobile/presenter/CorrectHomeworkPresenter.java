/*
 * Drives the teacher's homework-correction screen: it loads the answer-sheet XML and the
 * per-question correction list, saves that list locally when the user backs out, and packages and
 * uploads correction strokes, voice comments, images, video and image-plus-voice bundles. Each
 * upload goes either to OSS object storage, when the user's businessPattern is "1", or to the file
 * server as multipart requests. The OSS route is a chain: getObject hands an object key to
 * getObjectName or getImAndVoKey, the file is put under that key, and getSubscriber then reports
 * it to the server, choosing the call by mPostType. RxBus events from other screens reach the
 * subscribers registered in init and become view calls. The homework id, class id, correction
 * path, type and recorrect flag must be set before downloadXml, paseCorrectStuList or any upload,
 * because every working path and file name is built from them.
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.eventType.OssUpDataEventType;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.ComposeImgEventType;
import com.fenbetia.teamobile.EventType.CorrectQuestionListEventType;
import com.fenbetia.teamobile.EventType.DeleteImageEventype;
import com.fenbetia.teamobile.EventType.PostImageAndVoiceEvent;
import com.fenbetia.teamobile.EventType.SubjectQuestionEventType;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.activity.CorrectHomeworkActivity;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;
import com.fenbetia.teamobile.model.HomeworkCorrectClassResult;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.utils.HandlerUtils;
import com.fenbetia.teamobile.view.CorrectHomeworkViewInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
 * Much of the state here is shared by asynchronous callbacks: mPostType, questionId, order,
 * zipFile, images, videoFile, mp3File and fileOrder are set when an upload starts and read again
 * when the OSS or server result arrives. Starting a second upload before the first chain ends
 * changes what the first one's callbacks see.
 */
public class CorrectHomeworkPresenter extends BasePresenter {
    private String TAG = "CorrectHomeworkPresenter";
    private CorrectHomeworkViewInterface view;
    private String mHomeworkName;//作业名称
    private String mHomeworkId;
    private String mHomeworkClassId;
    private String mCorrectPath;
    /**
     * Optional base path for the answer-sheet XML; when empty, downloadXml builds the address from
     * the base URL instead.
     */
    private String mXmlPath;
    /**
     * Cached <homeworkId>.xml inside mCorrectPath; kept as a field so getDownloadSubscriber can
     * parse it after a download or delete it after a failed one.
     */
    private File mXmlFile;

    /**
     * Id and order of the current question; paseCorrectStuList sets them to the first list entry,
     * and the image, voice and image-plus-voice uploads send them so the server attaches the file
     * to that question.
     */
    private int order;
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Correction type; its decimal string is part of every working directory lookup and of the
     * saved list file names <classId>-<mType>.txt and temp-<mType>.txt.
     */
    private int mType;

    private AnswerSheet answerSheet;//作业答题卡

    /**
     * List shown by the view: the merged list with objective questions removed, so its indices are
     * the pager positions stored in idToPosition.
     */
    private List<HomeworkCorrectClassResult> homeworkCorrectClassResults;
    /**
     * Full merged list, objective and fill-in questions included; onBackPressed saves it as the
     * draft, and update2Oss and beforeUpload walk it to build the upload.
     */
    private List<HomeworkCorrectClassResult> saveCorrectClassResults;
    /**
     * Parsed in paseCorrectStuList from the downloaded list file and the local draft; each keeps
     * its previous value when its file is missing or empty.
     */
    private ArrayList<HomeworkCorrectClassResult> newCorrectList;
    private ArrayList<HomeworkCorrectClassResult> tempCorrectList;
    /**
     * Answers collected by update2Oss or beforeUpload; only the subjective ones among them are
     * serialised for the server.
     */
    private List<HomeworkAnswerSheetAnswerForTea> uploadResultList;
    private ArrayList<HomeworkRemarkPojo> mRemarkList;

    /**
     * Key is questionId + "_" + order and value is the index in homeworkCorrectClassResults;
     * question q5 with order 2 at index 3 is stored as q5_2 -> 3.
     */
    private Map<String, Integer> idToPosition;//存储题目Id及其位置

    /**
     * Distinct pages the teacher has opened; compared by size against the shown list in
     * canUploadCorrectResult.
     */
    private List<Integer> alreadyCorrectPage;//已批改的页码

    private String mGradeName;
    private String mSubjectName;//学科
    private boolean mIsRecorrect;//false : 首次批改，true : 重新批改

    public CorrectHomeworkPresenter(CorrectHomeworkViewInterface view) {
        this.view = view;
        //初始化
        alreadyCorrectPage = new ArrayList<>();
        // Page 0 is counted from the start, so a list of N questions needs N-1 further distinct
        // pages added before canUploadCorrectResult returns true.
        alreadyCorrectPage.add(0);
        init();
        // compress posts paths to noMainHandler, and the HandlerUtils subclass below posts the
        // compressed files on to mainHandler.
        noMainHandler = HandlerUtils.getNoMainHandler();
        mainHandler = HandlerUtils.getMainHandler();
    }

    private void init() {
        // The first four streams pass through RxUtil.rxSchedulerHelper before their subscribers;
        // the last two go through the base presenter's registerEvent.
        addSubscription(RxBus.getInstance().tObservable(OssUpDataEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getSubscriber()));
        addSubscription(RxBus.getInstance().tObservable(CorrectQuestionListEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getCorrectQuestionListEvent()));
        addSubscription(RxBus.getInstance().tObservable(SubjectQuestionEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getSubjectQuestionEvent()));
        addSubscription(RxBus.getInstance().tObservable(DeleteImageEventype.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getDeleteImageEvent()));
        registerEvent(PostImageAndVoiceEvent.class, postImageAndVoiceSunscriber());
        registerEvent(ComposeImgEventType.class, composeImageSubscriber());
    }

    /**
     * 上传图片和音频事件的接收--作业
     *
     * @return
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
                // The position is stored before the type switch, so even event types that trigger
                // no view call, anything other than 1 and 3, still update mImageAndVoicePosition.
                if (postImageAndVoiceEvent != null) {
                    mImageAndVoicePosition = postImageAndVoiceEvent.getPosition();
                    switch (postImageAndVoiceEvent.getType()) {
                        case 1:
                            // Type 1 asks the view to pick new images and passes the event's
                            // current count; type 3 asks it to edit the attachment at the stored
                            // position.
                            int currentCount = postImageAndVoiceEvent.getCurrentCount();
                            view.selectPostImage(currentCount);
                            break;
                        case 3:
                            view.editPostImage(mImageAndVoicePosition);
                            break;
                    }
                }

            }
        };
    }

    /**
     * description: 拼图通知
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
            public void onNext(ComposeImgEventType composeImgEventType) {
                if (composeImgEventType != null) {
                    // Type 1 is a composed image for a new slot, type 2 replaces the image at the
                    // event's position; other types and null events are ignored.
                    switch (composeImgEventType.getType()) {
                        case 1:
                            String imgPath = composeImgEventType.getImgPath();
                            view.onPicComposeSuccess(imgPath);
                            break;
                        case 2:
                            int position = composeImgEventType.getPosition();
                            imgPath = composeImgEventType.getImgPath();
                            view.onPicComposeEditSuccess(imgPath, position);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Obtained from HandlerUtils in the constructor; compress sends to noMainHandler and
     * handleNoUiMsg sends to mainHandler.
     */
    private Handler noMainHandler;
    private Handler mainHandler;

    /*在后台线程压缩图片，再回到主线程上传*/
    HandlerUtils HandlerUtils = new HandlerUtils() {
        @Override
        protected void handleNoUiMsg(Message msg) {
            super.handleNoUiMsg(msg);
            // photos is kept in a field so handleMsg can tell whether any compress request has
            // arrived; it is null until the first message.
            photos = (List<String>) msg.obj;
            List<File> files = null;
            try {
                 // Luban writes the compressed copies into the folder from getPath; an IOException
                 // dismisses the dialog and posts nothing to mainHandler.
                 files = Luban.with((Context) view).load(photos).setTargetDir(getPath()).get();

                Message message = Message.obtain();
                message.obj = files;
                mainHandler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                CorrectHomeworkPresenter.this.view.dismissDialog();
            }


        }

        @Override
        protected void handleMsg(Message msg) {
            List<File> obj = (List<File>) msg.obj;
            // A missing photos list and a null or empty result end with the same failure toast;
            // otherwise the files are uploaded through PostFiles and kept in compressfile.
            if (photos == null) {
                view.dismissDialog();
                Toast.makeText((Context) view, "上传失败,请重新上传", Toast.LENGTH_SHORT).show();

            } else {
                if (obj != null && obj.size() > 0) {
                    PostFiles(obj);
                    compressfile = obj;
                } else {
                    view.dismissDialog();
                    Toast.makeText((Context) view, "上传失败,请重新上传", Toast.LENGTH_SHORT).show();

                }
            }

        }
    };

    /*用来获取图片压缩之后的图片*/
    List<File> compressfile;
    /*用来存储需要上传的相应图片*/
    List<String> photos;

    /**
     * OSS上传结果的回调
     */
    private Subscriber<? super OssUpDataEventType> getSubscriber() {
        return new Subscriber<OssUpDataEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
            }

            @Override
            public void onNext(final OssUpDataEventType ossUpDataEventType) {
                if (ossUpDataEventType != null) {
                    // Type 2 only dismisses loading and shows a failure toast; type 1 carries the
                    // PutObjectRequest whose object key names what was stored, plus the total size
                    // used for image and video reports.
                    switch (ossUpDataEventType.getType()) {
                        case 2:
                            view.dismissLoading();
                            Toast.makeText((Context) view, "上传失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            PutObjectRequest putObjectRequest = ossUpDataEventType.getPutObjectRequest();
                            long totalSize = ossUpDataEventType.getTotalSize();
                            if (putObjectRequest != null) {
                                String resultData = putObjectRequest.getObjectKey();
                                // mPostType decides the follow-up: 3 sends the bare key to
                                // uploadCorrectResultFromOSS, while 0, 1, 2 and 4 prefix a fixed
                                // host to the key and report the full address with class,
                                // homework, question and order.
                                if (mPostType == 3) {
                                    addSubscription(OssService.getInstance().uploadCorrectResultFromOSS(resultData, getossUpSubscriber()));
                                } else if (mPostType == 2) {
                                    // Voice reports its recorded duration mVoiceTime and the mp3
                                    // file's name, with size 0.
                                    resultData = "http://oss.homework.example/" + resultData;
                                /*保存成功后通知中心,上传语音的路径以及时间*/
                                    addSubscription(OssService.getInstance().uploadVoice(resultData, mVoiceTime, mp3File.getName(), 0, mHomeworkClassId, mHomeworkId, questionId, order, getUpData2OssSubcriber()));
                                } else if (mPostType == 0) {
                                    // Image zip reports duration 0, the zip's name and the event's
                                    // totalSize.
                                    resultData = "http://oss.homework.example/" + resultData;
                                    addSubscription(OssService.getInstance().uploadVoice(resultData, 0, zipFile.getName(), totalSize, mHomeworkClassId, mHomeworkId, questionId, order, getUpData2OssSubcriber()));
                                } else if (mPostType == 1) {
                                    // Video takes the same shape as the image zip, using
                                    // videoFile's name.
                                    resultData = "http://oss.homework.example/" + resultData;
                                    addSubscription(OssService.getInstance().uploadVoice(resultData, 0, videoFile.getName(), totalSize, mHomeworkClassId, mHomeworkId, questionId, order, getUpData2OssSubcriber()));

                                }else if(mPostType == 4) {
                                    // Image-plus-voice reports the fixed zip name and fileOrder,
                                    // which uploadImAndVoToOss filled with the zipped file names
                                    // before the put.
                                    resultData = "http://oss.homework.example/" + resultData;
                                    addSubscription(OssService.getInstance().uploadPicAndVic( resultData, 0, "pic_vc.zip", 0, mHomeworkClassId, mHomeworkId, questionId, order,fileOrder, getUpData2OssSubcriber()));
                                }

                            }
                            break;
                    }
                }
            }

        };
    }

    /*文件上传到OSS后通知服务端的结果回调*/
    private Subscriber<EditResult<String>> getUpData2OssSubcriber() {
        return new Subscriber<EditResult<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(EditResult<String> stringEditResult) {
                if (stringEditResult != null) {
                    String title = stringEditResult.getTitle();
                    String result = stringEditResult.getResult();
                    // The title is upper-cased before comparison, so any letter case of success
                    // counts; on success the dialog matching mPostType is closed and the recorded
                    // voice, image and movie directories are emptied, removing the files just
                    // sent.
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        //上传成功
                        Toast.makeText(App.getInstance(), result, Toast.LENGTH_SHORT).show();
                        view.dismissDialog();
                        if (mPostType == 2) {
                            view.dismissVoiceDialog();
                        } else if (mPostType == 0 || mPostType == 1) {
                            view.dismissImageDialog();
                        }else if(mPostType == 4) {
                            view.dismissImageAndVoiceDialog();
                        }
                        //清空文件夹的数据
                        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
                        FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
                    } else {
                        //上传失败
                        view.dismissDialog();
                        Toast.makeText(App.getInstance(), result, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    //上传失败
                    view.dismissDialog();
                    Toast.makeText(App.getInstance(), "上传失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private Subscriber<EditResult<String>> getossUpSubscriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                view.dismissLoading();

            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
            }

            @Override
            public void onNext(EditResult<String> stringEditResult) {
                view.dismissLoading();
                if (stringEditResult != null) {
                    String title = stringEditResult.getTitle();
                    String msg = stringEditResult.getResult();
                    if (!TextUtils.isEmpty(title)) {
                        // On success the correction run is finished: setUpload(true), afterUpload
                        // removes the working directories, answerList.txt is deleted and the
                        // activity closes. Any other title sets the flag false and leaves the
                        // local files in place; an empty title changes nothing beyond the
                        // dismissed loading dialog.
                        if ("SUCCESS".equals(title.toUpperCase())) {
                            //上传成功
                            view.setUpload(true);
                            //清空相应文件
                            afterUpload();
                            //删除answerList.txt
                            File answerListFile = new File(TeaBaseContents.getUpLoadCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType)), "answerList.txt");
                            if (answerListFile.exists()) {
                                answerListFile.delete();
                            }
                            Toast.makeText((Activity) view, msg, Toast.LENGTH_SHORT).show();
                            view.finishActivity();
                        } else {
                            //上传失败
                            view.setUpload(false);
                            Toast.makeText((Activity) view, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    view.setUpload(false);
                    Toast.makeText((Activity) view, "上传批改失败!", Toast.LENGTH_SHORT).show();
                }
            }

        };
    }

    /**
     * 下载XML文件
     */
    public void downloadXml() {
        // Needs both mHomeworkId and mCorrectPath; without them nothing happens and the view never
        // receives an answer sheet.
        if (!TextUtils.isEmpty(mHomeworkId) && !TextUtils.isEmpty(mCorrectPath)) {
            mXmlFile = new File(mCorrectPath, mHomeworkId + ".xml");
            try {
                // A non-empty cached XML is parsed directly; a missing or empty one triggers a
                // download into that same file.
                if (mXmlFile.exists() && mXmlFile.length() > 0) {
                    answerSheet = PullHelper.getInstance().read(mXmlFile, mHomeworkId, mHomeworkClassId);
                    view.initSlideView(answerSheet);
                } else {
                    // The empty file is created first as the download target; because its length
                    // stays 0, a later call downloads again if this one never writes to it.
                    mXmlFile.createNewFile();
                    String xmlPath;
                    // mXmlPath, when set, gets the query n=<homeworkId>.xml, so base P and id 42
                    // give P?n=42.xml; otherwise the address is the base URL plus XML_DOWNLOAD_URL
                    // plus the id.
                    if (!TextUtils.isEmpty(mXmlPath)) {
                        xmlPath = mXmlPath + "?n=" + mHomeworkId + ".xml";
                    } else {
                        xmlPath = BaseContents.getBaseUrl() + BaseContents.XML_DOWNLOAD_URL + mHomeworkId;
                    }
                    addSubscription(DownloadHelper.getInstance().downloadWithUrl(xmlPath, App.userModel.getToken(), mXmlFile, getDownloadSubscriber()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /*正常上传批改结果的过程*/
    public void upLoadCorrectResult() {
        // mPostType 3 must be set before getObject, because getObjectName routes the key to
        // update2Oss and getSubscriber later chooses uploadCorrectResultFromOSS by it.
        mPostType = 3;
        String businessPattern = App.userModel.getBusinessPattern();
        // Only the string "1" selects OSS; any other value, null included, sends the result to the
        // file server.
        if ("1".equals(businessPattern)) {//使用阿里云存储
            view.getLoadingDialog("正在上传批改结果...").show();
            addSubscription(OssService.getInstance().getObject(".zip", getObjectName()));
        } else {//上传给文件服务器
            uploadResult2File();
        }

    }

    private Subscriber<EditResult<String>> getObjectName() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
            }

            @Override
            public void onNext(EditResult<String> stringEditResult) {
                if (stringEditResult != null) {
                    String title = stringEditResult.getTitle();
                    // Here the title must equal Success exactly, unlike other callbacks that
                    // upper-case it; a null result does nothing.
                    if ("Success".equals(title)) {
                        String object = stringEditResult.getResultData();
                        // Type 3 goes to update2Oss; every other type goes to upData2Oss, which
                        // acts only on 0, 1 and 2.
                        if (mPostType == 3) {
                            update2Oss(object);
                        } else {
                            upData2Oss(object);
                        }
                    } else {
                        view.dismissLoading();
                        Toast.makeText((Context) view, "上传失败", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        };
    }

    /*音频、图片和视频的上传*/
    private void upData2Oss(String object) {
        // Voice and video are put as single files under the key from getObjectName; images are
        // zipped first by upImages2Oss.
        if (mPostType == 2) {
            /*音频的上传*/
            ((CorrectHomeworkActivity) view).ossService.asyncPutImage(object, mp3File.getAbsolutePath());
        } else if (mPostType == 0) {
            /*图片的上传*/
            upImages2Oss(object);
        } else if (mPostType == 1) {
            /*视频文件的上传*/
            ((CorrectHomeworkActivity) view).ossService.asyncPutImage(object, videoFile.getAbsolutePath());
        }
    }

    /**
     * Last zip built for upload; set by update2Oss, beforeUpload and upImages2Oss, and read by
     * uploadResult2File and by getSubscriber for the file name reported to the server.
     */
    private File zipFile;

    private void upImages2Oss(String object) {
        // images holds the batch last passed to PostFiles; its paths are zipped into attach.zip in
        // the images-to-zip directory and the zip is put under the given key.
        zipFile = new File(TeaBaseContents.getimages2ZipDir(), "attach.zip");
        List<String> files = new ArrayList<String>();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                files.add(images.get(i).getAbsolutePath());
            }
        }
        // The zip file is created only when absent; an IOException is printed and zipping still
        // goes ahead.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A zip failure shows a toast and the chain stops without a put.
        if (FileUtil.filesToZip(files, zipFile.getAbsolutePath())) {
            ((CorrectHomeworkActivity) view).ossService.asyncPutImage(object, zipFile.getAbsolutePath());
        } else {
            Toast.makeText((Context) view, "压缩失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the correction upload for OSS: for each subjective answer it writes rescaled stroke
     * files into the upload directory and records their names in checkContent, then writes the
     * subjective answers as JSON to answerList.txt, zips everything into attach.zip and puts it
     * under the given key. beforeUpload does the same file preparation for the file-server route.
     */
    private void update2Oss(String object) {
        // Recorrection reads strokes from and zips into the ReCorrect directories; a first
        // correction uses the Correct ones.
        if (mIsRecorrect) {
            zipFile = new File(TeaBaseContents.getReCorrectImagesDir(mHomeworkClassId, String.valueOf(mType)), "attach.zip");
        } else {
            zipFile = new File(TeaBaseContents.getCorrectImagesDir(mHomeworkClassId, String.valueOf(mType)), "attach.zip");
        }
        List<String> files = new ArrayList<String>();
        String upLoadCorrectShortPathDir;
        // With no saved results uploadResultList keeps whatever an earlier run left in it; if that
        // is null or empty, only an empty attach.zip is created.
        if (saveCorrectClassResults != null && saveCorrectClassResults.size() > 0) {
            uploadResultList = new ArrayList<>();
            String shortPathDir;
            if (mIsRecorrect) {
                shortPathDir = TeaBaseContents.getReCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType));
            } else {
                shortPathDir = TeaBaseContents.getCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType));
            }
            upLoadCorrectShortPathDir = TeaBaseContents.getUpLoadCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType));
            int size = saveCorrectClassResults.size();
            for (int i = 0; i < size; i++) {
                HomeworkCorrectClassResult item = saveCorrectClassResults.get(i);
                /*客观题和填空题没有批改文件，直接加入上传列表*/
                String questionType = item.getQuestionType();
                // Objective and fill-in (tiankong) questions have no stroke files; their answers
                // join the upload list as they are.
                if (BaseContents.objectiveStrList.contains(questionType) || "tiankong".equals(questionType)) {
                    List<HomeworkAnswerSheetAnswerForTea> pojoList = item.getHomeworkAnswerSheetAnswerPojoList();
                    if (pojoList != null && pojoList.size() > 0) {
                        uploadResultList.addAll(pojoList);
                    }
                    continue;
                }
                List<HomeworkAnswerSheetAnswerForTea> typeAnswerPojoList = item.getHomeworkAnswerSheetAnswerPojoList();
                if (typeAnswerPojoList != null && typeAnswerPojoList.size() > 0) {
                    int size1 = typeAnswerPojoList.size();
                    for (int j = 0; j < size1; j++) {
                        HomeworkAnswerSheetAnswerForTea pojo = typeAnswerPojoList.get(j);
                        if (pojo != null) {
                            // The logged-in user's id, when present, is stamped as checkUser on
                            // every subjective answer.
                            String userId = App.userModel.getUserId();
                            if (!TextUtils.isEmpty(userId)) {
                                pojo.setCheckUser(userId);
                            }
                            List<Float> allZooms = pojo.getAllZooms();
                            String checkPath = "";
                            String usesId = pojo.getUserId();
                            String questionId = pojo.getQuestionId();
                            int order = pojo.getOrder();
                            int type = pojo.getType();
                            String filePath = pojo.getContent();

                            // checkContent is cleared first and set again only when stroke files
                            // are found below, so an answer without strokes uploads with no
                            // checkContent.
                            pojo.setCheckContent(null);
                            if (!TextUtils.isEmpty(filePath)) {
                                // content holds the student's answer images joined with |, and one
                                // stroke file is expected per image index; a content made only of
                                // separators splits to an empty array and the answer is skipped by
                                // the continue.
                                String[] split = filePath.split("[|]");
                                StringBuilder tempSb = new StringBuilder();
                                boolean hasUpLoad = false;
                                if (split != null) {
                                    try {
                                        if (split.length <= 0) {
                                            continue;
                                        }
                                        List<Boolean> fileIsExiste = new ArrayList<>();
                                        //遍历每个文件看,是否有文件
                                        for (int i1 = 0, length = split.length; i1 < length; i1++) {
                                            // Stroke file names follow
                                            // userId_questionId_order_index-type: user u7,
                                            // question q3, order 2, first image, type 1 gives
                                            // u7_q3_2_0-1.
                                            String fileName = usesId + "_" + questionId + "_" + order + "_" + i1 + "-" + type;
                                            File newFile = new File(shortPathDir, fileName);
                                            // Only a regular, non-empty file counts; hasUpLoad
                                            // records whether any index of this answer has one.
                                            if (newFile.exists() && !newFile.isDirectory() && newFile.length() > 0) {
                                                hasUpLoad = true;
                                                fileIsExiste.add(true);
                                            } else {
                                                fileIsExiste.add(false);
                                            }
                                        }

                                        //循环文件夹中的所有文件
                                        for (int i1 = 0, length = split.length; i1 < length; i1++) {
                                            //初始化放大比例
                                            float zoom = 1.0f;
                                            // allZooms holds the zoom each image was marked at; a
                                            // missing entry defaults to 1.0, which leaves
                                            // coordinates unchanged.
                                            if (allZooms != null && allZooms.size() > i1) {
                                                zoom = allZooms.get(i1);
                                            }

                                            String fileName = usesId + "_" + questionId + "_" + order + "_" + i1 + "-" + type;
                                            //文件对象，获取文件
                                            File shortFile = new File(shortPathDir, fileName);
                                            File upLoadFile = new File(upLoadCorrectShortPathDir, fileName);
                                            // checkPath ends as every index name joined by |, for
                                            // two images u7_q3_2_0-1|u7_q3_2_1-1, whether or not
                                            // each file exists.
                                            if (i1 == (length - 1)) {
                                                checkPath += fileName;
                                            } else {
                                                checkPath += fileName;
                                                checkPath += "|";
                                            }
                                            // Once any index has a stroke file, every index gets
                                            // an upload file, created empty if needed, and is
                                            // added to the zip list, so the zip's entries line up
                                            // with checkPath.
                                            if (fileIsExiste.get(i1)) {
                                                //文件复制到发送目录
                                                upLoadFile.createNewFile();
                                                files.add(upLoadFile.getAbsolutePath());
                                            } else if (hasUpLoad) {
                                                //文件复制到发送目录
                                                upLoadFile.createNewFile();
                                                files.add(upLoadFile.getAbsolutePath());
                                            }
                                            // This test has no length check, so an existing empty
                                            // stroke file still produces an upload file, written
                                            // with empty content.
                                            if (shortFile.exists()) {
                                                //保存批改数据文件精简正确的数据到
                                                //上传服务的批改文件
                                                tempSb.delete(0, tempSb.length());
                                                String smPointStr = FileUtil.readFileToString(shortFile.getAbsolutePath());
                                                if (!TextUtils.isEmpty(smPointStr)) {
                                                    //拼接点(将放大比例设置为1)
                                                    String[] pSplit = smPointStr.split(" ");
                                                    for (String bigPointStr : pSplit) {
                                                        if (!TextUtils.isEmpty(bigPointStr)) {
                                                            String[] spoints = bigPointStr.split("[|]");
                                                            int smLenth = spoints.length;
                                                            for (int smIndex = 0; smIndex < smLenth; smIndex++) {
                                                                //精简过的点的字符串
                                                                String spointStr = spoints[smIndex];
                                                                //String数组，存放精简过的x，y
                                                                String[] xys = spointStr.split(",");
                                                                // A zoom of 0 or below appends no points for the
                                                                // stroke, but the trailing space is still added.
                                                                if (zoom > 0) {
                                                                    // A point without a comma or with a non-number
                                                                    // throws; the catch below ends work on this answer,
                                                                    // keeping any checkContent already set for it.
                                                                    float x = Float.parseFloat(xys[0]);
                                                                    float y = Float.parseFloat(xys[1]) / zoom;
                                                                    tempSb.append(x / zoom);
                                                                    tempSb.append(",");
                                                                    tempSb.append(y);
                                                                    if (smIndex < smLenth - 1) {
                                                                        tempSb.append("|");
                                                                    }
                                                                }

                                                            }
                                                            tempSb.append(" ");
                                                        }

                                                    }
                                                }
                                                //保存数据文件精简处理后的内容
                                                boolean isSuccess = FileUtil.writeStringToFile(tempSb.toString(), upLoadFile.getAbsolutePath(), false);
                                                if (isSuccess) {//保存精简数据成功
                                                    pojo.setCheckContent(checkPath);
                                                } else if (upLoadFile.exists()) {
                                                    upLoadFile.delete();
                                                    upLoadFile.createNewFile();
                                                }
                                            }
                                        }
                                        // Any existing stroke file sets checkContent to the
                                        // complete joined checkPath, replacing the partial value
                                        // set inside the loop.
                                        if (fileIsExiste.contains(true)) {
                                            pojo.setCheckContent(checkPath);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Every answer of the question joins uploadResultList, with or without
                    // strokes.
                    uploadResultList.addAll(typeAnswerPojoList);
                }
            }
        }
        // Only answers that BaseContents.isSubjectQuestion accepts go into answerList.txt, and
        // Gson writes only fields marked with @Expose.
        if (uploadResultList != null && uploadResultList.size() > 0) {
            //先过滤出主观题的列表
            List<HomeworkAnswerSheetAnswerForTea> subjectAnswerList = new ArrayList<>();
            int size = uploadResultList.size();
            for (int i = 0; i < size; i++) {
                HomeworkAnswerSheetAnswerForTea tempPojo = uploadResultList.get(i);
                if (tempPojo != null && BaseContents.isSubjectQuestion(tempPojo.getQuestionType())) {//主观题
                    subjectAnswerList.add(tempPojo);
                }
            }
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            //转换为json
            String json = gson.toJson(subjectAnswerList, new TypeToken<List<HomeworkAnswerSheetAnswerForTea>>() {
            }.getType());
            //批改数据写入文件

            File dataFile = new File(TeaBaseContents.getUpLoadCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType)), "answerList.txt");
            if (!dataFile.exists()) {
                try {
                    dataFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileOutputStream out = new FileOutputStream(dataFile);
                OutputStreamWriter oswriter = new OutputStreamWriter(out, "UTF-8");
                oswriter.write(json);
                oswriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // files holds at least answerList.txt at this point, so a zip is built and put
            // whenever any answer was collected.
            files.add(dataFile.getAbsolutePath());
            if (files.size() > 0) {
                //压缩文件
                if (FileUtil.filesToZip(files, zipFile.getAbsolutePath())) {
                    //上传zip以及批改文件到oss
                    ((CorrectHomeworkActivity) view).getOssService().asyncPutImage(object, zipFile.getAbsolutePath());
                } else {
                    Toast.makeText((Context) view, "压缩失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // With no answers at all only an empty attach.zip is created and no put starts.
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * File-server route: beforeUpload prepares the stroke files and attach.zip, and only when it
     * returns true are the answer JSON and the zip sent as multipart parts, either of which may be
     * null.
     */
    private void uploadResult2File() {
        //先压缩
        boolean b = beforeUpload();
        if (b) {
            //再上传到文件服务器
            MultipartBody.Part fileName = null;
            RequestBody answerList = null;
            if (uploadResultList != null && uploadResultList.size() > 0) {
                //先过滤出主观题的列表
                List<HomeworkAnswerSheetAnswerForTea> subjectAnswerList = new ArrayList<>();
                int size = uploadResultList.size();
                for (int i = 0; i < size; i++) {
                    HomeworkAnswerSheetAnswerForTea tempPojo = uploadResultList.get(i);
                    if (tempPojo != null && BaseContents.isSubjectQuestion(tempPojo.getQuestionType())) {//主观题
                        subjectAnswerList.add(tempPojo);
                    }
                }
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                //转换为json
                String json = gson.toJson(subjectAnswerList, new TypeToken<List<HomeworkAnswerSheetAnswerForTea>>() {
                }.getType());
                // The subjective answers travel as a form-data text body here instead of the
                // answerList.txt file used on the OSS route.
                answerList = RequestBody.create(MediaType.parse("multipart/form-data"), json);
            }
            // The zip goes in the form field attach under its own name.
            if (zipFile != null && zipFile.exists()) {
                RequestBody attach = RequestBody.create(MediaType.parse("multipart/form-data"), zipFile);
                fileName = MultipartBody.Part.createFormData("attach", zipFile.getName(), attach);
            }
            // The loading dialog is shown only after the request parts are built, so a false
            // beforeUpload returns without any dialog.
            view.getLoadingDialog("正在上传批改结果...").show();
            addSubscription(FileServerService.getInstance().upLoadCorrectedData(answerList, fileName, getUploadSubscriber()));
        }
    }

    private Subscriber<EditResult> getUploadSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getUploadSubscriber onCompleted");
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getUploadSubscriber onError--MSG:" + e.getStackTrace());
                e.printStackTrace();
                view.dismissLoading();
                view.setUpload(false);
                Toast.makeText((Activity) view, "上传批改失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    String title = editResult.getTitle();
                    String msg = editResult.getResult();
                    if (!TextUtils.isEmpty(title)) {
                        // Success sets the upload flag, clears working files with afterUpload and
                        // closes the activity; any other title keeps the files and only reports
                        // the server message.
                        if ("SUCCESS".equals(title.toUpperCase())) {
                            //上传成功
                            view.setUpload(true);
                            //清空相应文件
                            afterUpload();
                            Toast.makeText((Activity) view, msg, Toast.LENGTH_SHORT).show();
                            view.finishActivity();
                        } else {
                            //上传失败
                            view.setUpload(false);
                            Toast.makeText((Activity) view, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    view.setUpload(false);
                    Toast.makeText((Activity) view, "上传批改失败!", Toast.LENGTH_SHORT).show();
                }

            }
        };
    }

    /**
     * Sends one step score for the current class; the subscriber captures stepScore so the view
     * receives it once the server confirms.
     */
    public void setStepScore(String stepCorrectId, String key, String stepScore) {
        view.showDialog();
        addSubscription(HomeworkCorrectService.getInstance().setStepScore(mHomeworkClassId, stepCorrectId, key, stepScore, getSetStepSubscriber(stepScore)));

    }

    /**
     * The title is upper-cased before comparison; only success calls setStepSuccess, while other
     * outcomes just show a toast.
     */
    private final Subscriber<EditResult> getSetStepSubscriber(final String stepScore) {
        return new Subscriber<EditResult>() {

            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.i(TAG, "getSetStepSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Logger.i(TAG, "getSetStepSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.showToast("设置分步批改失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    String title = editResult.getTitle();
                    String msg = editResult.getResult();
                    if (!TextUtils.isEmpty(title)) {
                        if ("SUCCESS".equals(title.toUpperCase())) {
                            Logger.i(TAG, "Success");
                            view.showToast(msg, Toast.LENGTH_SHORT);
                            //设置分步成功后更改页面
                            view.setStepSuccess(stepScore);
                        } else {
                            Logger.i(TAG, "Faild");
                            view.showToast(msg, Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    Logger.i(TAG, "Faild");
                    view.showToast("设置分步批改失败", Toast.LENGTH_SHORT);
                }
            }
        };
    }

    /**
     * Loads the downloaded list <classId>-<mType>.txt and the local draft temp-<mType>.txt from
     * mCorrectPath, merges them, builds idToPosition, shows the filtered list and makes its first
     * entry the current question. An empty result clears the working files, shows a toast and
     * closes the activity.
     */
    public void paseCorrectStuList() {
        File olderFile = new File(mCorrectPath, mHomeworkClassId + "-" + mType + ".txt");
        File tempFile = new File(mCorrectPath, "temp" + "-" + mType + ".txt");
        Gson gson = new Gson();
        if (olderFile.exists() && olderFile.length() > 0) {
            String jsonStr = FileUtil.readFileToString(olderFile.getAbsolutePath());
            newCorrectList = gson.fromJson(jsonStr, new TypeToken<ArrayList<HomeworkCorrectClassResult>>() {
            }.getType());
        }
        if (tempFile.exists() && tempFile.length() > 0) {
            String tempStr = FileUtil.readFileToString(tempFile.getAbsolutePath());
            tempCorrectList = gson.fromJson(tempStr, new TypeToken<ArrayList<HomeworkCorrectClassResult>>() {
            }.getType());
        }
        // diffAndMergeCorrectList also sets saveCorrectClassResults, the full list that later
        // saves and uploads use.
        homeworkCorrectClassResults = diffAndMergeCorrectList(newCorrectList, tempCorrectList);
        if (homeworkCorrectClassResults != null && homeworkCorrectClassResults.size() > 0) {
            // The map is rebuilt only for a non-empty list; a repeated questionId_order pair keeps
            // the last index.
            idToPosition = new HashMap<>();
            for (int i = 0, length = homeworkCorrectClassResults.size(); i < length; i++) {
                HomeworkCorrectClassResult bean = homeworkCorrectClassResults.get(i);
                String questionId = bean.getQuestionId();
                int order = bean.getOrder();
                idToPosition.put(questionId + "_" + order, i);
            }
        }

        view.showCorrectList(homeworkCorrectClassResults);
        if (homeworkCorrectClassResults != null && homeworkCorrectClassResults.size() > 0) {
            HomeworkCorrectClassResult classResult = homeworkCorrectClassResults.get(0);
            String questionId = classResult.getQuestionId();
            int order = classResult.getOrder();
            // The first question becomes current so an upload made before any page change attaches
            // to it.
            setOrder(order);
            setQuestionId(questionId);
        } else {
            //清空已经保存的文件及文件夹
            afterUpload();
            view.showToast("下载资源失败，无法批改！", Toast.LENGTH_SHORT);
            view.finishActivity();
        }
    }

    /*合并下载的批改列表和本地暂存的批改列表，返回非客观题列表*/
    private List<HomeworkCorrectClassResult> diffAndMergeCorrectList(ArrayList<HomeworkCorrectClassResult> newCorrectList, ArrayList<HomeworkCorrectClassResult> tempCorrectList) {
        if (newCorrectList != null && newCorrectList.size() > 0 && tempCorrectList != null && tempCorrectList.size() > 0 && newCorrectList.size() == tempCorrectList.size()) {
            List<HomeworkAnswerSheetAnswerForTea> homeworkAnswerSheetAnswerPojoList = newCorrectList.get(0).getHomeworkAnswerSheetAnswerPojoList();
            List<HomeworkAnswerSheetAnswerForTea> pojo = tempCorrectList.get(0).getHomeworkAnswerSheetAnswerPojoList();
            if (pojo != null && homeworkAnswerSheetAnswerPojoList != null) {
                // Student counts are compared only on the first question; equal counts reuse the
                // whole draft, including its saved checkContent values.
                if (pojo.size() == homeworkAnswerSheetAnswerPojoList.size()) {//学生数相同，直接使用暂存的数据
                    saveCorrectClassResults = tempCorrectList;
                } else {//学生数不同，按学生Id把暂存的答案合并到新列表中
                    saveCorrectClassResults = newCorrectList;
                    int size = newCorrectList.size();
                    // Questions are paired by index, not by id, so both lists must keep the same
                    // question order. Example: new list has students A, B and C, the draft has A
                    // and B; C keeps its new answer while A and B take the drafted ones.
                    for (int i = 0; i < size; i++) {
                        HomeworkCorrectClassResult newBean = newCorrectList.get(i);
                        HomeworkCorrectClassResult tempBean = tempCorrectList.get(i);
                        List<HomeworkAnswerSheetAnswerForTea> homeworkAnswerSheetAnswerPojoList1 = newBean.getHomeworkAnswerSheetAnswerPojoList();
                        List<HomeworkAnswerSheetAnswerForTea> pojo1 = tempBean.getHomeworkAnswerSheetAnswerPojoList();
                        int num = homeworkAnswerSheetAnswerPojoList1.size();
                        for (int j = 0; j < num; j++) {
                            HomeworkAnswerSheetAnswerForTea answerBean = homeworkAnswerSheetAnswerPojoList1.get(j);
                            String stuId = answerBean.getUserId();
                            for (int index = 0, length = pojo1.size(); index < length; index++) {
                                String id = pojo1.get(index).getUserId();
                                if (!TextUtils.isEmpty(stuId) && stuId.equals(id)) {
                                    HomeworkAnswerSheetAnswerForTea forTea = pojo1.get(index);
                                    answerBean = forTea;
                                    // The draft answer replaces the new one in place and the first
                                    // match wins; a student with an empty id keeps the new answer.
                                    newBean.getHomeworkAnswerSheetAnswerPojoList().set(j, answerBean);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // A null student list on either side's first question falls back to the downloaded
                // list.
                if (newCorrectList != null && newCorrectList.size() > 0) {
                    saveCorrectClassResults = newCorrectList;
                }
            }
        } else {
            if (newCorrectList != null && newCorrectList.size() > 0) {
                saveCorrectClassResults = newCorrectList;
            }
        }
        /*过滤掉客观题*/
        List<HomeworkCorrectClassResult> filterCorrectList = new ArrayList<>();
        if (saveCorrectClassResults != null && saveCorrectClassResults.size() > 0) {
            int size = saveCorrectClassResults.size();
            for (int i = 0; i < size; i++) {
                HomeworkCorrectClassResult correctClassResult = saveCorrectClassResults.get(i);
                String questionType = correctClassResult.getQuestionType();
                if (BaseContents.objectiveStrList.contains(questionType)) {
                    continue;
                }
                filterCorrectList.add(correctClassResult);
            }
        }
        return filterCorrectList;
    }

    /**
     * 下载批改文件的结果处理
     */
    private final Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean result) {
                // true means the XML is now in mXmlFile, which is parsed and shown; false deletes
                // the file so the next downloadXml starts over.
                if (result) {
                    answerSheet = PullHelper.getInstance().read(mXmlFile, mHomeworkId, mHomeworkClassId);
                    view.initSlideView(answerSheet);
                } else {
                    Logger.e(TAG, "onNext download failed");
                    mXmlFile.delete();
                }
            }
        };
    }

    /**
     * 点击题目时通知更换位置
     */
    public Subscriber<? super CorrectQuestionListEventType> getCorrectQuestionListEvent() {
        return new Subscriber<CorrectQuestionListEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCorrectQuestionListEvent onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getCorrectQuestionListEvent onError MSG--" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(CorrectQuestionListEventType correctQuestioinTypeEvent) {
                String parentId = correctQuestioinTypeEvent.getParentId();
                String subId = correctQuestioinTypeEvent.getSubId();
                String order = correctQuestioinTypeEvent.getOrder();
                String key;
                // A non-empty subId shorter than 15 characters makes the key use parentId; an
                // empty or longer subId is used itself. Example: parentId p9, subId 2 and order 1
                // give p9_1, while a 32-character subId s gives s_1.
                if (!TextUtils.isEmpty(subId) && subId.length() < 15) {
                    key = parentId + "_" + order;
                } else {
                    key = subId + "_" + order;
                }
                // Keys not in the map, and events arriving before paseCorrectStuList builds it,
                // are ignored.
                if (idToPosition != null && idToPosition.get(key) != null) {
                    int pos = idToPosition.get(key);
                    view.changeVpToPossition(pos);
                }
            }
        };
    }

    /**
     * 接收到查看题目事件时，在试卷中显示答案
     */
    private Subscriber<? super SubjectQuestionEventType> getSubjectQuestionEvent() {
        return new Subscriber<SubjectQuestionEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSubjectQuestionEvent onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getSubjectQuestionEvent onError MSG--" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(SubjectQuestionEventType subjectQuestionEventType) {
                // The event's LuPoint, paper URL and root path go to the view unchanged.
                String subjectId = subjectQuestionEventType.getLuPoint();
                String url = subjectQuestionEventType.getPaperUrl();
                String checkPath = subjectQuestionEventType.getRootPath();
                view.showAnswerInPaper(subjectId, url, checkPath);
            }
        };
    }

    /**
     * 监听删除答案图片事件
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
                // Type 1 asks to confirm deleting the image at the event's position, type 2 the
                // pager page at that position; other types are ignored.
                switch (deleteImageEventype.getType()) {
                    case 1:
                        int postion = deleteImageEventype.getPostion();
                        view.showdeleteDialog(postion);
                        break;
                    case 2:
                        postion = deleteImageEventype.getPostion();
                        view.showdeletePagerDialog(postion);
                }
            }
        };
    }

    /**
     * 返回前的操作
     */
    public void onBackPressed() {
        /*记录已批改的文件并把批改列表暂存到本地文件，防止数据丢失*/
        if (saveCorrectClassResults != null && saveCorrectClassResults.size() > 0) {
            // Each subjective answer's checkContent is refreshed from the stroke files on disk,
            // then the whole saveCorrectClassResults is written as JSON to temp-<mType>.txt, which
            // paseCorrectStuList reads back as the draft. The stroke lookup always uses the
            // first-correction directory, even in recorrect mode, and nothing is written for a
            // null or empty list.
            String shortPathDir = TeaBaseContents.getCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType));
            int size = saveCorrectClassResults.size();
            for (int i = 0; i < size; i++) {
                HomeworkCorrectClassResult item = saveCorrectClassResults.get(i);
                /*跳过客观题和填空题*/
                String questionType = item.getQuestionType();
                // Objective and fill-in questions have no stroke files to record.
                if (BaseContents.objectiveStrList.contains(questionType) || "tiankong".equals(questionType)) {
                    continue;
                }
                List<HomeworkAnswerSheetAnswerForTea> typeAnswerPojoList = item.getHomeworkAnswerSheetAnswerPojoList();
                if (typeAnswerPojoList != null && typeAnswerPojoList.size() > 0) {
                    int size1 = typeAnswerPojoList.size();
                    for (int j = 0; j < size1; j++) {
                        HomeworkAnswerSheetAnswerForTea pojo = typeAnswerPojoList.get(j);
                        if (pojo != null) {
                            String usesId = pojo.getUserId();
                            String questionId = pojo.getQuestionId();
                            int order = pojo.getOrder();
                            int type = pojo.getType();
                            String filePath = pojo.getContent();
                            if (!TextUtils.isEmpty(filePath)) {//多张答案
                                String[] split = filePath.split("[|]");
                                if (split != null) {
                                    // With several images checkContent is set each time an index's
                                    // file exists, so it ends as the names up to the last existing
                                    // index. Example: three images with files for indices 0 and 1
                                    // leave u7_q3_2_0-1|u7_q3_2_1-1| with a trailing separator.
                                    if (split.length > 1) {
                                        String checkPath = "";
                                        int length = split.length;
                                        for (int i1 = 0; i1 < length; i1++) {
                                            String fileName = usesId + "_" + questionId + "_" + order + "_" + i1 + "-" + type;
                                            File shortFile = new File(shortPathDir, fileName);
                                            if (i1 == length - 1) {
                                                checkPath += fileName;
                                            } else {
                                                checkPath += fileName;
                                                checkPath += "|";
                                            }
                                            if (shortFile.exists()) {
                                                pojo.setCheckContent(checkPath);
                                            }
                                        }
                                    } else if (split.length == 1) {//单张答案
                                        // A single image uses index 0 directly; answers with no
                                        // stroke file keep whatever checkContent they already had.
                                        String fileName = usesId + "_" + questionId + "_" + order + "_" + 0 + "-" + type;
                                        File shortFile = new File(shortPathDir, fileName);
                                        if (shortFile.exists()) {
                                            pojo.setCheckContent(fileName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //批改结果写入到文件
            Gson gson = new Gson();
            // Plain Gson writes every field, unlike the @Expose-only serialisation used for
            // upload.
            String json = gson.toJson(saveCorrectClassResults, new TypeToken<List<HomeworkCorrectClassResult>>() {
            }.getType());
            if (!TextUtils.isEmpty(json)) {
                // Overwrites the draft file in mCorrectPath each time.
                FileUtil.writeStringToFile(json, new File(mCorrectPath, "temp" + "-" + mType + ".txt").getAbsolutePath(), false);
            }
        }
    }

    /**
     * Prepares the correction upload for the file server as update2Oss does for OSS, and returns
     * whether attach.zip is ready. Unlike update2Oss, an exception while converting any answer's
     * strokes aborts the whole preparation with false, and no answerList.txt is written, because
     * uploadResult2File sends the answers as a form part.
     */
    public boolean beforeUpload() {
        if (mIsRecorrect) {
            zipFile = new File(TeaBaseContents.getReCorrectImagesDir(mHomeworkClassId, String.valueOf(mType)), "attach.zip");
        } else {
            zipFile = new File(TeaBaseContents.getCorrectImagesDir(mHomeworkClassId, String.valueOf(mType)), "attach.zip");
        }
        /*存放需要压缩的路径列表*/
        List<String> files = new ArrayList<String>();
        String upLoadCorrectShortPathDir;
        if (saveCorrectClassResults != null && saveCorrectClassResults.size() > 0) {
            // uploadResultList is rebuilt on each call with results present; without them it keeps
            // its earlier contents.
            uploadResultList = new ArrayList<>();
            String shortPathDir;
            if (mIsRecorrect) {
                shortPathDir = TeaBaseContents.getReCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType));
            } else {
                shortPathDir = TeaBaseContents.getCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType));
            }
            upLoadCorrectShortPathDir = TeaBaseContents.getUpLoadCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType));
            int size = saveCorrectClassResults.size();
            for (int i = 0; i < size; i++) {
                HomeworkCorrectClassResult item = saveCorrectClassResults.get(i);
                /*客观题和填空题没有批改文件，直接加入上传列表*/
                String questionType = item.getQuestionType();
                if (BaseContents.objectiveStrList.contains(questionType) || "tiankong".equals(questionType)) {
                    List<HomeworkAnswerSheetAnswerForTea> pojoList = item.getHomeworkAnswerSheetAnswerPojoList();
                    if (pojoList != null && pojoList.size() > 0) {
                        uploadResultList.addAll(pojoList);
                    }
                    continue;
                }
                List<HomeworkAnswerSheetAnswerForTea> typeAnswerPojoList = item.getHomeworkAnswerSheetAnswerPojoList();
                if (typeAnswerPojoList != null && typeAnswerPojoList.size() > 0) {
                    int size1 = typeAnswerPojoList.size();
                    for (int j = 0; j < size1; j++) {
                        HomeworkAnswerSheetAnswerForTea pojo = typeAnswerPojoList.get(j);
                        if (pojo != null) {
                            String userId = App.userModel.getUserId();
                            if (!TextUtils.isEmpty(userId)) {
                                pojo.setCheckUser(userId);
                            }
                            List<Float> allZooms = pojo.getAllZooms();
                            String checkPath = "";
                            String usesId = pojo.getUserId();
                            String questionId = pojo.getQuestionId();
                            int order = pojo.getOrder();
                            int type = pojo.getType();
                            String filePath = pojo.getContent();
                            pojo.setCheckContent(null);
                            // hasUpLoad is declared per answer, so it starts false for each
                            // student.
                            boolean hasUpLoad = false;
                            if (!TextUtils.isEmpty(filePath)) {
                                String[] split = filePath.split("[|]");
                                StringBuilder tempSb = new StringBuilder();
                                if (split != null) {
                                    try {
                                        if (split.length <= 0) {
                                            continue;
                                        }
                                        List<Boolean> fileIsExiste = new ArrayList<>();
                                        //遍历每个文件看,是否有文件
                                        for (int i1 = 0, length = split.length; i1 < length; i1++) {
                                            String fileName = usesId + "_" + questionId + "_" + order + "_" + i1 + "-" + type;
                                            File newFile = new File(shortPathDir, fileName);
                                            if (newFile.exists() && !newFile.isDirectory() && newFile.length() > 0) {
                                                hasUpLoad = true;
                                                fileIsExiste.add(true);
                                            } else {
                                                fileIsExiste.add(false);
                                            }
                                        }
                                        //循环文件夹中的所有文件
                                        for (int i1 = 0, length = split.length; i1 < length; i1++) {
                                            //初始化放大比例
                                            float zoom = 1.0f;
                                            if (allZooms != null && allZooms.size() > i1) {
                                                zoom = allZooms.get(i1);
                                            }

                                            String fileName = usesId + "_" + questionId + "_" + order + "_" + i1 + "-" + type;
                                            //文件对象，获取文件
                                            File shortFile = new File(shortPathDir, fileName);
                                            File upLoadFile = new File(upLoadCorrectShortPathDir, fileName);
                                            if (i1 == (length - 1)) {
                                                checkPath += fileName;
                                            } else {
                                                checkPath += fileName;
                                                checkPath += "|";
                                            }
                                            if (fileIsExiste.get(i1)) {
                                                //文件复制到发送目录
                                                upLoadFile.createNewFile();
                                                files.add(upLoadFile.getAbsolutePath());
                                            } else if (hasUpLoad) {
                                                //文件复制到发送目录
                                                upLoadFile.createNewFile();
                                                files.add(upLoadFile.getAbsolutePath());
                                            }


                                            // Stroke conversion follows the same format and zoom
                                            // division as in update2Oss.
                                            if (shortFile.exists()) {
                                                //保存批改数据文件精简正确的数据到
                                                //上传服务的批改文件
                                                tempSb.delete(0, tempSb.length());
                                                String smPointStr = FileUtil.readFileToString(shortFile.getAbsolutePath());
                                                if (!TextUtils.isEmpty(smPointStr)) {
                                                    //拼接点(将放大比例设置为1)
                                                    String[] pSplit = smPointStr.split(" ");
                                                    for (String bigPointStr : pSplit) {
                                                        if (!TextUtils.isEmpty(bigPointStr)) {
                                                            String[] spoints = bigPointStr.split("[|]");
                                                            int smLenth = spoints.length;
                                                            for (int smIndex = 0; smIndex < smLenth; smIndex++) {
                                                                //精简过的点的字符串
                                                                String spointStr = spoints[smIndex];
                                                                //String数组，存放精简过的x，y
                                                                String[] xys = spointStr.split(",");
                                                                if (zoom > 0) {
                                                                    float x = Float.parseFloat(xys[0]);
                                                                    float y = Float.parseFloat(xys[1]) / zoom;
                                                                    tempSb.append(x / zoom);
                                                                    tempSb.append(",");
                                                                    tempSb.append(y);
                                                                    if (smIndex < smLenth - 1) {
                                                                        tempSb.append("|");
                                                                    }
                                                                }

                                                            }
                                                            tempSb.append(" ");
                                                        }

                                                    }
                                                }
                                                //保存数据文件精简处理后的内容
                                                boolean isSuccess = FileUtil.writeStringToFile(tempSb.toString(), upLoadFile.getAbsolutePath(), false);
                                                if (isSuccess) {//保存精简数据成功
                                                    pojo.setCheckContent(checkPath);
                                                } else if (upLoadFile.exists()) {
                                                    upLoadFile.delete();
                                                    upLoadFile.createNewFile();
                                                }
                                            }
                                        }

                                        if (fileIsExiste.contains(true)) {
                                            pojo.setCheckContent(checkPath);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Returning false stops uploadResult2File before anything
                                        // is sent; files already written to the upload directory
                                        // stay until afterUpload.
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    uploadResultList.addAll(typeAnswerPojoList);
                }
            }
        }
        // With no upload files an empty attach.zip is created so uploadResult2File still finds a
        // zip; otherwise the zip result decides the return value.
        if (files.size() > 0) {
            boolean zipS = FileUtil.filesToZip(files, zipFile.getAbsolutePath());
            return zipS;
        } else {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes this class and type's images and stroke directories, ReCorrect or Correct according
     * to mIsRecorrect, and empties the upload directory. Called after a successful correction
     * upload and when no list can be loaded.
     */
    public void afterUpload() {
        File imagesDir = null;
        File shortPathDir = null;
        if (mIsRecorrect) {
            imagesDir = new File(TeaBaseContents.getReCorrectImagesDir(mHomeworkClassId, String.valueOf(mType)));
            shortPathDir = new File(TeaBaseContents.getReCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType)));
            // In recorrect mode the directory of recorrecting student ids is emptied as well.
            File recorrectionFile = new File(TeaBaseContents.getReCorrecttingStuIdsDir());
            if (recorrectionFile.exists()) {
                //清空文件
                FileUtil.clearDirectory(recorrectionFile.getAbsolutePath());
            }
        } else {
            imagesDir = new File(TeaBaseContents.getCorrectImagesDir(mHomeworkClassId, String.valueOf(mType)));
            shortPathDir = new File(TeaBaseContents.getCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType)));
        }

        /*删除批改生成的目录文件*/
        if (imagesDir.exists() && imagesDir.isDirectory()) {
            // Directories are removed only if present, so calling this twice does no harm beyond
            // the existence checks.
            FileUtil.deleteDirectory(imagesDir.getAbsolutePath());
        }
        if (shortPathDir.exists() && shortPathDir.isDirectory()) {
            FileUtil.deleteDirectory(shortPathDir.getAbsolutePath());
        }

        File uploadFile = new File(TeaBaseContents.getUpLoadCorrectShortPathDir(mHomeworkClassId, String.valueOf(mType)));
        if (uploadFile.exists()) {
            //清空文件
            FileUtil.clearDirectory(uploadFile.getAbsolutePath());
        }

    }

    /**
     * Repeated page numbers are ignored, so the list size counts distinct pages.
     */
    public void addAlreadyCorrectPage(int pos) {
        if (alreadyCorrectPage != null && !alreadyCorrectPage.contains(pos)) {
            alreadyCorrectPage.add(pos);
        }
    }


    /**
     * True only when the count of distinct visited pages equals the number of shown questions;
     * four questions need pages 0 to 3 visited. Before paseCorrectStuList runs the list is null
     * and this returns false.
     */
    public boolean canUploadCorrectResult() {
        if (alreadyCorrectPage != null && homeworkCorrectClassResults != null && alreadyCorrectPage.size() == homeworkCorrectClassResults.size()) {
            return true;
        } else {
            return false;
        }
    }

    public void setHomeworkId(String homeworkId) {
        this.mHomeworkId = homeworkId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.mHomeworkClassId = homeworkClassId;
    }

    public void setHomeworkName(String homeworkName) {
        this.mHomeworkName = homeworkName;
    }

    public void setCorrectPath(String correctPath) {
        this.mCorrectPath = correctPath;
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public String getHomeworkName() {
        return mHomeworkName;
    }

    public String getCorrectPath() {
        return mCorrectPath;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    public List<HomeworkCorrectClassResult> getHomeworkCorrectClassResults() {
        return homeworkCorrectClassResults;
    }

    public void setRemarkList(ArrayList<HomeworkRemarkPojo> remarkList) {
        this.mRemarkList = remarkList;
    }

    public ArrayList<HomeworkRemarkPojo> getRemarkList() {
        return mRemarkList;
    }

    public List<HomeworkCorrectClassResult> getSaveCorrectClassResults() {
        return saveCorrectClassResults;
    }

    public void setSaveCorrectClassResults(List<HomeworkCorrectClassResult> results) {
        this.saveCorrectClassResults = results;
    }

    public void setXmlPath(String xmlPath) {
        this.mXmlPath = xmlPath;
    }

    public String getXmlPath() {
        return mXmlPath;
    }

    public AnswerSheet getAnswerSheet() {
        return answerSheet;
    }

    public void setAnswerSheet(AnswerSheet answerSheet) {
        this.answerSheet = answerSheet;
    }

    public void setGradeName(String gradeName) {
        this.mGradeName = gradeName;
    }

    public String getGradeName() {
        return mGradeName;
    }

    public void setSubjectName(String subjectName) {
        this.mSubjectName = subjectName;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    /**
     * mp3File, mPostType and mVoiceTime are read later by getSubscriber and
     * getUpData2OssSubcriber; mPostType values are 0 image zip, 1 video, 2 voice, 3 correction
     * result and 4 images plus voice.
     */
    File mp3File;
    int mPostType;
    int mVoiceTime = 0;


    /**
     * mp3File and mPostType are set even when the file is missing or empty, in which case only a
     * toast appears; the duration is stored only for a real file.
     */
    public void upLoadVoice(File file, int mVoiceTime) {
        this.mp3File = file;
        this.mPostType = 2;
        String businessPattern = App.userModel.getBusinessPattern();
        if (file.exists() && file.length() > 0) {
            view.showDialog();
            this.mVoiceTime = mVoiceTime;
            // On OSS the key is requested with the .mp3 extension, and the put and report continue
            // through getObjectName, upData2Oss and getSubscriber.
            if ("1".equals(businessPattern)) {//使用阿里云存储
                addSubscription(OssService.getInstance().getObject(".mp3", getObjectName()));
            } else {//上传给文件服务器
                upVoice2FileServer(file);
            }
        } else {
            Toast.makeText(App.getInstance(), "语音文件不存在", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Sends the voice as a file part and its duration as a text part; on success the server's
     * object name goes to view.uploadCorrectVoice.
     */
    private void upVoice2FileServer(File file) {
        //上传语音文件
        RequestBody voiceFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileName = null;
        fileName = MultipartBody.Part.createFormData("file", file.getName(), voiceFile);
        //上传语音时长
        RequestBody timeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mVoiceTime));
        addSubscription(FileServerService.getInstance().upLoadVoiceconmentToServer(new MultipartBody.Part[]{fileName}, timeBody, getUpLoadFileSubscriber()));
    }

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
            public void onNext(EditResult result) {
                if (result != null) {
                    Logger.i(TAG, "getUpLoadFileSubscriber onNext -- " + result.getResultData());
                    String title = result.getTitle();
                    // The title is upper-cased before comparison, and only success hands the
                    // object name on without closing the dialog, leaving that to the next step.
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        String object = (String) result.getResultData();
                        view.uploadCorrectVoice(object);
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
     * Reports an uploaded voice to the homework service for this class and homework; mService and
     * mVoiceTime come from the caller.
     */
    public void uploadCorrectVoice(String fileName, String mService, int mVoiceTime) {
        addSubscription(HomeworkCorrectService.getInstance().uploadCorrectVoice(getHomeworkClassId(), getHomeworkId(), mService, mVoiceTime, fileName, getUploadVoiceSubscriber()));

    }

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
            public void onNext(EditResult result) {
                // Success closes both the voice dialog and the progress dialog; every failure path
                // closes only the progress dialog.
                if (result != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + result.getResultData());
                    String title = result.getTitle();
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传语音成功！", Toast.LENGTH_SHORT).show();
                        view.dismissVoiceDialog();
                        view.dismissDialog();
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
     * OPEN_SELECT_IMAGE is the request code given to the album picker and OPEN_SELECT_VIDEO the
     * one given to the video picker in openAlbum.
     */
    public static int IANDV_SELECT_IMAGE = 1015;
    public static int IANDV_SELECT_VOICE = 1016;
    public static int OPEN_SELECT_IMAGE = 1013;
    public static int OPEN_SELECT_VIDEO = 1014;

    /**
     * Absolute path of the file the camera app is asked to write, exposed through getCurrentPath.
     */
    String mCurrentPath;

    /**
     * postType 0 captures a photo and any other value a video; nothing happens when no app
     * resolves the intent or createFile returns null.
     */
    public void openCamera(CorrectHomeworkActivity activity, int postType) {
        Intent intent;
        if (postType == 0) {
            //图片
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            //视频
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                File file = createFile(postType);
                if (file != null) {
                    mCurrentPath = file.getAbsolutePath();
                    // The file is shared through a FileProvider whose authority is the package
                    // name plus .fileprovider, which has to match the provider declared for the
                    // app.
                    String authority = ((Activity) view).getPackageName() + ".fileprovider";
                    Uri uriForFile = FileProvider.getUriForFile(((Activity) view), authority, new File(mCurrentPath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Below API 21 the flag on the intent does not reach the output URI, so read
                    // and write permission is granted to every activity that can handle the
                    // intent.
                    if (Build.VERSION.SDK_INT < 21) {
                        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            activity.grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    }
                    // Photo results come back with REQUEST_CODE_IMAGE, 25, and video results with
                    // REQUEST_CODE_VIDEO, 24.
                    if (postType == 0) {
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
     * Names the file from the current local time as JPEG_yyyyMMdd_HHmmss.jpg or
     * Video_yyyyMMdd_HHmmss.mp4 in the record image directory for both kinds, and returns null
     * unless the storage holding it is mounted; the file itself is not created here.
     */
    private File createFile(int postType) throws IOException {
        File file = null;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if (postType == 0) {
            String imageName = String.format("JPEG_%s.jpg", timeStamp);
            file = new File(TeaBaseContents.getRecordImagePath(), imageName);
        } else {
            String imageName = String.format("Video_%s.mp4", timeStamp);
            file = new File(TeaBaseContents.getRecordImagePath(), imageName);
        }
        String state = EnvironmentCompat.getStorageState(file);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return file;
        }
        return null;
    }

    public static final int REQUEST_CODE_IMAGE = 25;//原始图片
    public static final int REQUEST_CODE_VIDEO = 24;//原始视频
    public static final int REQUEST_CODE_CHOOSE = 23;//选择器

    public String getCurrentPath() {
        return mCurrentPath;
    }

    public void setCurrentPath(String currentPath) {
        mCurrentPath = currentPath;
    }

    public void openAlbum(CorrectHomeworkActivity activity, int postType, List<String> imagePath) {
        if (postType == 0) {
            // Up to nine images per upload, minus those already chosen: four chosen leaves five,
            // nine chosen leaves zero and shows a toast instead of the album.
            int imagesize = 9;
            if (imagePath != null && imagePath.size() > 0) {
                imagesize = imagesize - imagePath.size();
            }
            if (imagesize == 0) {
                Toast.makeText(((Context) view), "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
            } else {
                Album.startAlbum(activity, OPEN_SELECT_IMAGE, imagesize, -13715328, -13715328);
            }
        } else {
            // The system video picker opens unless exactly one video is already chosen; a failure
            // to start it shows a toast.
            if (imagePath == null || imagePath.size() != 1) {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    activity.startActivityForResult(intent, OPEN_SELECT_VIDEO);
                } catch (Exception e) {
                    view.showToast("打开文件选择器失败！", Toast.LENGTH_SHORT);
                }
            } else {
                Toast.makeText(((Context) view), "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //上传图片--


    private List<File> shoudUploadFiles = null;

    /**
     * mPostType comes from postType, 1 for video and anything else for images, and
     * shoudUploadFiles is reset first so a batch from an earlier run is not sent again.
     */
    public void upLoadimges(List<String> imagePath, int postType) {
        this.mPostType = postType;
        shoudUploadFiles = null;
        if (1 == mPostType) {
            //上传视频
            if (imagePath != null && imagePath.size() == 1) {
                String path = imagePath.get(0);
                File tempFile = new File(path);
                if (tempFile.exists()) {
                    long length = tempFile.length();
                    // The limit is 200 * 1024 * 1024 = 209,715,200 bytes; a missing file skips the
                    // check and is still handed to PostFiles.
                    if (length > 200 * 1024 * 1024) {
                        view.showToast("视频太大，请选择小于200M的视频！", Toast.LENGTH_SHORT);
                        view.dismissDialog();
                        return;
                    }
                }
                view.showDialog();
                shoudUploadFiles = new ArrayList<>();
                File videoFile = new File(imagePath.get(0));
                shoudUploadFiles.add(videoFile);
                PostFiles(shoudUploadFiles);
            } else {
                view.showToast("每次只能上传一个视频！", Toast.LENGTH_SHORT);
            }
        } else {
            uploadImages(imagePath);
        }

    }

    /**
     * Compresses on the io scheduler with Luban, leaving files under 300 KB uncompressed, then
     * uploads on the main thread. onNext stores the compressed list and onCompleted uploads it; an
     * IOException inside Luban yields null as the list.
     */
    private void uploadImages(final List<String> imagePath) {
        view.showDialog();
        Observable.just(imagePath).observeOn(Schedulers.io()).map(new Func1<List<String>, List<File>>() {
            @Override
            public List<File> call(List<String> s) {
                try {
                    //调用图片压缩库luban 设置文件大小低于300kb的不进行压缩
                    return Luban.with((Activity) view)
                            .load(s)
                            .ignoreBy(300)
                            .setTargetDir(BaseContents.getLubanCacheDir())
                            .get();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {
                        Logger.i(TAG, "压缩完成！");
                        // Observable.just emits its single item before completing, so
                        // shoudUploadFiles already holds onNext's list here.
                        PostFiles(shoudUploadFiles);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i(TAG, "压缩失败！");
                        // The fallback uploads the original files, dropping paths that no longer
                        // exist.
                        List<File> files = new ArrayList<>();
                        for (int i = 0, length = imagePath.size(); i < length; i++) {
                            File tempFile = new File(imagePath.get(i));
                            if (tempFile.exists()) {
                                files.add(tempFile);
                            }
                        }
                        PostFiles(files);
                    }

                    @Override
                    public void onNext(List<File> files) {
                        // Each compressed file's path and size are logged for checking the
                        // compression result.
                        shoudUploadFiles = files;
                        for (int i = 0; i < files.size(); i++) {
                            Logger.i(TAG, files.get(i).getAbsolutePath() + " --- " + files.get(i).length());
                        }
                    }
                });
    }


    private Subscriber<EditResult> getUpLoadImaFileSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.i(TAG, "getUpLoadFileSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getUpLoadFileSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                Toast.makeText((Activity) view, "上传失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult result) {
                if (result != null) {
                    Logger.i(TAG, "getUpLoadFileSubscriber onNext -- " + result.getResultData());
                    String title = result.getTitle();
                    // On success the returned object name is reported to the homework service for
                    // the current question and order, and getUploadImageSubscriber closes the
                    // flow.
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        String object = (String) result.getResultData();
                        //通知服务端上传的文件
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage(getHomeworkClassId(), getHomeworkId(), getQuestionId(), getOrder(), object, getUploadImageSubscriber()));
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
     * Success closes the image dialog and the progress dialog; onCompleted also dismisses the
     * progress dialog.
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
            public void onNext(EditResult result) {
                if (result != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + result.getResultData());
                    String title = result.getTitle();
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissImageDialog();
                        view.dismissDialog();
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

    /*对需要上传的图片进行压缩*/
    public void compress(List<String> imagePath) {
        // Passes the path list to noMainHandler as the message object; handleNoUiMsg reads it back
        // from msg.obj.
        Message obtain2 = Message.obtain();
        obtain2.obj = imagePath;

        noMainHandler.sendMessage(obtain2);
    }

    /**
     * Returns external storage plus a fixed compressimage folder, creating it when needed; the
     * same path comes back whether mkdirs created it or it already existed.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/schoolapp/tea/compressimage/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Copy of the last batch given to PostFiles; upImages2Oss zips these files.
     */
    List<File> images;

    /**
     * On OSS, type 0 asks for a .zip key, while other types upload a single file, the video, under
     * a key with its own extension, so /x/clip.mp4 uses .mp4. More than one file with a non-zero
     * type sends nothing on OSS. Without OSS every file goes to upimages2FileServer.
     */
    private void PostFiles(List<File> files) {
        this.images = new ArrayList<>();
        images.addAll(files);
        String businessPattern = App.userModel.getBusinessPattern();
        if ("1".equals(businessPattern)) {//使用阿里云存储
            if (mPostType == 0) {
                addSubscription(OssService.getInstance().getObject(".zip", getObjectName()));
            } else {
                if (images != null && images.size() == 1) {
                    /*视频的上传*/
                    videoFile = images.get(0);
                    if (videoFile.exists()) {
                        String absolutePath = videoFile.getAbsolutePath();
                        String substring = absolutePath.substring(absolutePath.lastIndexOf("."), absolutePath.length());
                        addSubscription(OssService.getInstance().getObject(substring, getObjectName()));
                    }
                }
            }
        } else {//上传给文件服务器
            upimages2FileServer(files);
        }

    }


    /**
     * Video being uploaded; set in PostFiles and read in getSubscriber for the reported file name.
     */
    File videoFile;

    /**
     * 上传
     *
     * @param images
     */
    private void upimages2FileServer(List<File> images) {
        // Each file becomes a part in the field file, named by the current time in milliseconds
        // plus its original extension: photo.jpg becomes <millis>.jpg, while a name with no dot or
        // only a leading dot becomes just <millis>.
        MultipartBody.Part[] fileName = new MultipartBody.Part[images.size()];
        for (int i = 0; i < images.size(); i++) {
            //上传图片文件
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), images.get(i));
            String name = images.get(i).getName();
            if (!TextUtils.isEmpty(name)) {
                int lastIndexOf = name.lastIndexOf(".");
                if (lastIndexOf > 0) {
                    name = System.currentTimeMillis() + name.substring(lastIndexOf);
                } else {
                    name = String.valueOf(System.currentTimeMillis());
                }
            }
            fileName[i] = MultipartBody.Part.createFormData("file", name, body);
        }
        addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(fileName, getUpLoadImaFileSubscriber()));
    }

    /**
     * 设置批改状态，是重新批改还是首次批改
     */
    public void setIsRecorrect(boolean isRecorrect) {
        // Chooses between the ReCorrect and Correct directories in update2Oss, beforeUpload and
        // afterUpload.
        this.mIsRecorrect = isRecorrect;
    }

    public boolean isRecorrect() {
        return mIsRecorrect;
    }

    // 文件重命名


    /**
     * @param path:文件目录 最后不带"/"号
     * @param oldname:原来的文件名
     * @param newname:新文件名
     */
    public void renameFile(String path, String oldname, String newname) {
        // Renames path/oldname to path/newname only when the names differ, the old file exists and
        // the new name is free; otherwise it returns or prints a message, and the result of
        // renameTo is not checked.
        if (!oldname.equals(newname)) {//新的文件名和以前文件名不同时,才有必要进行重命名
            File oldfile = new File(path + "/" + oldname);
            File newfile = new File(path + "/" + newname);
            if (!oldfile.exists()) {
                return;//重命名文件不存在
            }
            if (newfile.exists())//若在该目录下已经有一个文件和新文件名相同，则不允许重命名
                System.out.println(newname + "已经存在！");
            else {
                oldfile.renameTo(newfile);
            }
        } else {
            System.out.println("新文件名和旧文件名相同...");
        }
    }

    /**
     * Position from the last PostImageAndVoiceEvent; type 3 events pass it to the view for
     * editing.
     */
    private int mImageAndVoicePosition;

    public int getImageAndVoicePosition() {
        return mImageAndVoicePosition;
    }

    public void setImageAndVoicePosition(int mImageAndVoicePosition) {
        this.mImageAndVoicePosition = mImageAndVoicePosition;
    }

    /**
     * Sets mPostType 4, compresses any images as uploadImages does but into the record image
     * directory, and uploads the resulting paths with the voices. With no images the voices go
     * straight to PostImageAndVoiceFiles.
     */
    public void uploadImageAndVoice(final ArrayList<String> imagePath, final ArrayList<PostVoice> voicePath) {
        view.showDialog();
        mPostType = 4;
        final List<String> newImagePath = new ArrayList<>();
        if (imagePath != null && imagePath.size() > 0) {
            // onCompleted uploads whatever onNext put into newImagePath, relying on the single
            // emission arriving before completion.
            Observable.just(imagePath).observeOn(Schedulers.io()).map(new Func1<List<String>, List<File>>() {
                @Override
                public List<File> call(List<String> s) {
                    try {
                        //调用图片压缩库luban 设置文件大小低于300kb的不进行压缩
                        return Luban.with((Activity) view)
                                .load(s)
                                .ignoreBy(300)
                                .setTargetDir(TeaBaseContents.getRecordImagePath())
                                .get();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<File>>() {
                        @Override
                        public void onCompleted() {
                            Logger.i(TAG, "压缩完成！");
                            PostImageAndVoiceFiles(newImagePath, voicePath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.i(TAG, "压缩失败！");
                            List<File> files = new ArrayList<>();
                            // On compression error the original image paths are used instead.
                            newImagePath.clear();
                            newImagePath.addAll(imagePath);
                            PostImageAndVoiceFiles(newImagePath, voicePath);
                        }

                        @Override
                        public void onNext(List<File> files) {
                            // The list is replaced with the compressed paths in the order Luban
                            // returned them.
                            newImagePath.clear();
                            for (int i = 0; i < files.size(); i++) {
                                Logger.i(TAG, files.get(i).getAbsolutePath() + " --- " + files.get(i).length());
                                newImagePath.add(files.get(i).getAbsolutePath());
                            }
                        }
                    });
        } else {
            PostImageAndVoiceFiles(newImagePath, voicePath);
        }
    }

    /*上传音频和图片*/
    private void PostImageAndVoiceFiles(List<String> imagePath, ArrayList<PostVoice> voicePath) {
        // Images come first, then voices, each in list order; that order carries into the zip and
        // fileOrder.
        List<File> files = new ArrayList<>();
        if (imagePath != null && imagePath.size() > 0) {
            for (String path : imagePath) {
                files.add(new File(path));
            }
        }
        if (voicePath != null && voicePath.size() > 0) {
            for (PostVoice voice : voicePath) {
                files.add(new File(voice.getPath()));
            }
        }
        String businessPattern = App.userModel.getBusinessPattern();
        // On OSS the key is requested with .zip and getImAndVoKey zips the files; otherwise they
        // go to the file server directly.
        if ("1".equals(businessPattern)) {//使用阿里云存储
            addSubscription(OssService.getInstance().getObject(".zip", getImAndVoKey(files)));
        } else {//上传给文件服务器
            // The array is sized to every file, so a null or missing file leaves its slot null.
            MultipartBody.Part[] fileName = new MultipartBody.Part[files.size()];
            for (int i = 0; i < files.size(); i++) {
                //上传图片文件
                if (files.get(i) != null && files.get(i).exists()) {
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
                    fileName[i] = MultipartBody.Part.createFormData("file", files.get(i).getName(), body);
                }
            }
            addSubscription(FileServerService.getInstance().upLoadVideoFileToServer(fileName, getUpLoadImAndVoSubscriber()));
        }

    }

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
            public void onNext(EditResult result) {
                if (result != null) {
                    Logger.i(TAG, "getUpLoadImAndVoSubscriber onNext -- " + result.getResultData());
                    String title = result.getTitle();
                    // The object name is reported with uploadImage for the current question and
                    // order, the same call used for images alone.
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        String object = (String) result.getResultData();
                        addSubscription(HomeworkCorrectService.getInstance().uploadImage(getHomeworkClassId(), getHomeworkId(), getQuestionId(), getOrder(), object, serviceImAndVoSubscriber()));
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
            public void onNext(EditResult result) {
                if (result != null) {
                    Logger.i(TAG, "getUploadVoiceSubscriber onNext -- " + result.getResultData());
                    String title = result.getTitle();
                    if ("SUCCESS".equals(title.toUpperCase())) {
                        Toast.makeText(App.getInstance(), "上传成功！", Toast.LENGTH_SHORT).show();
                        view.dismissImageAndVoiceDialog();
                        view.dismissDialog();
                        //清空文件夹的数据
                        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
                        // After success the recorded voice, image and movie directories are
                        // emptied, removing the files just sent.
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
     * Comma-separated names of the files in pic_vc.zip, such as a.jpg,b.mp3; sent with the OSS
     * report for type 4 and empty until the first image-plus-voice upload.
     */
    String fileOrder = "";

    private Subscriber<EditResult<String>> getImAndVoKey(final List<File> allFilePath) {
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
                    String title = stringEditResult.getTitle();
                    // Accepts Success in any letter case; the returned key then names the zip put
                    // to OSS.
                    if ("Success".equalsIgnoreCase(title)) {
                        String object = stringEditResult.getResultData();
                        /*把图片和音频打包上传到oss*/
                        uploadImAndVoToOss(object, allFilePath);
                    } else {
                        view.dismissDialog();
                        Toast.makeText((Context) view, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    private void uploadImAndVoToOss(String object, List<File> allFilePath) {
        // Only existing files are zipped and named, and the trailing comma is removed, so two
        // files give a.jpg,b.mp3.
        File zipFile = new File(TeaBaseContents.getRecordImagePath(), "pic_vc.zip");
        List<String> files = new ArrayList<String>();
        StringBuilder filesBuilder = new StringBuilder();
        if (allFilePath != null && allFilePath.size() > 0) {
            for (File file : allFilePath) {
                if (file != null && file.exists()) {
                    files.add(file.getAbsolutePath());
                    filesBuilder.append(file.getName()).append(",");
                }
            }
            if (filesBuilder.length() > 0) {
                filesBuilder.deleteCharAt(filesBuilder.length() - 1);
            }
            // fileOrder is set before the put because getSubscriber reads it when the OSS result
            // arrives.
            fileOrder = filesBuilder.toString();
            Logger.i(TAG,"上传的文件的顺序 ："+ (TextUtils.isEmpty(fileOrder)?"无":fileOrder));
            // With no input files, or when zipping fails, nothing is put.
            if (FileUtil.filesToZip(files, zipFile.getAbsolutePath())) {
                //上传zip文件到oss
                ((BaseActivity) view).ossService.asyncPutImage(object, zipFile.getAbsolutePath());
            }
        }
    }


}
