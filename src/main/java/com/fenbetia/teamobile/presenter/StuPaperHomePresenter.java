/*
 * Runs the photo-and-upload flow for one student's answer sheets. It loads the homework's
 * answer-sheet XML, downloading it only when no non-empty local copy exists, and sorts pages into
 * those with and without question regions. In correction mode it then keeps only the regions of
 * questions the server lists for this student. Camera-open bus events are checked against page
 * order before the camera starts; the photo file is polled until its size settles, then handed to
 * RecognizeRunner, whose results come back as bus events and update the per-page region maps and
 * taken-page lists. Before upload, beforeUpload flattens the recorded regions into answerList,
 * which is zipped with image files and posted as multipart, or, when the business pattern is "1",
 * zipped with a JSON text file and put to object storage. needCorrect, the ids and the student id
 * must be set before download.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.eventType.OssUpDataEventType;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.QuestionIndexPojo;
import com.android.looedu.homework_lib.model.Region;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ErrorUploadService;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.ErrorFileEventType;
import com.fenbetia.teamobile.EventType.OpenCameraEventType;
import com.fenbetia.teamobile.EventType.RecognizeResultEventType;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.activity.ObjectiveCheckActivity;
import com.fenbetia.teamobile.activity.PaperErrorActivity;
import com.fenbetia.teamobile.activity.StuPaperHomeActivity;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.netService.OssService;
import com.fenbetia.teamobile.recognize.RecognizeRunner;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.repository.HomeworkRepository;
import com.fenbetia.teamobile.view.StuPaperHomeViewInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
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

import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The view is the presenter's only link to the screen. Most callbacks cast it to Activity or
 * Context, and the object-storage path casts it to StuPaperHomeActivity, so the view
 * implementation has to be that activity.
 */
public class StuPaperHomePresenter extends BasePresenter {

    private String TAG = "StuPaperHomePresenter";

    private StuPaperHomeViewInterface view;

    /**
     * Assigned in the server-questions subscriber from the first returned question's type plus
     * one, so type 2 gives 3. It is passed to recognizeNew, and in correction mode beforeUpload
     * writes it as each answer's type.
     */
    private int correctType = 0; // 0 为非订正，订正时为题目类型加一

    /**
     * The request code gotoCamera starts the camera with; doActivityResult matches it to begin
     * recognition.
     */
    public static final int OPEN_CAMERA = 1009;
    /**
     * Set to true here and assigned by no method, so uploadAnswer always goes on to
     * uploadAnswerNew.
     */
    private boolean debug = true;
    private String homeworkId;
    private String homeworkName;
    private String homeworkClassId;
    private String mStudentId;
    /**
     * Cached at homeworkDir/homeworkId/homeworkId.xml. Its absolute path goes to every recognition
     * call, and the file is deleted when the download reports failure so the next download fetches
     * it again.
     */
    private File xmlFile;   // 下载的xml
    /**
     * Read from the parsed answer sheet. It bounds the page loop in beforeUpload and the upper
     * page limit in the correction-mode camera check.
     */
    private int totalPages; // 所有页
    /**
     * When set, the download URL becomes this path plus "?n=" and the homework id with ".xml";
     * when empty, the base URL and the download route are used.
     */
    private String mXmlPath;

    /**
     * Rebuilt from the region maps by beforeUpload, and replaced by the list
     * ObjectiveCheckActivity returns under "model".
     */
    private List<HomeworkAnswerSheetAnswerPojo> answerList = new ArrayList<>();
    /**
     * Filled only by dealHaveQuestionsPages after the XML is parsed. convertFromRecognize,
     * dealReturnData and the camera checks call methods on it, so a sheet must be loaded before
     * any photo is processed.
     */
    private List<Integer> haveQuestionsPages;
    private List<Integer> noQuestionsPages;
    /**
     * Keys are page numbers counted from 1, and values are the regions parsed from the XML. In
     * normal mode a page's list is replaced by the recognized regions once that page is
     * photographed.
     */
    private Map<Integer, List<Region>> pageRegionMap;                 // 所有
    /**
     * Holds only pages that have at least one region to correct. In correction mode recognition
     * replaces a page's list here instead of in pageRegionMap.
     */
    private Map<Integer, List<Region>> correctRegionMap;                 // 需要订正的区域

    /**
     * Set by gotoCamera and read by the activity-result, recognition and dealReturnData paths.
     * Only one page's capture can be tracked at a time: a second gotoCamera before the first
     * result arrives changes the page that result is stored under.
     */
    private int currentPage; // 当前拍照页
    /**
     * Holds the recognized paper per page, written after each successful recognition in
     * dealReturnData.
     */
    private Map<Integer, AnswersheetPaper> pagePaper = new HashMap<>();

    /**
     * Kept free of duplicates by contains checks. It counts pages with and without questions, and
     * uploadAnswerNew compares its size against the required pages.
     */
    private List<Integer> okPages = new ArrayList<>();  // 已拍的总页
    private List<Integer> okHaveQuestionPages = new ArrayList<>(); // 已拍有题页
    private List<Integer> okNoQuestionPages = new ArrayList<>(); // 已拍无题页
    /**
     * Stores the answers carried by a recognition event whose area result is 0.
     */
    private List<HomeworkAnswerSheetAnswerPojo> currentRecognizeAnswers;
    /**
     * Set once toJson has built and checked answerList, so later uploads skip beforeUpload and
     * keep the list returned from ObjectiveCheckActivity. Confirming an overwrite of a taken page
     * clears it so the list is rebuilt.
     */
    private boolean isChecked = false;

    /**
     * Chooses correction mode. It decides which map holds recognized regions, which page list
     * gates the camera and upload, and whether download fetches the questions to correct.
     */
    private boolean needCorrect = false;
    private List<QuestionIndexPojo> needCorrectQuestions;
    /**
     * Page numbers in ascending order, because the building loop runs upward from page 1. Both it
     * and correctRegionMap are filled in the same pass, so every listed page has an entry in the
     * map.
     */
    private List<Integer> needCorrectPages;
    private AnswerSheet answerSheet;	//用于保存从XMl转过来的AnswerSheet
    /**
     * Path is cropDir plus studentId_result_page.jpg. A retake of the same page reuses the same
     * file, and the camera writes into it through the EXTRA_OUTPUT URI.
     */
    private File cameraPicFile;
    /**
     * The zip of returned recognition data. getUpNgDataSubscriber deletes it on completion, on
     * error and after onNext.
     */
    private File mFilezip;

