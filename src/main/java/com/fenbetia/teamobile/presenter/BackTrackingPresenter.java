/*
 * Runs the photograph-and-recognise flow for one student's answer-sheet homework. It loads the
 * sheet layout XML from a local cache or by download, has the user photograph pages in order,
 * passes each photo to the recognizer, keeps the recognised regions per page, and finally packs
 * the answers and cropped images into a multipart upload. The constructor registers event-bus
 * subscribers for camera requests, recognition results and error files. download() has to run
 * before any camera or upload step, because it sets xmlFile, totalPages and pageRegionMap. The
 * host view is also cast to Activity for toasts, intents and startActivityForResult, so it must be
 * an Activity.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.Region;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ErrorUploadService;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.ErrorFileEventType;
import com.fenbetia.teamobile.EventType.OpenCameraEventType;
import com.fenbetia.teamobile.EventType.RecognizeResultEventType;
import com.fenbetia.teamobile.activity.ObjectiveCheckActivity;
import com.fenbetia.teamobile.activity.PaperErrorActivity;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.recognize.RecognizeRunner;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.repository.HomeworkRepository;
import com.fenbetia.teamobile.view.BackTrackingViewInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BackTrackingPresenter extends BasePresenter {
    /**
     * Request code for the camera intent; doActivityResult matches it to start recognition of the
     * captured photo.
     */
    public static final int OPEN_CAMERA = 1009;

    private BackTrackingViewInterface view;
    private String TAG = "StuPaperHomePresenter";
    private AnswerSheet answerSheet;
    /**
     * Page count from the parsed answer sheet. It stays 0 until download() has read the XML, so
     * the ordering and completion checks compare against 0 before that.
     */
    private int totalPages;
    /**
     * Recognised paper layout per page number, written each time a page is accepted in
     * dealReturnData.
     */
    private Map<Integer, AnswersheetPaper> pagePaper = new HashMap<>();
    /**
     * Answers grouped by page, converted from the answer sheet whenever download parses the XML.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> pageHomeworkAnswerMap;
    /**
     * Regions per page. download first builds it from the answer sheet, then convertFromRecognize
     * replaces it page by page with recognised regions; beforeUpload reads an entry for every page
     * from 1 to totalPages.
     */
    private Map<Integer, List<Region>> pageRegionMap;
    /**
     * Cached sheet XML at homeworkDir/homeworkId/stuId/homeworkId.xml; its absolute path is also
     * handed to the recognizer.
     */
    private File xmlFile;
    /**
     * Page the user last chose to photograph; later recognition results and dealReturnData are
     * attributed to this page.
     */
    private int currentPage;
    /**
     * Camera output file, built on the first gotoCamera call and reused afterwards because it is
     * only created while null.
     */
    private File cameraPicFile;
    /**
     * Accepted page numbers, each held once. Its size compared with totalPages decides whether
     * upload is enabled, and its maximum drives the shooting-order check.
     */
    private List<Integer> okPages = new ArrayList<>();
    /**
     * True once answerList has been built and sent for review. Overwriting a page resets it so the
     * next submit rebuilds the answers.
     */
    private boolean isChecked = false;
    /**
     * Upload payload, built by beforeUpload or replaced by the reviewed list returned from
     * ObjectiveCheckActivity.
     */
    private List<HomeworkAnswerSheetAnswerPojo> answerList = new ArrayList<>();
    /**
     * uploadAnswer goes on to uploadAnswerNew only while this is true.
     */
    private boolean debug = true;

    /**
     * Set from the answers of a type-2 recognition whose result is 0.
     */
    private List<HomeworkAnswerSheetAnswerPojo> currentRecognizeAnswers;

    String homeworkName;
    String homeworkId;
    String homeworkClassId;
    String stuId;

    /**
     * Zip of the XML and photo built for type-2 result 3; getUpNgDataSubscriber deletes it after
     * the upload finishes, fails or answers.
     */
    File mFilezip;

    private static final int MATCH_TYPE_EQUAL = 1;
    private static final int MATCH_TYPE_MORE = 2;
    private static final int MATCH_TYPE_LESS = 3;
    private static final int MATCH_TYPE_HAVE_PRE = 4;
    /**
     * Optional XML download base; when it is set, download() requests it with an
     * n=<homeworkId>.xml query instead of the default endpoint.
     */
    private String mXmlPath;

    /**
     * Stores the page's regions in place of the current ones and marks the page done. Pages are
     * added to okPages only once, so re-shooting leaves the count as it was. Example: with okPages
     * [1, 2], accepting page 2 again keeps [1, 2]. pageRegionMap must already exist, so download
     * has to have parsed the XML first.
     */
    public void convertFromRecognize(List<Region> answers, int page) {
        pageRegionMap.put(page, answers);
        if (!okPages.contains(page)) {
            okPages.add(page);
        }
    }

    public BackTrackingPresenter(BackTrackingViewInterface view) {
        this.view = view;
        // Subscriptions start here, so bus events are handled as soon as the presenter exists.
        init();
    }

    /**
     * Camera and recognition events go through registerEvent. Error-file events are subscribed
     * directly with both subscribeOn and observeOn on the io scheduler, so that handler copies and
     * uploads files off the main thread.
     */
    private void init() {
        registerEvent(OpenCameraEventType.class, getCameraSubscriber());
        registerEvent(RecognizeResultEventType.class, getRecognizeSubscriber());
        addSubscription(RxBus.getInstance().tObservable(ErrorFileEventType.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(getErrorFileSubscriber()));
    }

    private Subscriber<OpenCameraEventType> getCameraSubscriber() {
        return new Subscriber<OpenCameraEventType>() {
            @Override
            public void onCompleted() {
                // A fresh subscriber is registered when the stream ends, and again after an error,
                // so camera requests keep being handled.
                registerEvent(OpenCameraEventType.class, getCameraSubscriber());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                registerEvent(OpenCameraEventType.class, getCameraSubscriber());
            }

            @Override
            public void onNext(OpenCameraEventType openCameraEventType) {
                int page = openCameraEventType.getPage();
                // Enforces shooting in order. With no page done, only page 1 may be opened.
                // Otherwise a page above the highest done page must be exactly the next one, while
                // pages at or below the maximum, or above totalPages, pass so they can be re-shot.
                // Example: okPages [1, 2] and totalPages 4 make page 3 open the camera, page 4
                // show a toast asking for page 3, and page 2 open the camera again.
                if (okPages.size() == 0) {
                    if (page != 1) {
                        Toast.makeText((Activity) view, "请从第1页按顺序拍摄答题卡！", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    int maxSize = (int) Collections.max(okPages);
                    if (page > maxSize && page <= totalPages) {
                        if (page != maxSize + 1) {
                            Toast.makeText((Activity) view, "请拍摄第" +( maxSize + 1) + "张答题卡！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                gotoCamera(page);
            }
        };
    }

    /**
     * Prepares the output file and starts the system camera with it as EXTRA_OUTPUT; the photo
     * comes back through doActivityResult under OPEN_CAMERA.
     */
    public void gotoCamera(int page) {
        // Set before the camera starts, so the photo and its recognition result are tied to this
        // page.
        currentPage = page;
        try {
            if (cameraPicFile == null) {
                // The name holds stuId and the page number of the first call only, since later
                // calls keep the existing file.
                cameraPicFile = new File(BaseContents.getCropDir() + stuId + "_result_" + page + ".jpg");
            }
            if(!cameraPicFile.exists()){
                cameraPicFile.createNewFile();
            }
            int currentapiVersion = App.getInstance().getCurrentApiVersion();
            Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (currentapiVersion < 24) {
                Uri imageUri = Uri.fromFile(cameraPicFile);
                in.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ((Activity) view).startActivityForResult(in, OPEN_CAMERA);
            } else {
                // 设置MediaStore.EXTRA_OUTPUT值为这个文件的Uri
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPicFile.getAbsolutePath());
                String authority = ((Activity) view).getPackageName();
                // The authority is the package name plus .fileprovider, and FileProvider only
                // resolves it if a provider with that authority is declared.
                Uri imageUri = FileProvider.getUriForFile(((Activity) view), authority + ".fileprovider",
                        cameraPicFile);
                in.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ((Activity) view).startActivityForResult(in, OPEN_CAMERA);
            }
        } catch (Exception e) {
            // Any failure here, including file creation, is only printed, and the camera is then
            // not opened.
            e.printStackTrace();
        }
    }

    private Subscriber<RecognizeResultEventType> getRecognizeSubscriber() {
        return new Subscriber<RecognizeResultEventType>() {
            @Override
            public void onCompleted() {
                registerEvent(RecognizeResultEventType.class, getRecognizeSubscriber());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The loading dialog is closed on error too, so a failed recognition does not
                // leave it on screen.
                view.dismissLoading();
                registerEvent(RecognizeResultEventType.class, getRecognizeSubscriber());
            }

            @Override
            public void onNext(RecognizeResultEventType recognizeResultEventType) {
                Logger.e(TAG, "result = " + recognizeResultEventType.getResult());
                view.dismissLoading();
                int recognitionType = recognizeResultEventType.getRecognitionType();
                int result;
                // Type 1 handles locating the sheet. A positive code opens PaperErrorActivity with
                // the photo path and code, or shows a dialog when the photo file is missing.
                // Negative codes map to dialogs: -10 splits on errorType, -3 asks for a sharper
                // photo, -1001 shows a toast, -1000 does nothing, and any other negative code
                // shows the locating dialog. A result of 0 shows nothing.
                if (1 == recognitionType) {
                    result = recognizeResultEventType.getResult();
                    Logger.e("识别结果", "result1 = " + result);
                    if (result > 0) {//需要重新拍
                        Intent intent = new Intent((Activity) view, PaperErrorActivity.class);
                        if(cameraPicFile != null && cameraPicFile.exists()){
                            intent.putExtra("extra_error_photo_path", cameraPicFile.getAbsolutePath());
                            intent.putExtra("extra_error_msg", result);
                            ((Activity) view).startActivity(intent);
                        } else {
                            view.getErrorDialog("答题卡的定位符不在指定区域，请按照提示重新拍照").show();
                        }

                    } else if (result < 0) {
                        if (result == -10) {
                            int errorType = recognizeResultEventType.getErrorType();
                            if (errorType == 1) {
                                view.getErrorDialog("该答题卡不是本次作业使用的答题卡，请使用正确的答题卡重新拍照").show();
                            } else {
                                view.getErrorDialog("页码错误，请拍摄正确页码的答题卡").show();
                            }
                        } else if (result == -3) {
                            view.getErrorDialog("照片拍摄太模糊，请在光线较好的地方聚焦后重新拍摄！").show();
                        } else if (result == -1000) {
                        } else if (result == -1001) {
                            Toast.makeText(((Activity) view), "识别二维码出现异常！", Toast.LENGTH_SHORT).show();
                        } else {
                            view.getErrorDialog("答题卡的定位符不在指定区域，请按照提示重新拍照").show();
                        }
                    }
                } else if (2 == recognitionType) {
                    int result2 = recognizeResultEventType.getResult();
                    Logger.e("识别结果", "result2 = " + result2);
                    //识别结果

                    if (result2 == 0) {
                        //识别成功
                        currentRecognizeAnswers = recognizeResultEventType.getRecognizeAnswers();
                    } else if (result2 == 48) {
                        // Same handling as recognition results that come back through
                        // doActivityResult, so both sources update the page state in the same way.
                        dealReturnData(recognizeResultEventType.getDelRegion(), recognizeResultEventType.getDelPaper());
                    } else if (result2 == -10) {
                        view.getErrorDialog("题目内容错误！").show();
                    } else if (result2 == -1000) {
                    } else if (result2 == 3) {
                        File file = recognizeResultEventType.getFile();
                        String s = recognizeResultEventType.getXmlPath();
                        List<String> sourceFile = new ArrayList<>();
                        sourceFile.add(s);
                        sourceFile.add(file.getAbsolutePath());
                        // The timestamp goes into the zip name together with the user id and
                        // homework id, e.g. u1_h9_<time>.zip.
                        String time = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss").format(new Date());
                        String userId = App.userModel.getUserId();
                        mFilezip = new File(BaseContents.getNgZipDir() + userId + "_" + getHomeworkId() + "_" + time + ".zip");
                        if (!mFilezip.exists()) {
                            try {
                                mFilezip.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The upload starts only when zipping succeeds.
                        boolean b = FileUtil.filesToZip(sourceFile, mFilezip.getAbsolutePath());
                        if (b) {
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mFilezip);
                            MultipartBody.Part file1
                                    = MultipartBody.Part.createFormData("file", mFilezip.getName(), requestFile);
                            addSubscription(HomeworkService.getInstance().getUpfaileImage(file1, "0", getUpNgDataSubscriber()));
                        }
                    } else if (result2 == -1) {
                        view.getErrorDialog("照片拍摄太模糊，请在光线较好的地方聚焦后重新拍摄！").show();
                    } else if (result2 == -2) {
                        view.getErrorDialog("答卷内容匹配失败，请在光线较好的地方聚焦后重新拍摄！").show();
                    } else if (result2 == -3 || result2 == -4) {
                        view.getErrorDialog("答卷内容匹配失败，请在光线较好的地方聚焦后重新拍摄！").show();
                    } else if (result2 == -6 || result2 == -7) {
                        view.getErrorDialog("答卷内容匹配失败，请在光线较好的地方聚焦后重新拍摄！").show();
                    } else if (result2 == -8 || result2 == -9) {
                        view.getErrorDialog("答卷内容匹配失败，请在光线较好的地方聚焦后重新拍摄！").show();
                    } else {
                        view.getErrorDialog("答卷内容匹配失败，请在光线较好的地方聚焦后重新拍摄！").show();
                    }
                } else if (recognizeResultEventType.getResult() == -1000) {
                }
            }
        };
    }

    /**
     * Accepts recognised regions for currentPage. If the page was already accepted, or currentPage
     * is above totalPages, the camera view is closed and the page is stored only after the user
     * confirms overwriting; otherwise it is stored at once. Both paths store the regions, refresh
     * the view, keep the paper, and then either prompt for the next page or enable upload once
     * every page is done.
     */
    private void dealReturnData(final List<Region> answers, final AnswersheetPaper answersheetPaper) {
        if (okPages.contains(currentPage) || currentPage > totalPages) {
            view.dismissCameraView();
            view.getAlertDialog("第" + currentPage + "页已存在，是否覆盖？", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    view.dismissAlert();
                    convertFromRecognize(answers, currentPage);
                    view.updateView(currentPage, answersheetPaper);
                    isChecked = false;//保证再次提交的时候提交修改后新的结果
                    // Example: totalPages 3 and okPages now [1, 2, 3] make the size no longer
                    // smaller than 3, so upload is enabled.
                    if (okPages.size() < totalPages) {
                        Toast.makeText((Activity) view, "拍下一页", Toast.LENGTH_SHORT).show();
                        view.setPageTxt();
                    } else {
                        view.setPageTxt();
                        view.enableUpload();
                    }
                    pagePaper.put(currentPage, answersheetPaper);

                }
            }).show();
        } else {
            // A page not yet accepted is stored without asking.
            convertFromRecognize(answers, currentPage);
            view.updateView(currentPage, answersheetPaper);
            if (okPages.size() < totalPages) {
                Toast.makeText((Activity) view, "拍下一页", Toast.LENGTH_SHORT).show();
                view.setPageTxt();
            } else {
                view.setPageTxt();
                view.enableUpload();
            }
            pagePaper.put(currentPage, answersheetPaper);

        }
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getStuId() {
        return stuId;
    }

    /**
     * stuId has to be set before download and gotoCamera, since both build file paths from it.
     */
    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    /**
     * Copies the reported error file into the error directory, logs the error message to a crash
     * file, then uploads the copy together with the message text. It runs on the io scheduler set
     * up in init.
     */
    private Subscriber<ErrorFileEventType> getErrorFileSubscriber() {
        return new Subscriber<ErrorFileEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ErrorFileEventType errorFileEventType) {
                File sendFile = new File(errorFileEventType.getErrorFilePath());
                // The student id in the file name comes from the user's student list at
                // BaseContents.childIndex, not from stuId.
                StudentPojo studentPojo = App.userModel.getStudents().get(BaseContents.childIndex);
                String childStudentId = studentPojo.getStudentId();
                // Example: child id s7, homework name Quiz and page 2 give s7_Quiz_s7_2.
                File file = new File(BaseContents.getErrorFilePath() + childStudentId + "_" + homeworkName + "_" + childStudentId + "_" + errorFileEventType.getPage());
                // The message is saved before the existence check, so it is written even when the
                // source file is missing and nothing is uploaded.
                FileUtil.saveCrashInfoToFile(errorFileEventType.getErrorMsg());
                if (!sendFile.exists()) return;
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileUtil.copyFile(sendFile, file);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("attach", file.getName(), requestFile);
                    ErrorUploadService.getInstance().uploadErrorMsg(App.userModel.getToken(), part, errorFileEventType.getErrorMsg().getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Loads the answer-sheet layout. It uses the cached XML when that file exists and is not
     * empty; otherwise it creates an empty file and downloads into it. Both paths parse
     * answerSheet, pageHomeworkAnswerMap, totalPages and pageRegionMap and then call
     * initPaperData. When StringUtil.isAllNullOrEmpty(homeworkId) holds, nothing is loaded.
     */
    public void download() {
        view.getLoadingDialog("请稍后......").show();
        try {
            if (!StringUtil.isAllNullOrEmpty(homeworkId)) {
                xmlFile = new File(BaseContents.getHomeworkDir() + homeworkId + "/" + stuId + "/" + homeworkId + ".xml");
                if (!xmlFile.getParentFile().exists()) {
                    xmlFile.getParentFile().mkdirs();
                }
                // A zero-length file, such as the one created below before a download completes,
                // counts as missing.
                if (xmlFile.exists() && xmlFile.length() > 0) {
                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheet(answerSheet, homeworkId, homeworkClassId);
                    totalPages = answerSheet.getPages();
                    pageRegionMap = PullHelper.getInstance().transformToRegion(answerSheet);
                    view.dismissLoading();
                    view.initPaperData();
                } else {
                    xmlFile.createNewFile();
                    String path = "";
                    if (!TextUtils.isEmpty(mXmlPath)){
                        // Example: base /files/get and homeworkId 42 give /files/get?n=42.xml.
                        path = mXmlPath + "?n=" +homeworkId + ".xml";
                    } else {
                        path = BaseContents.getBaseUrl() + BaseContents.XML_DOWNLOAD_URL + homeworkId;
                    }
                    addSubscription(DownloadHelper.getInstance().downloadWithUrl(path, App.userModel.getToken(), xmlFile, getDownloadSubscriber()));

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception, the loading dialog is closed and nothing is parsed.
            view.dismissLoading();
        }
    }


    /**
     * Reports the XML download. true means the file was written, so it is parsed exactly like a
     * cached copy. false deletes the file, so the next attempt downloads again, and closes the
     * activity.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
                // The loading dialog closes when the stream ends or fails, not in onNext.
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                view.dismissLoading();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The parse runs in the same order as the cached path, because initPaperData reads
                // state set by these calls.
                if (aBoolean) {
                    Logger.e(TAG, "onNext download Susccess");
                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheet(answerSheet, homeworkId, homeworkClassId);
                    totalPages = answerSheet.getPages();
                    pageRegionMap = PullHelper.getInstance().transformToRegion(answerSheet);
                    view.initPaperData();
                } else {
                    Logger.e(TAG, "onNext download failed");
                    xmlFile.delete();
                    view.finishActivity();
                }

            }
        };
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getOkPagesCount() {
        return okPages.size();
    }

    //映射为可上传对象
    public void toJson() {
        // Builds answerList unless it has already been built, then sends it to
        // ObjectiveCheckActivity for review under request code 1001; the edited list comes back
        // through doActivityResult.
        if (!isChecked) {//未修改过处理答案
            beforeUpload();
        }

        Intent intent = new Intent((Activity) view, ObjectiveCheckActivity.class);
        intent.putExtra("model", (Serializable) answerList);
        ((Activity) view).startActivityForResult(intent, 1001);
        // Set after the review screen starts, so later submits reuse the reviewed list until a
        // page overwrite clears the flag.
        isChecked = true;
    }

    //上传前数据准备 answer 集合
    public void beforeUpload() {
        // Rebuilds answerList from pageRegionMap for pages 1 to totalPages; clearing first keeps
        // repeated calls from duplicating entries. A region with text content and no image becomes
        // its own entry. For an image region, the list is scanned backwards for an entry equal to
        // the new one, and the image name plus a left,top,page point are appended to it; if none
        // matches, a new entry starts with that image.
        answerList.clear();
        for (int page = 1; page <= totalPages; page++) {
            List<Region> regions = pageRegionMap.get(page);
            // Each page in range needs a region list here; download and convertFromRecognize
            // supply it.
            for (Region region : regions) {
                HomeworkAnswerSheetAnswerPojo answerSheetAnswerPojo = new HomeworkAnswerSheetAnswerPojo();
                answerSheetAnswerPojo.setParentQuestionId(region.getParentQuestionId());
                answerSheetAnswerPojo.setQuestionId(region.getQuestionId());
                answerSheetAnswerPojo.setHomeworkId(homeworkId);
                answerSheetAnswerPojo.setHomeworkClassId(homeworkClassId);
                answerSheetAnswerPojo.setQuestionType(region.getQuestionType());
                answerSheetAnswerPojo.setOrder(region.getOrder());
                answerSheetAnswerPojo.setSubTitle(region.getSubTitle());
                answerSheetAnswerPojo.setPage(region.getPage());
                answerSheetAnswerPojo.setTitle(region.getTitle());
                answerSheetAnswerPojo.setOptionNum(region.getOptionNum());
                if (!StringUtil.isAllNullOrEmpty(region.getContent()) && StringUtil.isAllNullOrEmpty(region.getImageUrl())) {
                    answerSheetAnswerPojo.setContent(region.getContent());
                    answerList.add(answerSheetAnswerPojo);
                } else {
                    boolean b = false;
                    for (int j = answerList.size() - 1; j >= 0; j--) {
                        if (answerList.get(j) != null) {
                            HomeworkAnswerSheetAnswerPojo tsrc = answerList.get(j);
                            // Which fields mark two entries as the same question is decided by
                            // HomeworkAnswerSheetAnswerPojo.equals.
                            if (tsrc.equals(answerSheetAnswerPojo)) {
                                b = true;
                                answerList.get(j).getFiles().add(region.getImageUrl());
                                answerList.get(j).getPoints().add(region.getAnswerRect().getLeft() + "," + region.getAnswerRect().getTop() + "," + region.getPage());
                                break;
                            }
                        }
                    }
                    if (!b) {
                        answerSheetAnswerPojo.getFiles().add(region.getImageUrl());
                        answerSheetAnswerPojo.getPoints().add(region.getAnswerRect().getLeft() + "," + region.getAnswerRect().getTop() + "," + region.getPage());
                        answerList.add(answerSheetAnswerPojo);
                    }
                }
            }
        }
        // A second pass joins each entry's files and points with |, in the same order, so the i-th
        // point belongs to the i-th file. Example: files a.jpg and b.jpg with points 10,20,1 and
        // 30,40,2 give content a.jpg|b.jpg and points 10,20,1|30,40,2. A single file is copied as
        // it is, and entries that already have content are left alone.
        for (HomeworkAnswerSheetAnswerPojo homeworkSheetAnswerPojo : answerList) {
            if (StringUtil.isAllNullOrEmpty(homeworkSheetAnswerPojo.getContent())) {
                int size = homeworkSheetAnswerPojo.getFiles().size();
                if (size > 1) {
                    String contentStr = "";
                    String localStr = "";
                    for (int i = 0; i < size; i++) {
                        if (i == size - 1) {
                            contentStr += homeworkSheetAnswerPojo.getFiles().get(i);
                            localStr += homeworkSheetAnswerPojo.getPoints().get(i);
                        } else {
                            contentStr += homeworkSheetAnswerPojo.getFiles().get(i) + "|";
                            localStr += homeworkSheetAnswerPojo.getPoints().get(i) + "|";
                        }
                    }
                    homeworkSheetAnswerPojo.setContent(contentStr);
                    homeworkSheetAnswerPojo.setLUPoints(localStr);
                } else if (size == 1) {
                    homeworkSheetAnswerPojo.setContent(homeworkSheetAnswerPojo.getFiles().get(0));
                    homeworkSheetAnswerPojo.setLUPoints(homeworkSheetAnswerPojo.getPoints().get(0));
                }
            }
        }

        Logger.e(TAG, "answerList created success!");
    }

    /**
     * Dispatches on the request code. 1001 is the review screen returning edited answers, which
     * are then uploaded. OPEN_CAMERA starts recognition of the saved photo for currentPage using
     * the cached XML. Any other OK result is read as recognised regions and paper and passed to
     * dealReturnData. Results that are not OK are ignored.
     */
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The reviewed list replaces the built one; isChecked is already true from toJson, so
            // uploadAnswerNew will not rebuild it.
            answerList = (List<HomeworkAnswerSheetAnswerPojo>) data.getSerializableExtra("model");
            view.getLoadingDialog("正在上传作业，请稍后...").show();
            uploadAnswer();
        } else if (requestCode == OPEN_CAMERA && resultCode == Activity.RESULT_OK) {
            view.getLoadingDialog("请稍候......").show();
            // xmlFile must already be set by download, because its path is passed to the
            // recognizer.
            RecognizeRunner.getInstance()
                    .recognizeNew(cameraPicFile, (Activity) view, currentPage, homeworkId
                            , xmlFile.getAbsolutePath(), homeworkClassId, 0, stuId, true);
        } else if (resultCode == Activity.RESULT_OK) {
            List<Region> answers = (List<Region>) data.getSerializableExtra("extra_result_answers");
            AnswersheetPaper answersheetPaper = data.getParcelableExtra("extra_answer_paper");
            dealReturnData(answers,answersheetPaper);
        }
    }

    public void uploadAnswer() {
        if (debug) {
            uploadAnswerNew();
        }
    }

    public void uploadAnswerNew() {
        // Nothing is uploaded until every page is accepted. The return sits inside the try, so the
        // dialog shows and the method stops.
        if (okPages.size() != totalPages) {
            try {
                view.dismissLoading();
                view.getErrorDialog("有未拍照的答题卡！").show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Zipping and building the request run on an io worker instead of the calling thread.
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                if (!isChecked) {//未修改过处理答案
                    beforeUpload();
                }
                List<String> sourceFile = new ArrayList<>();
                // No upload starts when there are no answers.
                if (answerList == null || answerList.size()==0)return;
                for (HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo : answerList) {
                    // Image entries hold |-joined file names from beforeUpload. Each name is
                    // resolved inside the cropped directory and added to the zip list, and every
                    // entry also receives the student id.
                    if (homeworkAnswerSheetAnswerPojo.getContent() != null
                            && homeworkAnswerSheetAnswerPojo.getContent().contains(".jpg")) {
                        String[] split = homeworkAnswerSheetAnswerPojo.getContent().split("[|]");

                        for (int array = 0; array < split.length; array++) {
                            sourceFile.add(BaseContents.getCropedDir() + split[array]);
                        }
                    }
                    homeworkAnswerSheetAnswerPojo.setUserId(stuId);
                }
                File cropFolder = new File(BaseContents.getCropDir());
                File[] files = cropFolder.listFiles();
                // Every file in the crop directory whose name contains _deal_result is zipped as
                // well.
                for (File file : files){
                    if (file.getName().contains("_deal_result")){
                        sourceFile.add(file.getAbsolutePath());
                    }
                }
                // The archive sits next to the cached XML for this homework and student.
                File destFile = new File(BaseContents.getHomeworkDir() + homeworkId + "/" + stuId + "/attach.zip");
                boolean b = FileUtil.filesToZip(sourceFile, destFile.getAbsolutePath());
                for(String url : sourceFile){
                    Logger.e(TAG,"url =" + url);
                }
                if (b) {
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), destFile);
                    // Only fields marked @Expose are serialised, and dates use the yyyy-MM-dd
                    // HH:mm:ss pattern.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation().create();
                    String json = gson.toJson(answerList);
                    Logger.e(TAG, "json:" + json);
                    MultipartBody.Part file
                            = MultipartBody.Part.createFormData("attach", destFile.getName(), requestFile);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
                    // Sends the JSON answers and the zip as the attach part. Success closes the
                    // activity; an error or a false result keeps it open with a retry toast.
                    addSubscription(HomeworkRepository.getInstance().uploadHomework(requestBody, file, new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            Logger.e(TAG, "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(TAG, "onError faile");
                            e.printStackTrace();
                            view.dismissLoading();
                            Toast.makeText((Activity) view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(Boolean result) {
                            view.dismissLoading();
                            if (result) {
                                Logger.e(TAG, "success");
                                Toast.makeText((Activity) view, "上传成功！", Toast.LENGTH_SHORT).show();
                                view.finishActivity();
                            } else {
                                Logger.e(TAG, "faile");
                                Toast.makeText((Activity) view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));

                }

            }
        });
    }

    /**
     * Deletes the temporary zip whatever the outcome: completion, error or a received response.
     */
    private Subscriber<EditResult> getUpNgDataSubscriber(){
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                if (mFilezip.exists()){
                    mFilezip.delete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mFilezip.exists()){
                    mFilezip.delete();
                }
            }

            @Override
            public void onNext(EditResult editResult) {
                if (null != editResult){
                    // The title is compared without case, so success and SUCCESS match the same
                    // way.
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())){

                    }
                }
                if (mFilezip.exists()){
                    mFilezip.delete();
                }
            }
        };
    }

    /**
     * Must be called before download() for the alternate XML URL to be used.
     */
    public void setXmlPath(String path){
        mXmlPath = path;
    }

    public String getXmlPath(){
        return mXmlPath;
    }
}
