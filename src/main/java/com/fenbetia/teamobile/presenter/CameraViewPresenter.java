/*
 * Drives a photo-based answer-sheet capture flow for one homework. download loads the answer-sheet
 * XML into answerSheet, a per-page map of expected answers, and totalPages; the XML is cached on
 * disk per homework id and fetched only when missing, so the homework id must be set first. Each
 * captured page comes back through doActivityResult, is checked against the expected answer count,
 * is copied into the expected answers and is recorded in okPages. Once every page is accepted,
 * uploadAnswer zips the image files, serializes the answers to JSON and posts both. RxBus
 * listeners registered at construction only dismiss the loading view.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.PaperParseEventType;
import com.fenbetia.teamobile.EventType.RecognizeResultEventType;
import com.fenbetia.teamobile.recognize.CameraActivity;
import com.fenbetia.teamobile.recognize.paper.AnswersheetAnswer;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.recognize.paper.AnswersheetQuestion;
import com.fenbetia.teamobile.repository.HomeworkRepository;
import com.fenbetia.teamobile.view.CameraViewInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;

public class CameraViewPresenter extends BasePresenter {
    private String TAG = "CameraViewPresenter";
    /**
     * Results of isAnswerMatch: the recognized count is equal to, greater than or less than the
     * expected count.
     */
    private static final int MATCH_TYPE_EQUAL = 1 , MATCH_TYPE_MORE = 2 , MATCH_TYPE_LESS =3 ;
    private CameraViewInterface view;
    private String homeworkId,homeworkClassId;
    private AnswerSheet answerSheet;
    private File xmlFile;
    private int totalPages;
    /**
     * Expected answers per page number, built from the XML by PullHelper; handleAnswerPaper writes
     * captured content into these same objects, and uploadAnswer reads them back.
     */
    private Map<Integer,List<HomeworkAnswerSheetAnswerPojo>> pageHomeworkAnswerMap;
    /**
     * Last accepted paper for each page, stored only after handleAnswerPaper succeeds.
     */
    private Map<Integer,AnswersheetPaper> pagePaper = new HashMap<Integer,AnswersheetPaper>();
    /**
     * Page numbers whose capture matched; uploadAnswer requires its size to equal totalPages, and
     * handleAnswerPaper never adds a page twice.
     */
    private List<Integer> okPages = new ArrayList<Integer>();


    public CameraViewPresenter( CameraViewInterface view) {
        this.view = view;
        init();
    }

    /**
     * Subscribes to parse and recognize events; their subscribers register a fresh subscriber when
     * a stream ends, so listening continues.
     */
    private void init() {
        addSubscription(RxBus.getInstance().tObservable(PaperParseEventType.class)
                .compose(RxUtil.<PaperParseEventType>rxSchedulerHelper())
                .subscribe(getPaperParseSubscriber()));
        addSubscription(RxBus.getInstance().tObservable(RecognizeResultEventType.class)
                .compose(RxUtil.<RecognizeResultEventType>rxSchedulerHelper())
                .subscribe(getRecognizeSubscriber()));
    }

    public void download(){
        try {
            // Does nothing when no homework id has been set.
            if(!StringUtil.isAllNullOrEmpty(homeworkId)){
                xmlFile = new File(BaseContents.getHomeworkDir()+homeworkId+"/"+homeworkId+".xml");
                if(!xmlFile.getParentFile().exists()){
                    xmlFile.getParentFile().mkdirs();
                }
                // createNewFile reserves the cache file before downloading; the failure paths in
                // the download subscriber delete it, so a later call retries instead of parsing an
                // empty file.
                if(!xmlFile.exists()){
                    xmlFile.createNewFile();
                    String url = BaseContents.getBaseUrl() + BaseContents.XML_DOWNLOAD_URL + homeworkId;
                    Subscription subscription = DownloadHelper.getInstance().downloadWithUrl(url, App.userModel.getToken(), xmlFile,getDownloadSubscriber());
                    addSubscription(subscription);
                }else{
                    // A cached XML is parsed directly, so no network call is made and loading is
                    // dismissed synchronously.
                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheet(answerSheet, homeworkId, homeworkClassId);
                    totalPages = answerSheet.getPages();
                    view.dismissLoading();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        if(Activity.RESULT_OK == resultCode){
            data.getParcelableArrayListExtra("output_list");
            final String homeworkId = data.getStringExtra("extra_homework_id");
            final int page = data.getIntExtra("extra_current_page",-1);
            final AnswersheetPaper currentPaper = data.getParcelableExtra("extra_answer_paper");
            // Results for a different homework than the one loaded are rejected with an error
            // dialog.
            if(homeworkId!=null&&homeworkId.equals(this.homeworkId)){
                // A page already accepted, or numbered past totalPages, is processed only after
                // the user confirms overwriting it in a dialog.
                if(okPages.contains(page)||page>totalPages){
                    view.getAlertDialog("该页已有，是否覆盖？", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            view.dismissAlert();
                            // The toast tells the user whether more pages remain, based on how
                            // many distinct pages have been accepted so far.
                            if(handleAnswerPaper( page, currentPaper)){
                                if(okPages.size()<totalPages){
                                    Toast.makeText((Activity)view,"拍下一页",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText((Activity)view,"完成拍照，请上传!",Toast.LENGTH_SHORT).show();
                                }
                                pagePaper.put(page,currentPaper);
                            }
                        }
                    }).show();
                }else{
                    if(handleAnswerPaper(page,currentPaper)){
                        if(okPages.size()<totalPages){
                            Toast.makeText((Activity)view,"拍下一页",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText((Activity)view,"完成拍照，请上传!",Toast.LENGTH_SHORT).show();
                        }
                        pagePaper.put(page,currentPaper);
                    }
                    // Returning here skips the log line below, which runs only on the confirmation
                    // and wrong-homework paths.
                    return;
                }
            }else{
                view.getErrorDialog(CameraActivity.ERROR_HOMEWORK_ID).show();
            }
            Logger.e(TAG, "onActivityResult:");
        }

    }

    /**
     * Returns false without a dialog when the page has no expected answers; otherwise the match
     * result decides. Example: page 2 with questions A (two answers), B (none) and C (one) names
     * B's image "2_1.jpg" and counts 2+1+1=4 regions; if four answers are expected, it writes A's
     * two contents, then "2_1.jpg", then C's content into indices 0 to 3.
     */
    private boolean handleAnswerPaper(int page,AnswersheetPaper currentPaper ) {
        List<HomeworkAnswerSheetAnswerPojo> curPageHomeworkAnswers = pageHomeworkAnswerMap.get(page);
        if(curPageHomeworkAnswers==null){
            return false;
        }
        int i = 0;
        for(AnswersheetQuestion question :currentPaper.getAnswersheetQuestionList()){
            if(question.getAnswersheetAnswers()==null||question.getAnswersheetAnswers().size()==0){
                // The index i counts every question, not only those without answers, so the image
                // name reflects the question's position on the page.
                question.setImageName(page+"_"+i+".jpg");
            }
            i++;
        }
        int match = isAnswerMatch(currentPaper,curPageHomeworkAnswers);
        if(MATCH_TYPE_EQUAL==match){
            int j = 0;
            for(AnswersheetQuestion question :currentPaper.getAnswersheetQuestionList()){
                // j walks the expected list in the same order isAnswerMatch counted, so equal
                // counts keep every index in range.
                if(!StringUtil.isAllNullOrEmpty(question.getImageName())){
                    curPageHomeworkAnswers.get(j).setContent(question.getImageName());
                    j++;
                }else{
                    for(AnswersheetAnswer answer :question.getAnswersheetAnswers()){
                        curPageHomeworkAnswers.get(j).setContent(answer.getContent());
                        j++;
                    }
                }
            }
            // Capturing a page again overwrites its contents but keeps okPages free of duplicates.
            if(!okPages.contains(page)){
                okPages.add(page);
            }
            return true;
        }else if(MATCH_TYPE_LESS==match){
            view.getErrorDialog("答题区缺少，请重拍").show();
        }else if(MATCH_TYPE_MORE==match){
            view.getErrorDialog("答题区增多，请重拍").show();
        }
        return false;

    }

    private Subscriber<Boolean> getDownloadSubscriber() {

        Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG,"onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"onError download failed");
                // Removing the partial or empty file keeps download from treating it as a cached
                // sheet next time.
                xmlFile.delete();
                view.dismissLoading();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean pathList) {
                if(pathList){

                    Logger.e(TAG,"onNext download Susccess");
                    answerSheet = PullHelper.getInstance().read(xmlFile, homeworkId, homeworkClassId);
                    pageHomeworkAnswerMap = PullHelper.getInstance().convertFromAnswerSheet(answerSheet, homeworkId, homeworkClassId);
                    totalPages = answerSheet.getPages();
                }else{
                    Logger.e(TAG,"onNext download failed");
                    xmlFile.delete();
                    // A false result closes the screen rather than leaving it without an answer
                    // sheet.
                    view.finishActivity();
                }
                view.dismissLoading();
            }
        };
        return subscriber;
    }

    public void uploadAnswer() {
        // Upload needs every page accepted; otherwise loading is dismissed and an error dialog is
        // shown.
        if(okPages.size()!= totalPages){
            view.dismissLoading();
            view.getErrorDialog("题数不匹配！").show();
            return;
        }
        List<String> fileList = new ArrayList<String>();
        List<HomeworkAnswerSheetAnswerPojo> answers = new ArrayList<HomeworkAnswerSheetAnswerPojo>();
        // Pages are read by the keys 1 through totalPages, so each of them must have a list in
        // pageHomeworkAnswerMap.
        for(int i=1;i<=totalPages;i++){
            List<HomeworkAnswerSheetAnswerPojo> pojoList = pageHomeworkAnswerMap.get(i);
            for(HomeworkAnswerSheetAnswerPojo pojo:pojoList){
                // Contents that are image names, set in handleAnswerPaper, are sent as files from
                // the cropped directory; every answer, text or image, goes into the JSON.
                if(pojo.getContent()!=null&&pojo.getContent().contains(".jpg")){
                    fileList.add(BaseContents.getCropedDir()+pojo.getContent());
                }
                // Each answer is stamped with the id of the student at BaseContents.childIndex.
                pojo.setUserId(App.userModel.getStudents().get(BaseContents.childIndex).getStudentId());
                answers.add(pojo);
            }
        }
        File cropDir = new File(BaseContents.getCropDir());
        // Any file in the crop directory whose name contains "_result" is added to the archive as
        // well.
        for(File usedFile:cropDir.listFiles()){
            if(usedFile.getName().contains("_result")){
                fileList.add(usedFile.getAbsolutePath());
            }
        }
        File attachFile = new File(BaseContents.getHomeworkDir()+homeworkId+"/attach.zip");
        // Nothing is uploaded when zipping fails, and no message is shown in that case.
        boolean flag = FileUtil.filesToZip(fileList,attachFile.getAbsolutePath());
        for(String url : fileList){
            Logger.e(TAG,"url ="+url);
        }
        if(flag){
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), attachFile);
            // Only fields marked with Gson's Expose annotation are serialized, with dates
            // formatted as year-month-day hour:minute:second.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation().create();
            String answerJson = gson.toJson(answers);
            Logger.e(TAG,"json:"+answerJson);

            MultipartBody.Part body = MultipartBody.Part.createFormData("attach", attachFile.getName(), requestFile);
            RequestBody answersBody =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"), answerJson);
            // The answers JSON and the zip go as separate multipart parts, and the zip part is
            // named "attach".
            HomeworkRepository.getInstance().uploadHomework(answersBody,  body, new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                    Logger.e(TAG,"onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(TAG,"onError faile");
                    e.printStackTrace();
                    view.dismissLoading();

                    Toast.makeText((Activity)(view),"上传失败，重新上传！",Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // A false result leaves the screen open so the user can upload again.
                    if(aBoolean){
                        Logger.e(TAG,"success");
                        view.dismissLoading();
                        Toast.makeText((Activity)(view),"上传成功！",Toast.LENGTH_SHORT).show();
                        view.finishActivity();
                    }else{
                        Logger.e(TAG,"faile");
                        Toast.makeText((Activity)(view),"上传失败，重新上传！",Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    private Subscriber<PaperParseEventType> getPaperParseSubscriber() {
        return new Subscriber<PaperParseEventType>() {
            @Override
            public void onCompleted() {
                // When the RxBus stream completes, a fresh subscriber is registered so later parse
                // events are still received; onError does the same.
                addSubscription(RxBus.getInstance().tObservable(PaperParseEventType.class)
                        .compose(RxUtil.<PaperParseEventType>rxSchedulerHelper())
                        .subscribe(getPaperParseSubscriber()));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                addSubscription(RxBus.getInstance().tObservable(PaperParseEventType.class)
                        .compose(RxUtil.<PaperParseEventType>rxSchedulerHelper())
                        .subscribe(getPaperParseSubscriber()));
            }

            @Override
            public void onNext(PaperParseEventType eventType) {
                // Only successful parse events dismiss loading.
                if(eventType.isSuccess()){
                    view.dismissLoading();
                }
            }
        };
    }

    private Subscriber<RecognizeResultEventType> getRecognizeSubscriber() {
        return new Subscriber<RecognizeResultEventType>() {
            @Override
            public void onCompleted() {
                addSubscription(RxBus.getInstance().tObservable(RecognizeResultEventType.class)
                        .compose(RxUtil.<RecognizeResultEventType>rxSchedulerHelper())
                        .subscribe(getRecognizeSubscriber()));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.dismissLoading();
                addSubscription(RxBus.getInstance().tObservable(RecognizeResultEventType.class)
                        .compose(RxUtil.<RecognizeResultEventType>rxSchedulerHelper())
                        .subscribe(getRecognizeSubscriber()));
            }

            @Override
            public void onNext(RecognizeResultEventType eventType) {
                // Any non-zero result dismisses loading; zero leaves it showing.
                if(eventType.getResult()!=0){
                    view.dismissLoading();
                }
            }
        };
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

    /**
     * A question with an image name counts as one region; otherwise each of its recognized answers
     * counts as one. The total is then compared with the number of expected answers.
     */
    private int isAnswerMatch( AnswersheetPaper paper,List<HomeworkAnswerSheetAnswerPojo> answers){
        int ansNum = answers.size();
        int questionNum = 0;
        for(AnswersheetQuestion question :paper.getAnswersheetQuestionList()){
            if(StringUtil.isAllNullOrEmpty(question.getImageName())){
                questionNum+=question.getAnswersheetAnswers().size();

            }else{
                questionNum+=1;
            }
        }
        if(questionNum==ansNum){
            return MATCH_TYPE_EQUAL;
        }else if(questionNum>ansNum){
            return MATCH_TYPE_MORE;
        }else if(questionNum<ansNum){
            return MATCH_TYPE_LESS;
        }
        return -1;
    }
}
