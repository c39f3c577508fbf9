/*
 * Drives the electronic exam paper screen for one homework: it loads the answer sheet XML,
 * attaches photos to subjective answers and packages and uploads the answers. The XML is read from
 * a cached file or downloaded first, then converted into pageHomeworkAnswerMap, a per-page map of
 * answer items that the view renders and edits and that every later step reads. Camera and crop
 * results arrive through doActivityResult, which appends the image path to the question's content
 * and compresses the file in place while isCompress is set. upload() moves packaging to an IO
 * worker, and the upload subscriber reports the server's answer. The homework and class ids must
 * be set before downloading.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.activity.ExampaperActivity;
import com.fenbetia.teamobile.adapter.ExampaperSubjectiveItemAdapter;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.repository.HomeworkRepository;
import com.fenbetia.teamobile.view.ExampaperViewInterface;
import com.google.gson.GsonBuilder;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ExampaperPresenter extends BasePresenter {

    /**
     * The view is also cast to Activity, Context and ExampaperActivity below, so it must be that
     * activity.
     */
    private ExampaperViewInterface view;
    private String TAG = "ExampaperPresenter";
    /**
     * Request codes matched in doActivityResult, alongside UCrop.REQUEST_CROP.
     */
    public static final int OPEN_CAMERA = 1010;
    public static final int PICTURE_CROP = 1011;
    private AnswerSheet answerSheet;
    /**
     * Target of the download and source for parsing; the download subscriber reads it again once
     * the file is written.
     */
    private File xmlFile;
    private String mHomeworkId;
    private String mHomeworkClassId;
    /**
     * True from the start of a compression until it succeeds or fails; upload() refuses to package
     * while it is set.
     */
    private boolean isCompress = false;
    /**
     * save each kinds of exampaper data
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> pageHomeworkAnswerMap;

    /**
     * Cleared and refilled on every uploadExampaper call with the items that are serialized to
     * JSON.
     */
    private List<HomeworkAnswerSheetAnswerPojo> answerList = new ArrayList<>();
    /**
     * Maps two-digit codes to question type names, stored as they stand.
     */
    private Map<String, String> kindMap;
    private List<String> imageList;
    /**
     * Absolute image paths gathered from subjective answers; the contains check keeps each path
     * once, and every entry goes into the zip.
     */
    private List<String> allImageList = new ArrayList<>();
    /**
     * When true, packaging runs in full but the network upload is skipped and the activity is
     * closed.
     */
    private boolean debug = false;

    public ExampaperPresenter(ExampaperViewInterface view) {
        this.view = view;
        kindMap = new HashMap<>();
        kindMap.put("01", "xuanze");
        kindMap.put("02", "panduan");
        kindMap.put("03", "duoxuan");
        kindMap.put("04", "tiankong");
        kindMap.put("05", "jianda");
        kindMap.put("06", "zuowen_cn");
        kindMap.put("07", "zuowen_en");
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }

    public void setHomeworkId(String mHomeworkId) {
        this.mHomeworkId = mHomeworkId;
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public void setHomeworkClassId(String mHomeworkClassId) {
        this.mHomeworkClassId = mHomeworkClassId;
    }

    /**
     * Does nothing when the homework id is null or empty. A cached non-empty XML is parsed at
     * once; otherwise the file is downloaded and getDownloadSubscriber parses it. Any exception
     * shows an error toast and closes the screen.
     */
    public void downloadStudentExampaperXml() {
        try {
            if (!StringUtil.isAllNullOrEmpty(mHomeworkId)) {
                view.showDialog();
                // For example id "h1" gives the exam paper directory plus "h1/h1.xml"; the parent
                // folder is created so the download has somewhere to write.
                xmlFile = new File(BaseContents.getExampaperDir() + mHomeworkId + "/" + mHomeworkId + ".xml");
                if (!xmlFile.getParentFile().exists())
                    xmlFile.getParentFile().mkdirs();
                //存在并且不为空的时候直接解析
                if (xmlFile.exists() && xmlFile.length() != 0) {
                    // Cache hit path; this parse mirrors the one in the download subscriber's
                    // onNext.
                    answerSheet = PullHelper.getInstance().read(xmlFile, mHomeworkId, mHomeworkClassId);
                    //取得对应孩子的ID
                    List<StudentPojo> studentPojoList = App.userModel.getStudents();
                    // Stays empty when the user has no students; otherwise BaseContents.childIndex
                    // picks the child whose answers are loaded.
                    String studentId = "";
                    if (studentPojoList != null && studentPojoList.size() > 0) {
                        studentId = studentPojoList.get(BaseContents.childIndex).getStudentId();
                    }
                    // The page map is rebuilt from scratch here, replacing any edits held before.
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheetToExampaper(answerSheet, studentId, mHomeworkId, mHomeworkClassId);
                    ((ExampaperActivity) view).setChapterCount();
                    view.updateStuExampaper(pageHomeworkAnswerMap);
                    view.dismissDialog();
                } else {
                    //不存在 或者存在是空的时候 下载并解析
                    String downloadPath = BaseContents.getBaseUrl() + BaseContents.XML_DOWNLOAD_URL + mHomeworkId;
                    // The subscription is registered through addSubscription; the dialog shown
                    // above is dismissed by the subscriber.
                    addSubscription(DownloadHelper.getInstance().downloadWithUrl(downloadPath, App.userModel.getToken(), xmlFile, getDownloadSubscriber()));
                }
            }
        } catch (Exception e) {
            // Any failure here, including a parse error on a cached file, ends the screen rather
            // than leaving a half-loaded paper.
            e.printStackTrace();
            Toast.makeText((Activity) view, "下载答题卡出错，请稍后再试！", Toast.LENGTH_SHORT).show();
            view.dismissDialog();
            view.finishActivity();
        }
    }

    /**
     * upload student exampaper when student submit
     */
    public void upload() {

        // Packaging while a photo is still being compressed could zip a file that is about to be
        // overwritten, so submission is refused until isCompress clears.
        if (isCompress) {
            Toast.makeText((Activity) view, "正在处理图片，请稍后提交！", Toast.LENGTH_SHORT).show();
        } else {
            view.getLoadingDialog("正在打包试卷，请稍后...").show();
            //在io线程打包上传，结果回到主线程提示
            Schedulers.io().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    // Runs on the IO worker; file zipping and JSON building stay off the main
                    // thread.
                    final String msg = uploadExampaper();
                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            view.dismissLoading();
                            // An empty message means the request was handed to the upload
                            // subscriber, which shows its own result; any other text is an error
                            // or the debug notice.
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText((Activity) view, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns a user-facing message when it stops early (unanswered items, missing data, zip
     * failure, debug mode) and "" once the upload request is queued.
     */
    public String uploadExampaper() {
        Logger.i(TAG, "数据的Map---" + pageHomeworkAnswerMap);
        // Must run before the unanswered check so that fill-in items after the first share its
        // content and are not flagged as blank.
        handleFillAnswerSheet();
        if (pageHomeworkAnswerMap != null) {
            if (hasNoFinishedAnswer()) {
                return "有未作答题目，请全部作答后进行提交！";
            }
            answerList.clear();
            // Keys are read as 0 through size-1; a missing key returns null and is skipped by the
            // check below.
            for (int i = 0; i < pageHomeworkAnswerMap.size(); i++) {
                List<HomeworkAnswerSheetAnswerPojo> answerList1 = pageHomeworkAnswerMap.get(i);
                if (answerList1 != null && answerList1.size() > 0) {
                    for (HomeworkAnswerSheetAnswerPojo answerPojo : answerList1) {
                        // Objective items are sent with right set to -1 and carry no images.
                        if (BaseContents.objectiveStrList.contains(answerPojo.getQuestionType())) {
                            answerPojo.setRight(-1);
                            answerList.add(answerPojo);
                        } else {
                            // Items of type zhangjie or qiantao are left out of the upload
                            // entirely.
                            if (!"zhangjie".equals(answerPojo.getQuestionType()) && !"qiantao".equals(answerPojo.getQuestionType())) {
                                answerPojo.setRight(-1);
                                String content = answerPojo.getContent();
                                // For example "a.jpg|b.jpg|" is stored as "a.jpg|b.jpg" so the
                                // serialized content has no trailing separator.
                                if (content.contains(".jpg") && content.endsWith("|")) {
                                    answerPojo.setContent(content.substring(0, content.length() - 1));
                                }
                                // Splits the untrimmed content; String.split drops trailing empty
                                // strings, so "a.jpg|b.jpg|" still yields two paths.
                                String[] imageArr = content.split("[|]");
                                //存放的是图片的相对路径
                                imageList = new ArrayList<>(Arrays.asList(imageArr));
                                answerList.add(answerPojo);
                                for (int j = 0; j < imageList.size(); j++) {
                                    // Stored paths are relative to the exam paper directory, so
                                    // the prefix is added before zipping.
                                    if (!allImageList.contains(BaseContents.getExampaperDir() + imageList.get(j))) {
                                        allImageList.add(BaseContents.getExampaperDir() + imageList.get(j));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // With images, the JSON and attach.zip go up together; without any, only the JSON is
            // sent.
            if (allImageList != null && allImageList.size() > 0) {
                File zipFile = new File(BaseContents.getExampaperDir() + mHomeworkId);
                if (!zipFile.exists()) {
                    zipFile.mkdirs();
                }
                for (String imageUrl : allImageList) {
                    Logger.e(TAG, "url =" + imageUrl);
                }
                File attach = new File(BaseContents.getExampaperDir() + mHomeworkId + "/attach.zip");
                // attach.zip is written under the homework folder created above; a false result
                // means the zip could not be built, commonly because a photo file is missing.
                if (FileUtil.filesToZip(allImageList, attach.getAbsolutePath())) {
                    //添加压缩包参数
                    RequestBody attachBody = RequestBody.create(MediaType.parse("multipart/form-data"), attach);
                    String json = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .excludeFieldsWithoutExposeAnnotation()//仅仅解析有暴露注解(@Expose)的属性
                            .create()
                            .toJson(answerList);
                    Logger.e(TAG, "json:" + json);
                    MultipartBody.Part attachPart = MultipartBody.Part.createFormData("attach", attach.getName(), attachBody);
                    RequestBody answerBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
                    // Returns before addSubscription, so no request is made in debug mode.
                    if (debug) {
                        view.finishActivity();
                        return "测试结束，通过";
                    }
                    // The subscriber handles dialog dismissal and the success or failure toast, so
                    // the method itself returns "".
                    addSubscription(HomeworkRepository.getInstance().uploadHomework(answerBody, attachPart, getUploadSubscriber()));
                } else {
                    return "试卷打包失败，请确认拍摄的照片存在！";
                }
            } else {
                // Same serializer settings as the attachment branch, so both requests send
                // identical JSON for the same answers.
                String json = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .excludeFieldsWithoutExposeAnnotation()//仅仅解析有暴露注解(@Expose)的属性
                        .create()
                        .toJson(answerList);
                Logger.e(TAG, "json:" + json);
                RequestBody answerBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
                if (debug) {
                    view.finishActivity();
                    return "测试结束，通过";
                }
                addSubscription(HomeworkRepository.getInstance().uploadHomework(answerBody, getUploadSubscriber()));
            }
        } else {
            Logger.i(TAG, "上传的电子试卷题目为空");
            return "上传的电子试卷题目为空";
        }
        return "";
    }

    /**
     * 填空题的每一项都使用第一项的答案内容
     */
    private void handleFillAnswerSheet() {
        // Only pages whose first item is of type tiankong are touched; every later item receives
        // the first item's content, or "" when that is empty. For example contents ["x", "", "y"]
        // become ["x", "x", "x"].
        if (pageHomeworkAnswerMap != null && pageHomeworkAnswerMap.size() > 0) {
            for (int i = 0; i < pageHomeworkAnswerMap.size(); i++) {
                List<HomeworkAnswerSheetAnswerPojo> answerList = pageHomeworkAnswerMap.get(i);
                if (answerList != null && answerList.size() > 0 && "tiankong".equals(answerList.get(0).getQuestionType())) {
                    String content = "";
                    if (!TextUtils.isEmpty(answerList.get(0).getContent())) {
                        content = answerList.get(0).getContent();
                    }
                    for (int j = 1; j < answerList.size(); j++) {
                        answerList.get(j).setContent(content);
                    }
                }
            }
        }
    }

    /**
     * Writes objective page count into count[0] and subjective page count into count[1], so the
     * array needs at least two slots. Each page is classified by its first item; zhangjie and
     * qiantao pages, empty pages and missing keys count toward neither.
     */
    public void getChapterCount(int[] count) {
        int chapterCount = 0;
        int questionCount = 0;
        if (pageHomeworkAnswerMap != null && pageHomeworkAnswerMap.size() > 0) {
            for (int i = 0, size = pageHomeworkAnswerMap.size(); i < size; i++) {
                if (pageHomeworkAnswerMap.get(i) != null && pageHomeworkAnswerMap.get(i).size() > 0) {
                    // One objective page adds one to the first count no matter how many items it
                    // holds.
                    if (BaseContents.objectiveStrList.contains(pageHomeworkAnswerMap.get(i).get(0).getQuestionType())) {
                        //客观题
                        chapterCount++;
                    } else {
                        if (!"zhangjie".equals(pageHomeworkAnswerMap.get(i).get(0).getQuestionType())
                                && !"qiantao".equals(pageHomeworkAnswerMap.get(i).get(0).getQuestionType())) {
                            //主观题
                            questionCount++;
                        }
                    }
                }
            }
        }
        // Both slots are written even when the map is null or empty, giving zero and zero.
        count[0] = chapterCount;
        count[1] = questionCount;
    }

    /**
     * judge if there are questions not be answered
     *
     * @return no answer true or else false
     */
    public boolean hasNoFinishedAnswer() {
        // Returns true as soon as any item on a counted page has empty content; a null or empty
        // map returns false.
        if (pageHomeworkAnswerMap != null && pageHomeworkAnswerMap.size() > 0) {
            for (int i = 0; i < pageHomeworkAnswerMap.size(); i++) {
                if (pageHomeworkAnswerMap.get(i) != null && pageHomeworkAnswerMap.get(i).size() > 0) {
                    HomeworkAnswerSheetAnswerPojo answerSheetAnswerPojo = pageHomeworkAnswerMap.get(i).get(0);
                    // Pages led by zhangjie or qiantao hold no answers of their own and are
                    // skipped.
                    if ("zhangjie".equals(answerSheetAnswerPojo.getQuestionType()) || "qiantao".equals(answerSheetAnswerPojo.getQuestionType())) {
                        continue;
                    } else {
                        for (int j = 0; j < pageHomeworkAnswerMap.get(i).size(); j++) {
                            String content = pageHomeworkAnswerMap.get(i).get(j).getContent();
                            // Null and "" both count as unanswered via TextUtils.isEmpty.
                            if (TextUtils.isEmpty(content)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Handles the result of the XML download. A true value parses the freshly written file just as
     * the cached path does; false or an error closes the screen.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.e(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                view.dismissDialog();
                Toast.makeText((Activity) view, "下载电子试卷失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                view.finishActivity();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean data) {
                // Parsing happens here rather than in downloadStudentExampaperXml because the file
                // only exists once the download reports success.
                if (data) {
                    Logger.e(TAG, "onNext download Susccess");
                    answerSheet = PullHelper.getInstance().read(xmlFile, mHomeworkId, mHomeworkClassId);
                    //取得对应孩子的ID
                    List<StudentPojo> studentPojoList = App.userModel.getStudents();
                    String studentId = "";
                    if (studentPojoList != null && studentPojoList.size() > 0) {
                        studentId = studentPojoList.get(BaseContents.childIndex).getStudentId();
                    }
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheetToExampaper(answerSheet, studentId, mHomeworkId, mHomeworkClassId);
                    ((ExampaperActivity) view).setChapterCount();
                    view.updateStuExampaper(pageHomeworkAnswerMap);
                } else {
                    Logger.e(TAG, "onNext download failed");
                    // Removes whatever was written so a partial file is not mistaken for a cached
                    // copy on the next attempt.
                    xmlFile.delete();
                    Toast.makeText((Activity) view, "下载电子试卷失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    view.dismissDialog();
                    view.finishActivity();
                }
            }
        };
    }

    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        // The question being answered comes from the tag of the adapter's last clicked view, so
        // this relies on that click having happened before the camera or crop screen was opened.
        ExampaperSubjectiveItemAdapter tag = (ExampaperSubjectiveItemAdapter) ((ExampaperActivity) view).getAdapter().getClickView()
                .getTag();
        HomeworkAnswerSheetAnswerPojo question = tag.getQuestion();
        boolean addToPath = tag.isAddToPath();
        String answerString = question.getContent();
        String cameraPath = tag.getCurrentPath();
        // A successful camera shot goes on to cropping; the photo is saved only after the crop
        // returns with UCrop.REQUEST_CROP.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OPEN_CAMERA:
                    try {
                        // Source and destination are the same file, so the crop overwrites the
                        // photo in place and the stored relative path stays valid.
                        Uri source = Uri.fromFile(new File(BaseContents.getExampaperDir() + cameraPath));
                        Uri dest = Uri.fromFile(new File(BaseContents.getExampaperDir() + cameraPath));
                        UCrop.Options options = new UCrop.Options();
                        options.setFreeStyleCropEnabled(true);
                        options.setToolbarColor(Color.rgb(46, 184, 128));
                        options.setStatusBarColor(Color.rgb(46, 184, 128));
                        UCrop.of(source, dest).withOptions(options).start((Activity) view);
                    } catch (Exception e) {
                        // If the crop screen cannot be started, the uncropped photo is saved
                        // directly.
                        savePicture(cameraPath, question, addToPath, answerString, cameraPath);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    savePicture(cameraPath, question, addToPath, answerString, cameraPath);
                    break;
            }
        } else {
            switch (requestCode) {
                // A cancelled camera stores nothing. A result for PICTURE_CROP or UCrop.REQUEST_CROP
                // is saved even when it is not RESULT_OK.
                case OPEN_CAMERA:

                    break;
                case PICTURE_CROP:
                case UCrop.REQUEST_CROP:
                    savePicture(cameraPath, question, addToPath, answerString, cameraPath);
                    break;
            }
        }
    }

    /**
     * cameraPath locates the file on disk; picturePath is the relative path appended to the
     * answer. All callers pass the same value for both. The view is refreshed right after
     * compression is launched, not after it finishes.
     */
    private void savePicture(String cameraPath, HomeworkAnswerSheetAnswerPojo question, boolean addToPath, String answerString, String picturePath) {
        //拍摄照片加入图片地址
        if (addToPath) {
            String tmpString = "";
            if (!TextUtils.isEmpty(answerString))
                tmpString = answerString;
            // Each path ends with "|", so "a.jpg|" plus "b.jpg" becomes "a.jpg|b.jpg|";
            // uploadExampaper later trims the last separator.
            String newContent = tmpString + picturePath + "|";
            question.setContent(newContent);
        }
        final File compressFile = new File(BaseContents.getExampaperDir() + cameraPath);
        // ignoreBy(100) leaves small images below Luban's threshold uncompressed; the listener
        // callbacks manage isCompress.
        Luban.with((Context) view).load(BaseContents.getExampaperDir() + cameraPath).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // Set here so upload() refuses to submit until onSuccess or onError clears it.
                isCompress = true;
                Logger.i("Exampaper---doActivityResult", " | compress：onStart");
            }

            @Override
            public void onSuccess(File file) {
                Logger.i("Exampaper---doActivityResult", " | picturePath---" + file.getAbsolutePath());
                try {
                    // When Luban writes its output elsewhere, the result is copied over the
                    // original and the temporary file deleted, so the path stored in the answer
                    // points at the compressed image.
                    if (!file.getAbsolutePath().contains(BaseContents.getExampaperDir())) {
                        FileUtil.copyFile(file, compressFile);
                        file.delete();
                    }
                } catch (IOException e) {
                    Logger.i("Exampaper---doActivityResult", " | copyFileError---" + e.getStackTrace());
                    e.printStackTrace();
                } finally {
                    // Cleared in finally so a failed copy still unblocks submission.
                    isCompress = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.i("Exampaper---doActivityResult", " | compressFileError---" + e.getStackTrace());
                isCompress = false;
            }
        }).launch();

        //还需要再次更新一下界面--》 为了实现返回界面直接显示对应的图片
        ((ExampaperActivity) view).updateStuExampaper(pageHomeworkAnswerMap);
    }

    /**
     * Reports the answer upload. A true onNext shows success and closes the screen; false or an
     * error shows a failure toast and keeps the screen open so the student can retry.
     */
    private Subscriber<Boolean> getUploadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onStart() {
                ((Activity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread because onStart may be called on the thread that
                        // subscribes.
                        view.getLoadingDialog("正在上传试卷，请稍后...");
                    }
                });
            }

            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
                ((Activity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog is dismissed on completion as well as in onNext, so
                        // either path clears it.
                        view.dismissLoading();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError faile------" + e.getStackTrace());
                e.printStackTrace();
                ((Activity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissLoading();
                        Toast.makeText((Activity) view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onNext(Boolean data) {
                // Success closes the screen; any other result keeps it open so the answers can be
                // sent again.
                view.dismissLoading();
                if (data) {
                    Logger.e(TAG, "success");
                    Toast.makeText((Activity) view, "上传成功！", Toast.LENGTH_SHORT).show();
                    view.finishActivity();
                } else {
                    Logger.e(TAG, "faile");
                    Toast.makeText((Activity) view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