    /**
     * The view is stored before init subscribes to the bus, because the subscribers use it as soon
     * as an event arrives.
     */
    public StuPaperHomePresenter(StuPaperHomeViewInterface view) {
        this.view = view;
        init();
    }

    private void init(){
        // Camera-open and recognition-result events go through registerEvent; the recognition
        // subscriber registers itself again when its stream ends.
        registerEvent(OpenCameraEventType.class, getCameraSubscriber());
        registerEvent(RecognizeResultEventType.class, getRecognizeSubscriber());
        // Error-file events are subscribed and observed on the io scheduler, so the file copy and
        // upload in getErrorFileSubscriber run off the main thread.
        RxBus.getInstance()
                .tObservable(ErrorFileEventType.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(getErrorFileSubscriber());
        // Object-storage upload results arrive here as events; getSubscriber turns a successful
        // put into the final server call that records the object key.
        addSubscription(RxBus.getInstance().tObservable(OssUpDataEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getSubscriber()));
    }

    /**
     * Loads the answer sheet and leads to view.initPaperData. In correction mode that happens only
     * after the questions to correct arrive. Any exception on the way closes the screen with a
     * toast.
     */
    public void download(){
        try {
            // The dialog stays up until a load path finishes, which happens in this method's else
            // branch, in the download subscriber, in the correction-question subscriber or in the
            // catch block.
            view.getLoadingDialog("请稍后......").show();
            if(!StringUtil.isAllNullOrEmpty(homeworkId)){
                String path = TeaBaseContents.getHomeworkDir() + homeworkId + "/" + homeworkId + ".xml";
                xmlFile = new File(path);
                // The parent directory is made first, because createNewFile below fails when the
                // directory does not exist.
                if(!xmlFile.getParentFile().exists()){
                    xmlFile.getParentFile().mkdirs();
                }

                // A missing file or a zero-length file counts as absent. That includes the empty
                // file created just below before the download has written into it.
                if(!xmlFile.exists() || xmlFile.length()<=0) {
                    xmlFile.createNewFile();
                    String xmlUrl = "";
                    // The URL depends on mXmlPath. With mXmlPath "P" and homework "H" the URL is
                    // "P?n=H.xml"; with no path it is the base URL plus the download route plus
                    // "H".
                    if (TextUtils.isEmpty(mXmlPath)) {
                        xmlUrl = BaseContents.getBaseUrl() + BaseContents.XML_DOWNLOAD_URL + homeworkId;
                    } else {
                        xmlUrl = mXmlPath + "?n=" + homeworkId + ".xml";
                    }
                    addSubscription(DownloadHelper.getInstance().downloadWithUrl(xmlUrl, App.userModel.getToken(), xmlFile, getDownloadSubscriber()));
                }else{
                    // This parse matches the one in the download subscriber's success branch, so
                    // cached and downloaded sheets go through the same steps.
                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    totalPages = answerSheet.getPages();
                    pageRegionMap = PullHelper.getInstance().transformToRegion(answerSheet);
                    // The page lists must exist before the screen is initialized, because the
                    // camera checks and the upload gate read them.
                    dealHaveQuestionsPages();
                    // In correction mode initPaperData is deferred until
                    // getNeedCorrectQuestionsSubscriber has built the correction pages.
                    if(needCorrect){
                        // 去获取需要订正的题目
                        getCorrectQuestions();
                    }else{
                        // Resetting to 0 marks normal mode for the recognition call and for the
                        // answer types written by beforeUpload.
                        correctType = 0;
                        view.dismissLoading();
                        view.initPaperData();
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
            view.dismissLoading();
            Toast.makeText((Activity)view, "下载作业失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            view.finishActivity();
        }

    }

    /**
     * Asks the server for this student's questions to correct in the class homework. The result is
     * mapped onto pageRegionMap, so the sheet must already be parsed.
     */
    private void getCorrectQuestions(){
        addSubscription(HomeworkService.getInstance().getNeedCorrectQuestions(homeworkClassId, mStudentId, getNeedCorrectQuestionsSubscriber()));
    }

    /**
     * onNext builds needCorrectPages and correctRegionMap, and onCompleted then either shows the
     * pages or closes the screen.
     */
    private Subscriber<List<QuestionIndexPojo>> getNeedCorrectQuestionsSubscriber() {
        return new Subscriber<List<QuestionIndexPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getNeedCorrectQuestionsSubscriber onCompleted");
                view.dismissLoading();
                // Any of the three collections that exists but is empty closes the screen. For
                // example, an empty server list makes onNext set needCorrectPages to an empty
                // list, so this check fires. If all three are still null, initPaperData runs.
                if((needCorrectPages != null && needCorrectPages.size() <= 0)
                || (needCorrectQuestions != null && needCorrectQuestions.size() <= 0)
                || (correctRegionMap != null && correctRegionMap.size() <= 0)){
                    Toast.makeText((Activity)view, "无需要订正的题目！", Toast.LENGTH_SHORT).show();
                    view.finishActivity();
                }else{
                    view.initPaperData();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getNeedCorrectQuestionsSubscriber onError--->" + e.getStackTrace());
                e.printStackTrace();
                view.dismissLoading();
                Toast.makeText((Activity)view, "获取待订正题目失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                view.finishActivity();
            }

            @Override
            public void onNext(List<QuestionIndexPojo> questions) {
                if(questions != null && questions.size() > 0){
                    Logger.e(TAG, "onNext getNeedCorrectQuestionsSubscriber Susccess");
                    needCorrectQuestions = questions;
                    // Only the first question decides the type, so a first question of type 1
                    // gives correctType 2 for the whole batch.
                    int type = questions.get(0).getType();
                    correctType = type+1;
                    // 去重
                    List<String> qList = new ArrayList<>();
                    for(QuestionIndexPojo pojo : questions){
                        if(!qList.contains(pojo.getQuestionId())){
                            qList.add(pojo.getQuestionId());
                        }
                    }
                    needCorrectPages = new ArrayList<>();
                    correctRegionMap = new HashMap<>();
                    // Walks keys 1 through the map's size, so pages are assumed to be numbered
                    // consecutively from 1; a page missing from the map is skipped.
                    if(pageRegionMap != null && pageRegionMap.size() > 0){
                        for(int i=1; i<=pageRegionMap.size(); i++){
                            List<Region> list = pageRegionMap.get(i);
                            if(list == null){
                                continue;
                            }
                            List<Region> cList = new ArrayList<>();
                            for(Region region : list){
                                String qqid = region.getQuestionId();
                                String pid = region.getParentQuestionId();
                                int order = region.getOrder();
                                // A region whose question id has fewer than 15 characters is
                                // matched by its parent question id instead. For example, a
                                // 3-character id makes the lookup use getParentQuestionId().
                                if(qqid.length()<15){
                                    qqid = pid;
                                }

                                // A region is kept only when one server entry matches both its id
                                // and its order. The break adds the region once, even when several
                                // entries match.
                                if(qList.contains(qqid)){
                                    for(QuestionIndexPojo pojo1 : needCorrectQuestions){
                                        String qid3 = pojo1.getQuestionId();
                                        int order3 = pojo1.getOrder();
                                        if(qqid.equals(qid3) && order == order3){
                                            cList.add(region);
                                            break;
                                        }
                                    }
                                }
                            }

                            // A page with no kept region is left out of both needCorrectPages and
                            // correctRegionMap, so the two stay in step.
                            if(cList.size() > 0){
                                needCorrectPages.add(i);
                                correctRegionMap.put(i, cList);
                            }
                        }
                    }
                    Logger.d(TAG, "needCorrectPages  size :" + needCorrectPages.size());
                    Logger.d(TAG, "needCorrectRegionMap  size :" + correctRegionMap.size());
                }else{
                    // Empty lists here make onCompleted report that nothing needs correcting and
                    // close the screen. correctRegionMap is left unassigned in this case.
                    needCorrectQuestions = new ArrayList<QuestionIndexPojo>();
                    needCorrectPages = new ArrayList<Integer>();
                    Logger.e(TAG, "onNext getNeedCorrectQuestionsSubscriber Susccess");
                }
            }
        };
    }

    // 点击跳转相机
    public void gotoCamera(int page){
        // currentPage is set before anything else, because the activity result and the recognition
        // events read it to know which page the photo belongs to.
        currentPage = page;
        try {
            // Student "S" on page 3 gives cropDir + "S_result_3.jpg". The file is created empty so
            // the polling in doActivityResult has a file to watch.
            cameraPicFile = new File(BaseContents.getCropDir() + mStudentId + "_result_" + page + ".jpg");
            if(!cameraPicFile.exists()){
                cameraPicFile.createNewFile();
            }

            Intent mIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (App.getInstance().getCurrentApiVersion() < 24) {
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPicFile));
                ((Activity)view).startActivityForResult(mIntent, OPEN_CAMERA);
            }else{
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA,cameraPicFile.getAbsolutePath());
                // The authority is the package name plus ".fileprovider" and must match the
                // provider declared in the app manifest, or getUriForFile throws.
                String authorities = ((Activity)view).getPackageName() + ".fileprovider";
                Uri uri = FileProvider.getUriForFile(((Activity)view), authorities, cameraPicFile);
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                ((Activity)view).startActivityForResult(mIntent, OPEN_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




	/* 拍照后的处理 */
    //带题目
    public void convertFromRecognize(List<Region> regions, int page){
        if(haveQuestionsPages.contains(currentPage)){
            okHaveQuestionPages.add(currentPage);
        }
        if(noQuestionsPages.contains(currentPage)){
            okNoQuestionPages.add(currentPage);
        }
        // okPages is kept without duplicates, so retaking a page does not raise the count.
        if(!okPages.contains(page)){
            okPages.add(page);
        }
        // Normal mode replaces the page's XML regions with the recognized ones. Correction mode
        // writes into correctRegionMap, which beforeUpload reads in that mode.
        if(!needCorrect) {
            pageRegionMap.put(page, regions);
        }else {
            correctRegionMap.put(page, regions);
        }
    }

    /**
     * Routes results by request code: 1001 comes back from ObjectiveCheckActivity started by
     * toJson, OPEN_CAMERA from gotoCamera, and 6709 carries recognized regions and a paper as
     * extras.
     */
    public void doActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 1001) {
            // The list sent under "model" comes back under the same key and replaces answerList.
            // Only RESULT_OK goes on to upload it.
            answerList = (List<HomeworkAnswerSheetAnswerPojo>) data.getSerializableExtra("model");
            if (resultCode == Activity.RESULT_OK) {     //表示提交答案了
                view.getLoadingDialog("正在上传作业，请稍后...").show();    //上传作业 loading
                uploadAnswer();
            }
        } else if (requestCode == OPEN_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                view.getLoadingDialog("请稍候......").show();
                // The shared runner is set up for every photo. Outside correction mode, or when no
                // questions are known, it is given false and an empty list so settings from an
                // earlier photo do not carry over.
                if(needCorrect) {
                    if(needCorrectQuestions != null && needCorrectQuestions.size() > 0) {    //设置需要订正的题目信息
                        RecognizeRunner.getInstance().setNeedCorrect(true);
                        RecognizeRunner.getInstance().setCorrectQuestions(needCorrectQuestions);
                    }else{
                        RecognizeRunner.getInstance().setNeedCorrect(false);
                        RecognizeRunner.getInstance().setCorrectQuestions(new ArrayList<QuestionIndexPojo>());
                    }
                }else{
                    RecognizeRunner.getInstance().setNeedCorrect(false);
                    RecognizeRunner.getInstance().setCorrectQuestions(new ArrayList<QuestionIndexPojo>());
                }

                //开始识别
                final boolean haveRect = haveQuestionsPages.contains(currentPage);

                try{
                    // The camera can still be writing the file when the result arrives, so its
                    // size is polled on an io worker instead of the main thread.
                    Scheduler.Worker worker = Schedulers.io().createWorker();
                    // Index 0 means the file size settled and index 1 means the wait ran out. An
                    // array is used because the inner Action0 must write them.
                    final boolean[] result = {false, false};
                    worker.schedule(new Action0() {
                        @Override
                        public void call() {
                            // A reading is stable when a non-zero length equals the previous
                            // reading 100 ms earlier. For example, readings 0, 5000, 8000, 8000
                            // settle on the fourth pass. nums counts down only on passes where the
                            // file exists, so 300 passes make the 30-second limit.
                            long len = -1;
                            int nums = 300; //设置延迟时间，30秒没拍出来直接不去识别了
                            while(!result[0] && !result[1]){
                                if (cameraPicFile.exists()) {
                                    if(cameraPicFile.length() > 0 && len == cameraPicFile.length()){
                                        result[0] = true;
                                    }
                                    len = cameraPicFile.length();
                                    SystemClock.sleep(100); //设置稍微有点长的暂停
                                    nums--;
                                }

                                if(nums <= 0){
                                    result[1] = true;
                                }
                            }

                            // The outcome goes back to the main thread, because recognizeNew
                            // receives the Activity and the failure path shows a toast and closes
                            // the dialog.
                            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                @Override
                                public void call() {
                                    if(result[0]){
                                        RecognizeRunner.getInstance().recognizeNew(cameraPicFile, (Activity)view, currentPage, homeworkId, xmlFile.getAbsolutePath(), homeworkClassId, correctType, mStudentId, haveRect);
                                    }else{
                                        view.showToast("照片处理失败,请重新拍摄", Toast.LENGTH_SHORT);
                                        view.dismissLoading();
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    view.showToast("照片处理失败,请重新拍摄", Toast.LENGTH_SHORT);
                    view.dismissLoading();
                }
            }
        } else if(resultCode == Activity.RESULT_OK && requestCode == 6709){
            List<Region> resultRegions = (List<Region>)data.getSerializableExtra("extra_result_answers");
            AnswersheetPaper paper = data.getParcelableExtra("extra_answer_paper");
            dealReturnData(resultRegions, paper);
        }
    }

    /**
     * When both arguments are null, as sent for one positive positioning result, the page is
     * marked taken and no regions are recorded. Otherwise the recognized regions are stored
     * through convertFromRecognize.
     */
    private void dealReturnData(List<Region> resultRegions, AnswersheetPaper paper){
        if (resultRegions == null && paper == null) {
            if(!okPages.contains(currentPage)){
                okPages.add(currentPage);
            }
            view.updateView(currentPage, paper);
            view.setPageTxt();
            if(haveQuestionsPages.contains(currentPage)){
                okHaveQuestionPages.add(currentPage);
            }
            if(noQuestionsPages.contains(currentPage)){
                okNoQuestionPages.add(currentPage);
            }
            // Uploading is enabled once the count of taken question pages reaches the count of
            // question pages. For example, with question pages [1,3,4], the third taken question
            // page calls enableUpload.
            if(okHaveQuestionPages.size() < haveQuestionsPages.size()){
                Toast.makeText((Activity)view, "拍下一页", Toast.LENGTH_SHORT).show();
            }else{
                view.enableUpload();
            }
        } else {
            // Normal mode measures progress against haveQuestionsPages. Correction mode measures
            // it against needCorrectPages, so only the pages that need correcting must be retaken.
            if (!needCorrect) {
                convertFromRecognize(resultRegions, currentPage);
                view.updateView(currentPage, paper);
                view.setPageTxt();
                if(okHaveQuestionPages.size() < haveQuestionsPages.size()){
                    Toast.makeText((Activity)view, "拍下一页", Toast.LENGTH_SHORT).show();
                }else{
                    view.enableUpload();
                }
                // The paper is stored after the view has updated, under the page it was taken for.
                pagePaper.put(currentPage, paper);
            }else{
                convertFromRecognize(resultRegions, currentPage);
                view.updateView(currentPage, paper);
                if(okHaveQuestionPages.size() < needCorrectPages.size()){
                    Toast.makeText((Activity)view, "拍下一页", Toast.LENGTH_SHORT).show();
                    view.setPageTxt();
                }else{
                    view.setPageTxt();
                    view.enableUpload();
                }
                pagePaper.put(currentPage, paper);
            }
        }
    }

    /**
     * Builds answerList the first time, or again after an overwrite cleared isChecked. It then
     * opens ObjectiveCheckActivity with request code 1001, whose result doActivityResult handles.
     */
    public void toJson(){
        if (!isChecked) {
            beforeUpload();
        }

        Intent intent = new Intent((Context)view, ObjectiveCheckActivity.class);
        // The list travels as a Serializable extra, and the ArrayList it starts as is
        // serializable.
        intent.putExtra("model", (Serializable) answerList);
        ((Activity)view).startActivityForResult(intent, 1001);
        // Set after launching, so later uploads keep whatever list ObjectiveCheckActivity returns.
        isChecked = true;
    }

    /**
     * The upload fails early with an error dialog when too few pages are taken. Normal mode
     * compares okPages with the question pages, and correction mode compares it with
     * needCorrectPages.
     */
    public void uploadAnswerNew(){

        if(!needCorrect) {
            if (okPages.size() < haveQuestionsPages.size()) {
                view.dismissLoading();
                view.getErrorDialog("有未拍照的答题卡！").show();
                return;
            }
        }else{
            if (okPages.size() < needCorrectPages.size()){
                view.dismissLoading();
                view.getErrorDialog("有未订正的答题卡！").show();
                return;
            }
        }

        // A business pattern of "1" sends the results through object storage; any other value uses
        // the multipart upload below.
        if("1".equals(App.userModel.getBusinessPattern())){  //云服务器上传信息
            uploadOssServer();
        }else {
            // Building the list, collecting files and zipping touch the disk, so they run on an io
            // worker; the network callbacks below update the view.
            Scheduler.Worker worker = Schedulers.io().createWorker();

            worker.schedule(new Action0() {
                @Override
                public void call() {
                    //上传文件到服务器
                    if (!isChecked) {
                        beforeUpload();
                    }

                    List<String> files = new ArrayList<>();
                    if(answerList == null && answerList.size() == 0){
                        return;
                    }
                    // Answer contents that mention ".jpg" hold image names separated by "|". Each
                    // name becomes a path under the cropped dir, so "a.jpg|b.jpg" adds two paths
                    // once each, and every answer gets the student id.
                    for(HomeworkAnswerSheetAnswerPojo pr : answerList){
                        if(pr != null){
                            if(pr.getContent() != null && pr.getContent().contains(".jpg")){
                                // "[|]" is a character class. A bare "|" is regex alternation of
                                // two empty patterns, which would split between every character.
                                String[] conts = pr.getContent().split("[|]");
                                for(int i=0; i<conts.length; i++){
                                    String pt = BaseContents.getCropedDir() + conts[i];
                                    if(!files.contains(pt)){
                                        files.add(pt);
                                    }
                                }
                            }
                            pr.setUserId(mStudentId);
                        }
                    }

                    // 上传打回来的数据
                    File fr = new File(BaseContents.getCropDir());
                    File[] fs = fr.listFiles();
                    for(int i=0; i<fs.length; i++){
                        File iii = fs[i];
                        if(iii.getName().contains("_deal_result") && !iii.getName().contains("fail") && !files.contains(iii.getAbsolutePath())){
                            files.add(iii.getAbsolutePath());
                        }
                    }

                    // 压缩
                    File zfiles = new File(TeaBaseContents.getHomeworkDir() + homeworkId + "/" + "attach" + ".zip");
                    boolean success = FileUtil.filesToZip(files, zfiles.getAbsolutePath());

                    for(String fff : files){
                        Logger.e(TAG, "url =" + fff);
                    }


                    if (success) {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), zfiles);
                        //json对象
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation().create();
                        String json = gson.toJson(answerList);
                        Logger.e(TAG, "json:" + json);

                        // The zip goes in a form part named "attach" and the JSON is sent as a
                        // separate body. Both are passed to uploadHomework.
                        MultipartBody.Part mFile = MultipartBody.Part.createFormData("attach", zfiles.getName(), requestFile);
                        RequestBody mJson = RequestBody.create(MediaType.parse("multipart/form-data"), json);
                        addSubscription(HomeworkRepository.getInstance().uploadHomework(mJson, mFile, new Subscriber<Boolean>() {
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
                            public void onNext(Boolean aBoolean) {
                                view.dismissLoading();
                                if (aBoolean) {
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
    }

    /**
     *上传作业的信息到ossServer 上
     */
    private void uploadOssServer() {
        if (!isChecked) {
            beforeUpload();
        }

       addSubscription( OssService.getInstance().getObject(".zip",getObjectNameSubcriber()));

    }

    /**
     * A result titled "Success" supplies the object name in its resultData. Any other title, or an
     * error, closes the dialog with a toast.
     */
    private Subscriber<EditResult<String>> getObjectNameSubcriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText((Context)view, "上传失败,稍后重试", Toast.LENGTH_SHORT).show();
                view.dismissLoading();

            }

            @Override
            public void onNext(EditResult<String> result) {
                if(result!=null){
                    String title = result.getTitle();
                    String resultData = result.getResultData();

                    if("Success".equals(title)){
                        upLoadziptoOss(resultData);
                    }else{
                        view.dismissLoading();
                        Toast.makeText((Context)view, "上传失败,稍后重试", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        };
    }

    /**
     * Collects the same image files as the multipart path, adds answerList as a UTF-8 JSON text
     * file and zips them all into homeworkresult.zip. The activity's ossService then puts the zip
     * under fileName, and the put's outcome returns as an OssUpDataEventType.
     */
    private void upLoadziptoOss(String fileName) {
        List<String> files = new ArrayList<>();
        List<String> filesforZip=new ArrayList<>();

        if(answerList == null && answerList.size() == 0){
            return;
        }
        for(HomeworkAnswerSheetAnswerPojo pr : answerList){
            if(pr != null){
                if(pr.getContent() != null && pr.getContent().contains(".jpg")){
                    String[] conts = pr.getContent().split("[|]");
                    for(int i=0; i<conts.length; i++){
                        String pt = BaseContents.getCropedDir() + conts[i];
                        if(!files.contains(pt)){
                            files.add(pt);
                        }
                    }
                }
                pr.setUserId(mStudentId);
            }
        }

        // 上传打回来的数据
        File fr = new File(BaseContents.getCropDir());
        File[] fs = fr.listFiles();
        for(int i=0; i<fs.length; i++){
            File iii = fs[i];
            if(iii.getName().contains("_deal_result") && !iii.getName().contains("fail") && !files.contains(iii.getAbsolutePath())){
                files.add(iii.getAbsolutePath());
            }
        }

        //保存AnswerList 为 txt 文本
        File file = new File(BaseContents.getOsshomeworkResult(), "answerList.txt");

        jsonToTextFile(file);

        if(files.size()>0){
            filesforZip.addAll(files);
        }

        filesforZip.add(file.getAbsolutePath());

         // 压缩
        File asszip=new File(BaseContents.getOsshomeworkResult()+"homeworkresult.zip");
        if(!asszip.exists()) {
            try {
                asszip.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        boolean success = FileUtil.filesToZip(filesforZip, asszip.getAbsolutePath());

        // fileName is the object name the server issued, and it is passed on as the storage key.
        if(success){
            ((StuPaperHomeActivity)view).ossService.asyncPutImage(fileName,asszip.getAbsolutePath());
        }else{
            Toast.makeText((Context)view,"文件压缩失败",Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Event type 1 carries the completed put request, and its object key is reported to the
     * server; type 2 closes the dialog with a failure toast. Other types are ignored.
     */
    private Subscriber<? super OssUpDataEventType> getSubscriber() {
        return new Subscriber<OssUpDataEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                Toast.makeText((Context)view, "上传失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(OssUpDataEventType ossUpDataEventType) {
                if(ossUpDataEventType!=null){
                    int type = ossUpDataEventType.getType();
                    switch (type) {
                        case 1:
                            PutObjectRequest object = ossUpDataEventType.getPutObjectRequest();
                            if(object!=null){
                                String objectKey = object.getObjectKey();
                                //上传成功，让服务器保存上传成功后的url
                                addSubscription( OssService.getInstance().upHomeworkResult(objectKey,getossUpSubscriber()));

                            }
                            break;
                        case 2:
                            view.dismissLoading();
                            Toast.makeText((Context)view, "上传失败", Toast.LENGTH_SHORT).show();
                            break;

                    }

                }

            }
        };
    }

    /**
     * Last step of the object-storage path: a "Success" title closes the screen, and anything else
     * leaves it open for another try.
     */
    private Subscriber<EditResult<String>> getossUpSubscriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                Toast.makeText((Activity)view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EditResult<String> result) {
                view.dismissLoading();
                if (result!=null){

                    String title = result.getTitle();

                    if("Success".equals(title)){
                        Toast.makeText((Activity) view, "上传成功！", Toast.LENGTH_SHORT).show();
                        view.finishActivity();
                    }else {
                        Toast.makeText((Activity)view, "上传失败，重新上传！", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        };
    }


    //将上传的作业信息list 存储为text
    private void jsonToTextFile(File file) {

        Gson gson = new Gson();
        String json=gson.toJson(answerList);
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            OutputStreamWriter oStreamWriter  =   new OutputStreamWriter(fileOutputStream,  "UTF-8");
            oStreamWriter.write(json);
            oStreamWriter.flush();
            } catch (IOException e) {

            e.printStackTrace();
        }

    }

    /**
     * Called from doActivityResult after the check screen returns RESULT_OK; it goes on only while
     * debug is true.
     */
    public void uploadAnswer(){
        if(debug){
            uploadAnswerNew();
        }
    }



    /**
     * On true, parses the downloaded file and continues the same way as the cached path in
     * download. On false, deletes the file so the next download fetches it again, then closes the
     * screen.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                e.printStackTrace();
                view.dismissLoading();
                Toast.makeText((Activity)view, "下载作业失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                view.finishActivity();
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    totalPages = answerSheet.getPages();
                    pageRegionMap = PullHelper.getInstance().transformToRegion(answerSheet);
                    dealHaveQuestionsPages();
                    if(needCorrect){
                        // 去获取所有需要订正的题目
                        getCorrectQuestions();
                    }else{
                        correctType = 0;
                        Logger.e(TAG, "onNext download Susccess");
                        view.dismissLoading();
                        view.initPaperData();
                    }
                } else {
                    Logger.e(TAG, "onNext download failed");
                    xmlFile.delete();
                    view.dismissLoading();
                    view.finishActivity();
                }
            }
        };
    }

    /*---------------------------------event------------------------------------*/
    /* 点击拍照后的处理 */
    private Subscriber<OpenCameraEventType> getCameraSubscriber() {
        return new Subscriber<OpenCameraEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(final OpenCameraEventType photoResultEventType) {
                final int page = photoResultEventType.getPage();
                if(!needCorrect){
                    // Sorting is needed because the previous question page is taken by list index.
                    Collections.sort(haveQuestionsPages);
                    boolean isover = false; //前一有题页是否尚未拍摄
                    boolean canSkip = true; //当前页是否可以拍
                    int showPage = 1;
                    // Only untaken question pages are checked, and the first question page is
                    // never blocked because the match requires i>0.
                    if(haveQuestionsPages.contains(page) && !okHaveQuestionPages.contains(page)){
                        for(int i=haveQuestionsPages.size()-1; i>=0; i--){
                            if(page == haveQuestionsPages.get(i) && i>0){
                                showPage = haveQuestionsPages.get(i-1);
                                if(!okHaveQuestionPages.contains(showPage)){
                                	isover = true;
                                }
                                break;
                            }
                        }
                    }

                    if(isover){
                        Collections.sort(haveQuestionsPages);
                        // Walking down from the top gives the lowest untaken question page at or
                        // below showPage. For example, with question pages [1,2,4], none taken,
                        // and page 4 tapped: showPage starts at 2, stays 2, then drops to 1, so
                        // the toast names page 1.
                        for(int p=haveQuestionsPages.size()-1; p>=0; p--){
                            if(showPage >= haveQuestionsPages.get(p) && !okHaveQuestionPages.contains(haveQuestionsPages.get(p))){
                                showPage = haveQuestionsPages.get(p);
                            }
                        }
                        canSkip = false;
                    }


                    if(!canSkip){
                        Toast.makeText((Activity)view, "请拍摄第"+showPage+"答题卡！", Toast.LENGTH_LONG).show();
                        return;
                    }

                }else{
                    // Sorted so that index positions follow page order for the checks below.
                    Collections.sort(needCorrectPages);

                    // With nothing taken yet, only the first correction page is accepted; with no
                    // correction pages at all the tap is ignored.
                    if(okPages.size() == 0){
                        if(needCorrectPages != null && needCorrectPages.size() > 0){
                            if(page != needCorrectPages.get(0)) {
                                Toast.makeText((Activity)view, "请从第" + needCorrectPages.get(0)+ "页按顺序订正！", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }else{
                            return;
                        }
                    }else if(page > Collections.max(okPages) && page <= totalPages){
                        if(okPages.size() < needCorrectPages.size() && page != needCorrectPages.get(okPages.size())) {
                            Toast.makeText((Activity)view, "请订正第" + needCorrectPages.get(okPages.size()) + "张答题卡！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }

                if(okPages.contains(page)){
                    view.getAlertDialog("第"+page+"页已存在，是否覆盖？", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Overwriting invalidates the checked list, so the next upload
                            // rebuilds answerList from the new regions.
                            isChecked = false;
                            gotoCamera(page);
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                }else{
                    gotoCamera(page);
                }

            }
        };
    }


    /* 拍照识别时的监听后的返回信息 */
        private Subscriber<RecognizeResultEventType> getRecognizeSubscriber() {
        return new Subscriber<RecognizeResultEventType>() {
            @Override
            public void onCompleted() {
                // A new subscriber is registered after the stream ends, so later
                // recognition results still reach this presenter.
                registerEvent(RecognizeResultEventType.class, getRecognizeSubscriber());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.dismissLoading();
                // A failed stream ends the subscription as well, so the loading dialog is closed
                // and a new subscriber is registered.
                registerEvent(RecognizeResultEventType.class, getRecognizeSubscriber());
            }

            @Override
            public void onNext(RecognizeResultEventType recognizeResultEventType) {
                Logger.e(TAG, "result = " + recognizeResultEventType.getResult());
                view.dismissLoading();
                final int rType = recognizeResultEventType.getRecognitionType();
                if (1 == rType) { //处理定位点的识别结果。  1
                    int result = recognizeResultEventType.getResult();
                    Logger.e("识别结果", "result1 = " + result);
                    // A positive result of 49 marks the page taken without regions. Any other
                    // positive code opens PaperErrorActivity with the photo path and the code, or
                    // shows a dialog when the photo file is missing.
                    if (result > 0) {
                        if (49 == result) {
                            dealReturnData(null, null);
                        } else {
                            Intent intent = new Intent((Context) view, PaperErrorActivity.class);
                            if (cameraPicFile == null || !cameraPicFile.exists()) {
                                view.getErrorDialog("答题卡的定位符不在指定区域，请按照提示重新拍照").show();
                                return;
                            } else {
                                intent.putExtra("extra_error_photo_path", cameraPicFile.getAbsolutePath());
                            }
                            intent.putExtra("extra_error_msg", result);
                            ((Context) view).startActivity(intent);
                        }
                    } else if (result < 0) {
                        // For -10 the event's error type picks the message: 1 gets one dialog and
                        // any other value gets the other. -1000 shows nothing, and unlisted
                        // negative codes fall to the final dialog.
                        if (-10 == result) {
                            int etype = recognizeResultEventType.getErrorType();
                            if (etype == 1) {
                                view.getErrorDialog("该答题卡不是本次作业使用的答题卡，请使用正确的答题卡重新拍照").show();
                            } else {
                                view.getErrorDialog("页码错误，请拍摄正确页码的答题卡").show();
                            }

                        } else if (result == -3) {
                            view.getErrorDialog("照片拍摄太模糊，请在光线较好的地方聚焦后重新拍摄！").show();
                        } else if (result == -1000) {
                            // 不做提示
                        } else if (result == -1001) {
                            Toast.makeText((Activity)view, "识别二维码出现异常！", Toast.LENGTH_SHORT).show();
                        } else {
                            view.getErrorDialog("答题卡的定位符不在指定区域，请按照提示重新拍照").show();
                        }
                    }
                } else if (2 == rType) {//处理答题区域的识别结果。 2
                    int result = recognizeResultEventType.getResult();
                    Logger.e("识别结果", "result2 = " + result);
                    // Area results: 0 stores the recognized answers, 48 records the returned
                    // regions and paper, 50 uploads the returned data, -1000 is silent, and any
                    // other code shows an error dialog.
                    if(result == 0){
                        currentRecognizeAnswers = recognizeResultEventType.getRecognizeAnswers();
                    }else if(result == 48){
                        List<Region> resultRegions = recognizeResultEventType.getDelRegion();
                        AnswersheetPaper paper = recognizeResultEventType.getDelPaper();
                        dealReturnData(resultRegions, paper);
                    }else if(result == 50){
                        // 打回数据
                        File file = recognizeResultEventType.getFile();
                        String xml = recognizeResultEventType.getXmlPath();
                        // The archive pairs the XML path from the event with the event's file.
                        List<String> fpath = new ArrayList<>();
                        fpath.add(xml);
                        fpath.add(file.getAbsolutePath());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
                        String nowDate = sdf.format(new Date());
                        // Student "S" and homework "H" give getNgZipDir() + "S_H_" + timestamp +
                        // ".zip", with the timestamp from the pattern above.
                        mFilezip = new File(BaseContents.getNgZipDir()+mStudentId + "_" + getHomeworkId() + "_" + nowDate +".zip");

                        if(!mFilezip.exists()){
                            try {
                                mFilezip.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        boolean success = FileUtil.filesToZip(fpath, mFilezip.getAbsolutePath());
                        if(success){
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mFilezip);
                            MultipartBody.Part mFile = MultipartBody.Part.createFormData("file", mFilezip.getName(), requestFile);
                            addSubscription(HomeworkService.getInstance().getUpfaileImage(mFile, "0", getUpNgDataSubscriber()));
                        }
                    }else if(result == -1000){
                        // 不做提示
                    }else{
                        view.getErrorDialog("答卷内容识别有误，请确保答题区域边框及黑色标记符完整且未被涂改！").show();
                    }

                } else if (recognizeResultEventType.getResult() == -1000) {

                }

            }
        };
    }

    /**
     * The temporary zip is removed in each terminal callback, so it does not stay on disk whatever
     * the server answers.
     */
    private Subscriber<EditResult> getUpNgDataSubscriber(){
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                if(mFilezip.exists()){
                    mFilezip.delete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(mFilezip.exists()){
                    mFilezip.delete();
                }
            }

            @Override
            public void onNext(EditResult aBoolean) {
                if(aBoolean != null){
                    String bol = aBoolean.getTitle().toUpperCase();
                    if("SUCCESS".equals(bol)){

                    }
                }
                if(mFilezip.exists()){
                    mFilezip.delete();
                }
            }
        };
    }

    /**
     * Copies the reported error file to a name made from student id, homework name, student id
     * again and page, so student "S", homework "N" and page 2 give "S_N_S_2". The copy is then
     * uploaded with the token and the error message, and the crash info is saved locally first.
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
                File errorFile = new File(errorFileEventType.getErrorFilePath());
                File toFile = new File(BaseContents.getErrorFilePath() + mStudentId + "_" + homeworkName + "_" + mStudentId + "_" + errorFileEventType.getPage());

                FileUtil.saveCrashInfoToFile(errorFileEventType.getErrorMsg());
                // The copy and upload happen only when the source file exists; failures are
                // printed and the event is dropped.
                if(errorFile.exists()) {
                    try{
                        if(!toFile.exists()){
                            toFile.createNewFile();
                        }
                        FileUtil.copyFile(errorFile, toFile);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), toFile);
                        MultipartBody.Part mFile = MultipartBody.Part.createFormData("attach", toFile.getName(), requestFile);
                        ErrorUploadService.getInstance().uploadErrorMsg(App.userModel.getToken(), mFile, errorFileEventType.getErrorMsg().getMessage());
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /*-----------------------------getter setter---------------------------------------*/
    //获取总页数
    public int getTotalPages() {
        return totalPages ;
    }
    //获取已拍页面
    public int getOkPagesCount() {
        // Counts distinct taken pages, including pages without questions.
        return okPages.size();
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    /**
     * Has to be set before download, which decides from it whether to fetch the questions to
     * correct.
     */
    public void setNeedCorrect(boolean needCorrect) {
        this.needCorrect = needCorrect;
    }

    public List<QuestionIndexPojo> getNeedCorrectQuestions() {
        return needCorrectQuestions;
    }

    /*--------------------free method ------------------------*/
    public void beforeUpload(){
    	answerList.clear();
        if(!needCorrect) {
            for(int p=1; p<=totalPages;p++){
                // A page from 1 to totalPages without a region list in pageRegionMap is skipped.
                List<Region> regions = pageRegionMap.get(p);
                if (regions == null) {
                    continue;
                }
                for (Region region : regions) {
                    HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();
                    pojo.setParentQuestionId(region.getParentQuestionId());
                    pojo.setQuestionId(region.getQuestionId());
                    pojo.setHomeworkId(homeworkId);
                    pojo.setHomeworkClassId(homeworkClassId);
                    pojo.setQuestionType(region.getQuestionType());
                    pojo.setOrder(region.getOrder());
                    pojo.setSubTitle(region.getSubTitle());
                    pojo.setPage(region.getPage());
                    pojo.setTitle(region.getTitle());
                    pojo.setOptionNum(region.getOptionNum());
                    pojo.setType(0);
                    if (!StringUtil.isAllNullOrEmpty(region.getContent()) && StringUtil.isAllNullOrEmpty(region.getImageUrl())) {
                        pojo.setContent(region.getContent());
                        answerList.add(pojo);
                    } else {
                        boolean isNew = true;

                        // The search runs backwards, so an image region joins the latest equal
                        // answer; equality is whatever HomeworkAnswerSheetAnswerPojo.equals
                        // defines.
                        for (int posi = answerList.size() - 1; posi >= 0; posi--) {
                            if (answerList.get(posi) == null) {

                            } else if (answerList.get(posi).equals(pojo)) {
                                answerList.get(posi).getFiles().add(region.getImageUrl());
                                answerList.get(posi).getPoints().add(String.valueOf(region.getAnswerRect().getLeft())
                                        + "," + String.valueOf(region.getAnswerRect().getTop())
                                        + "," + String.valueOf(region.getPage())
                                );
                                isNew = false;
                                break;
                            }
                        }

                        if (isNew) {
                            pojo.getFiles().add(region.getImageUrl());
                            pojo.getPoints().add(String.valueOf(region.getAnswerRect().getLeft())
                                    + "," + String.valueOf(region.getAnswerRect().getTop())
                                    + "," + String.valueOf(region.getPage())
                            );
                            answerList.add(pojo);
                        }
                    }
                }
            }

            // Answers without text get their images and points joined with "|". For example, files
            // [a.jpg, b.jpg] and points ["10,20,1", "30,40,2"] give content "a.jpg|b.jpg" and
            // LUPoints "10,20,1|30,40,2". An answer with no files keeps its empty content.
            for (HomeworkAnswerSheetAnswerPojo answer : answerList) {
                if(StringUtil.isAllNullOrEmpty(answer.getContent())){ // 如果content为空，修改为用文件名和坐标来代替了。
                    int size = answer.getFiles().size();
                    if(size > 1){
                        String content = "";
                        String lupoint = "";
                        for(int k=0; k<size; k++){
                            if(k == size-1){
                                content += answer.getFiles().get(k);
                                lupoint += answer.getPoints().get(k);
                            }else{
                                content += answer.getFiles().get(k) + "|";
                                lupoint += answer.getPoints().get(k) + "|";
                            }
                        }
                        answer.setContent(content);
                        answer.setLUPoints(lupoint);
                    }else if(size == 1){
                        answer.setContent(answer.getFiles().get(0));
                        answer.setLUPoints(answer.getPoints().get(0));
                    }
                }
            }

            Logger.e(TAG, "answerList created success!");
        }else{ // 订正情况下的提交
            // Correction mode covers only needCorrectPages, in list order, and reads their regions
            // from correctRegionMap, which was filled in the same pass. Each answer's type is
            // correctType instead of 0.
            if(needCorrectPages != null && needCorrectPages.size() > 0){
                for(int i=0; i<needCorrectPages.size(); i++){
                    int currPage = needCorrectPages.get(i);

                    List<Region> regions = correctRegionMap.get(currPage);
                    for(Region region : regions){
                        HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();
                        pojo.setParentQuestionId(region.getParentQuestionId());
                        pojo.setQuestionId(region.getQuestionId());
                        pojo.setHomeworkId(homeworkId);
                        pojo.setHomeworkClassId(homeworkClassId);
                        pojo.setQuestionType(region.getQuestionType());
                        pojo.setOrder(region.getOrder());
                        pojo.setSubTitle(region.getSubTitle());
                        pojo.setPage(region.getPage());
                        pojo.setTitle(region.getTitle());
                        pojo.setOptionNum(region.getOptionNum());
                        pojo.setType(correctType);
                        if (!StringUtil.isAllNullOrEmpty(region.getContent()) && StringUtil.isAllNullOrEmpty(region.getImageUrl())) {
                            pojo.setContent(region.getContent());
                            answerList.add(pojo);
                        }else{
                            boolean isNew = true;

                            for (int posi = answerList.size() - 1; posi >= 0; posi--) {
                                if (answerList.get(posi) == null) {

                                } else if (answerList.get(posi).equals(pojo)) {
                                    answerList.get(posi).getFiles().add(region.getImageUrl());
                                    answerList.get(posi).getPoints().add(String.valueOf(region.getAnswerRect().getLeft())
                                            + "," + String.valueOf(region.getAnswerRect().getTop())
                                            + "," + String.valueOf(region.getPage())
                                    );
                                    isNew = false;
                                    break;
                                }
                            }

                            if (isNew) {
                                pojo.getFiles().add(region.getImageUrl());
                                pojo.getPoints().add(String.valueOf(region.getAnswerRect().getLeft())
                                        + "," + String.valueOf(region.getAnswerRect().getTop())
                                        + "," + String.valueOf(region.getPage())
                                );
                                answerList.add(pojo);
                            }
                        }
                    }
                }
                for (HomeworkAnswerSheetAnswerPojo answer : answerList) {
                    if(StringUtil.isAllNullOrEmpty(answer.getContent())){ // 如果content为空，修改为用文件名和坐标来代替了。
                        int size = answer.getFiles().size();
                        if(size > 1){
                            String content = "";
                            String lupoint = "";
                            for(int k=0; k<size; k++){
                                if(k == size-1){
                                    content += answer.getFiles().get(k);
                                    lupoint += answer.getPoints().get(k);
                                }else{
                                    content += answer.getFiles().get(k) + "|";
                                    lupoint += answer.getPoints().get(k) + "|";
                                }
                            }
                            answer.setContent(content);
                            answer.setLUPoints(lupoint);
                        }else if(size == 1){
                            answer.setContent(answer.getFiles().get(0));
                            answer.setLUPoints(answer.getPoints().get(0));
                        }
                    }
                }
                Logger.e(TAG, "answerList created success!");
            }
        }
    }

    @Override
    protected void destroyResource() {
        // Drops the view reference, so the presenter no longer holds the Activity once it is
        // destroyed.
        if(view != null) view = null;
    }

	public boolean isNeedCorrect() {
		return needCorrect;
	}

    /**
     * Splits pages 1 through the map's size into those with at least one region and those with a
     * null or empty list. For example, {1:[r], 2:[], 3:[r]} gives [1,3] and [2]. Existing lists
     * are cleared, not replaced, so references returned by the getters see the new contents.
     */
    public void dealHaveQuestionsPages(){
        if(pageRegionMap != null && pageRegionMap.size() > 0) {
            if(haveQuestionsPages == null){
                haveQuestionsPages = new ArrayList<>();
            }else{
                haveQuestionsPages.clear();
            }

            if(noQuestionsPages == null){
                noQuestionsPages = new ArrayList<>();
            }else{
                noQuestionsPages.clear();
            }
            for(int i=1; i<=pageRegionMap.size(); i++){
                List<Region> rgs = pageRegionMap.get(i);
                if(rgs != null && rgs.size() > 0){
                    haveQuestionsPages.add(i);
                }else{
                    noQuestionsPages.add(i);
                }
            }
        }
    }

	public Map<Integer, List<Region>> getCorrectRegionMap() {
		return correctRegionMap;
	}

    public List<Integer> getNeedCorrectPages() {
        return needCorrectPages;
    }

	public int getCorrectType() {
		return correctType;
	}

    public void setStudentId(String studentId) {
        this.mStudentId = studentId;
    }

    public void setXmlPath(String xmlPath) {
        this.mXmlPath = xmlPath;
    }

    public String getXmlPath() {
        return mXmlPath;
    }

    public List<Integer> getHaveQuestionsPages() {
        return haveQuestionsPages;
    }

    public List<Integer> getNoQuestionsPages() {
        return noQuestionsPages;
    }
}
