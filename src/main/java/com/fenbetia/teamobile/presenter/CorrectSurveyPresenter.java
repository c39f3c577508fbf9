/*
 * Loads the correction status of one homework class from HomeworkCorrectService and sorts its
 * students into lists that the view shows. A numeric type on each student gives its list: 0 not
 * submitted, 1 submitted with images not yet downloaded, 2 submitted with images downloaded, 3
 * corrected, 4 corrected and now being re-corrected. Types 1/2 and 3/4 are decided by
 * '|'-separated id files on disk, keyed by mHomeworkClassId and currentType, so both must be set
 * before a load. The presenter also downloads answer-image zips, reporting progress to the view,
 * and copies handwriting images named in result JSON files into the re-correct output directory
 * for the current type.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkClassSubmitStatusApp;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.model.HomeworkStuSubmitStatusApp;
import com.android.looedu.homework_lib.netBase.ProgressDownloadListener;
import com.android.looedu.homework_lib.netBase.ProgressDownloader;
import com.android.looedu.homework_lib.netBase.ProgressResponseBody;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.ReCorrectEventType;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;
import com.fenbetia.teamobile.model.HomeworkCorrectClassResult;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.view.CorrectSurveyViewInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import rx.Subscriber;

public class CorrectSurveyPresenter extends BasePresenter {
    private String TAG = "CorrectSurveyPresenter";
    private CorrectSurveyViewInterface view;
    private HomeworkClassSubmitStatusApp mHomeworkClassSubmitStatusApp;
    private List<HomeworkStuSubmitStatusApp> correctedList;//已批改的同学列表 包括需要重新批改的同学
    private List<HomeworkStuSubmitStatusApp> submitedList;//已提交的同学列表 包括未下载图片和已下载图片两种
    private List<HomeworkStuSubmitStatusApp> unSubmitedList;//未提交的同学列表

    /**
     * Corrected students whose ids are in the re-correcting file; these are the same element
     * objects as in correctedList, not copies.
     */
    private List<HomeworkStuSubmitStatusApp> reCorrecttingdList;
    private List<HomeworkStuSubmitStatusApp> unDownloadList;//已经提交但未下载图片待判分的列表
    private List<HomeworkStuSubmitStatusApp> correctingList;//已经提交已经下载过图片待判分的列表

    /**
     * Target of the latest original-image download; reassigned on every downloadImages call, even
     * one with no ids.
     */
    private File zipFile;
    private File reCorrectZipFile;
    /**
     * Shared by both progress listeners: onPreExecute stores the content length and update divides
     * by it, so a second download running at once would overwrite the first's total.
     */
    private long totalLength;
    private long currentLength;
    private long lastSecondLength;
    private Timer mTimer;
    /**
     * Set once getHomeworkRemarkList has run; from then on the no-argument getHomeworkCorrectList
     * shows the loading dialog itself.
     */
    private boolean alreadyRequestRemark = false;
    private ArrayList<HomeworkRemarkPojo> homeworkRemarks;
    private String mHomeworkClassId;
    private String mHomeworkId;
    /**
     * Selects the id files, image directories and result directory used everywhere below; 0 by
     * default, changed by re-correct events or setCurrentType.
     */
    private int currentType = 0;
    private String mHomeworkName;
    private String mSubjectId;
    private String mSubjectName;
    private String mGradeName;
    /**
     * Taken from each full list load and passed to the view's correct button; the by-type reload
     * leaves it unchanged.
     */
    private int maxCorrectCount;
    private HomeworkModel mHomework;
    /**
     * Ids requested by the latest original-image download, exposed through
     * getShouldWriteDownloadIds; null until a download with at least one id starts.
     */
    private ArrayList<String> shouldDownloadIds;
    private SimpleArrayMap mReCorrecttingList;
    /**
     * Same as shouldDownloadIds, but for the latest re-correct download.
     */
    private ArrayList<String> shouldReCorrectIds;

    private String mXmlPath;
    public void setXmlPath(String xmlPath) {
    	this.mXmlPath = xmlPath;
    }
    public String getXmlPath() {
    	return mXmlPath;
    }

    /**
     * Stores the view and builds the numeral map, then subscribes to ReCorrectEventType on the
     * RxBus for as long as the subscription list kept by BasePresenter holds it.
     */
    public CorrectSurveyPresenter(CorrectSurveyViewInterface view){
        this.view = view;
        showList = new ArrayList<>();
        intStrMap = new HashMap<>();
        // Maps indexes 0 to 15 to the Chinese numerals one to sixteen; the map is exposed through
        // getIntStrMap, and a key of 16 or more finds no entry.
        intStrMap.put(0,"一");
        intStrMap.put(1,"二");
        intStrMap.put(2,"三");
        intStrMap.put(3,"四");
        intStrMap.put(4,"五");
        intStrMap.put(5,"六");
        intStrMap.put(6,"七");
        intStrMap.put(7,"八");
        intStrMap.put(8,"九");
        intStrMap.put(9,"十");
        intStrMap.put(10,"十一");
        intStrMap.put(11,"十二");
        intStrMap.put(12,"十三");
        intStrMap.put(13,"十四");
        intStrMap.put(14,"十五");
        intStrMap.put(15,"十六");
        mTimer = new Timer("downloadTimer");
        // Events go through RxUtil.rxSchedulerHelper before they reach the subscriber, so the view
        // calls in onNext run on whatever scheduler that helper picks.
        addSubscription(RxBus.getInstance().
                tObservable(ReCorrectEventType.class).
                compose(RxUtil.<ReCorrectEventType>rxSchedulerHelper()).
                subscribe(getReCorrectSubscriber()));
    }



    /**
     * 监听是否需要申请重新批改事件类型
     */
    private Subscriber<? super ReCorrectEventType> getReCorrectSubscriber() {
        return new Subscriber<ReCorrectEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getReCorrectSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getReCorrectSubscriber onError -- MSG : "+e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(ReCorrectEventType mType) {
                int eventType = mType.getType();
                int newType = mType.getCurrentType();
                //重新批改列表事件
                if(eventType == 1){
                    if(currentType != newType){
                        getHomeworkCorrectListBytype(newType);
                        currentType = newType;
                    }
                    view.showOrHidenReCorrectBtnList();
                }

            }
        };
    }

    /**
     * 获取作业批改列表
     * @param HomeworkClassId
     */
    public void getHomeworkCorrectList(String HomeworkClassId){
        // A null or empty argument falls back to the stored mHomeworkClassId, so
        // setHomeworkClassId must have been called for that case to work.
        if(TextUtils.isEmpty(HomeworkClassId)){
            addSubscription(HomeworkCorrectService.getInstance().
                    getHomeworkCorrectList(mHomeworkClassId,getCorrectListSubscriber()));
        }else{
            addSubscription(HomeworkCorrectService.getInstance().
                    getHomeworkCorrectList(HomeworkClassId,getCorrectListSubscriber()));
        }
    }

    /**
     * Shows the dialog only after a remark request; onCompleted and onError of the list subscriber
     * both dismiss it.
     */
    public void getHomeworkCorrectList(){
        if(alreadyRequestRemark){
            view.showDialog();
        }
        addSubscription(HomeworkCorrectService.getInstance().
                getHomeworkCorrectList(mHomeworkClassId,getCorrectListSubscriber()));
    }

    private Subscriber<HomeworkClassSubmitStatusApp> getCorrectListSubscriber() {
        return new Subscriber<HomeworkClassSubmitStatusApp>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getCorrectListSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getCorrectListSubscriber onError--->"+e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                // Unlike the by-type subscriber, a failed full load also replaces the list with a
                // failure message.
                view.showEmpty("数据加载失败，请稍后再试");
            }

            @Override
            public void onNext(HomeworkClassSubmitStatusApp mHomeworkClassSubmitStatusApp) {
                if(mHomeworkClassSubmitStatusApp != null){
                    Logger.i(TAG,"getCorrectListSubscriber onNext");
                    maxCorrectCount = mHomeworkClassSubmitStatusApp.getMaxCorrectCount();
                    view.showCorrectButton(maxCorrectCount);
                    dealAndShowCorrectList( mHomeworkClassSubmitStatusApp);
                }else{
                    view.showEmpty("暂无数据");
                }
            }
        };
    }
    /**
     * 按类型获取作业批改列表
     * @param type
     */
    public void getHomeworkCorrectListBytype(int type){
        // The type is sent as a string, for example 3 becomes "3"; the dialog is dismissed by this
        // subscriber's onCompleted or onError.
        view.showDialog();
        addSubscription(HomeworkCorrectService.getInstance().
                getHomeworkCorrectListByType(mHomeworkClassId,String.valueOf(type),getTypeCorrectSubscriber()));
    }

    private Subscriber<HomeworkClassSubmitStatusApp> getTypeCorrectSubscriber() {
        return new Subscriber<HomeworkClassSubmitStatusApp>() {
            @Override
            public void onCompleted() {
                Logger.d(TAG,"getTypeCorrectSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getTypeCorrectSubscriber onError-->"+e.getStackTrace());
                e.printStackTrace();
                // A failed by-type load only closes the dialog; the lists from the previous load
                // stay in place.
                view.dismissDialog();
            }

            @Override
            public void onNext(HomeworkClassSubmitStatusApp mHomeworkClassSubmitStatusApp) {
                if(mHomeworkClassSubmitStatusApp != null){
                    Logger.i(TAG,"getCorrectListSubscriber onNext");
                    dealAndShowCorrectList( mHomeworkClassSubmitStatusApp);
                }else{
                    view.showEmpty("暂无数据");
                }
            }
        };
    }

    /**
     * Remarks are requested by mSubjectId, so setSubjectId must come first. The remark subscriber
     * then chains a full list load in both onCompleted and onError, and because the flag is now
     * true that load shows the dialog again until the list subscriber dismisses it.
     */
    public void getHomeworkRemarkList(){
        view.showDialog();
        alreadyRequestRemark = true;
        addSubscription(HomeworkCorrectService.getInstance().
                getHomeworkRemarkList(mSubjectId,getRemarkListSubscriber()));
    }

    private Subscriber<ArrayList<HomeworkRemarkPojo>> getRemarkListSubscriber(){
        return new Subscriber<ArrayList<HomeworkRemarkPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getRemarkListSubscriber onCompleted");
                getHomeworkCorrectList();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"getRemarkListSubscriber onError -- "+e.getStackTrace());
                e.printStackTrace();
                getHomeworkCorrectList();
            }

            @Override
            public void onNext(ArrayList<HomeworkRemarkPojo> list) {
                // A null remark list keeps the remarks from an earlier request.
                if(list != null){
                    homeworkRemarks = list;
                }
            }
        };
    }


    /**
     * 处理从接口获取到的批改列表
     * 已提交列表分为两类：已下载图片 和 未下载图片
     * @param mHomeworkClassSubmitStatusApp
     */
    private void dealAndShowCorrectList(HomeworkClassSubmitStatusApp mHomeworkClassSubmitStatusApp){
        // The response's corrected, submitted and unsubmitted lists replace the fields by
        // reference, and each element's type is set in place. unDownloadList and correctingList
        // are cleared and refilled instead, so references handed out earlier stay the same
        // objects.
        this.mHomeworkClassSubmitStatusApp = mHomeworkClassSubmitStatusApp;
        //获取已批改列表
        this.correctedList = this.mHomeworkClassSubmitStatusApp.getCorrected();
        this.reCorrecttingdList = new ArrayList<>();

        if(correctedList != null && correctedList.size() > 0){
            int correctedSize = correctedList.size();
            // The re-correcting ids are read for the current type only. A corrected student is
            // type 4 if their id is in that file and type 3 otherwise. reCorrecttingdList is
            // rebuilt on every load, so it is empty when the corrected list is.
            String [] reCorrectingStuIdsUsed = getCorrecttingStuIds(mHomeworkClassId,currentType);
            ArrayList<String> reCorrectingStuIdsList = new ArrayList<>();
            if(reCorrectingStuIdsUsed != null && reCorrectingStuIdsUsed.length > 0){
                for (String usedStuId : reCorrectingStuIdsUsed) {
                    reCorrectingStuIdsList.add(usedStuId);
                }
            }
            for (int i = 0; i < correctedSize; i++) {
                if(reCorrectingStuIdsList.contains(correctedList.get(i).getStudentId())){
                    reCorrecttingdList.add(correctedList.get(i));
                    correctedList.get(i).setType(4);
                }else{
                    correctedList.get(i).setType(3);
                }
            }
        }
        //获取已提交列表
        this.submitedList = this.mHomeworkClassSubmitStatusApp.getSubmitted();
        if(unDownloadList == null){
            unDownloadList = new ArrayList<>();
        }else{
            unDownloadList.clear();
        }
        if(correctingList == null){
            correctingList = new ArrayList<>();
        }else{
            correctingList.clear();
        }
        if(submitedList != null && submitedList.size() > 0){
            // Example: submitted students a, b and c with "b" in the downloaded file give [a, c],
            // so a and c become type 1 and b becomes type 2.
            ArrayList<String> shouldDownloadIdsUsed = getShouldDownloadedStuIdsList(currentType);

            int size = submitedList.size();
            for (int i = 0; i < size; i++) {
                if(shouldDownloadIdsUsed.contains(submitedList.get(i).getStudentId())){
                    unDownloadList.add(submitedList.get(i));
                    submitedList.get(i).setType(1);
                }else{
                    correctingList.add(submitedList.get(i));
                    submitedList.get(i).setType(2);
                }
            }
        }
        //获取未提交列表
        this.unSubmitedList = this.mHomeworkClassSubmitStatusApp.getUnSubmitted();
        if(unSubmitedList != null && unSubmitedList.size() > 0){
            int unSubmitedSize = unSubmitedList.size();
            for (int i = 0; i < unSubmitedSize; i++) {
                unSubmitedList.get(i).setType(0);
            }
        }
        // The view is notified only after all three groups have their types.
        view.updateFunctionable(mHomeworkClassSubmitStatusApp);
        view.showHomeworkCorrectList();

    }

    /**
     * 获取已经下载的图片IDs
     * @param HomeworkClassId
     * @param type
     */
    public String [] getDownloadedStuIds(String HomeworkClassId,int type){
        // The file sits in the downloaded-ids directory and is named "<classId>-<type>.txt". For
        // example, class "c1" with type 2 reads "c1-2.txt". A missing or empty file gives an empty
        // array, never null.
        File DownloadedIdsFile = new File(TeaBaseContents.getDownloadedStuIdsDir(),HomeworkClassId+"-"+type+".txt");
        if(!DownloadedIdsFile.exists()){
            return new String []{};
        }
        String ids = FileUtil.readFileToString(DownloadedIdsFile.getAbsolutePath());
        if(!TextUtils.isEmpty(ids)){
            // The regex "[|]" matches a literal pipe, so "a|b|c" becomes [a, b, c].
            return ids.split("[|]");
        }
        return new String[]{};
    }

    /**
     * 获取正在重新批改列表图片IDs
     * @param HomeworkClassId
     * @param type
     */
    public String [] getCorrecttingStuIds(String HomeworkClassId,int type){
        // Same file format as getDownloadedStuIds, read from the re-correcting ids directory.
        File DownloadedIdsFile = new File(TeaBaseContents.getReCorrecttingStuIdsDir(),HomeworkClassId+"-"+type+".txt");
        if(!DownloadedIdsFile.exists()){
            return new String []{};
        }
        String ids = FileUtil.readFileToString(DownloadedIdsFile.getAbsolutePath());
        if(!TextUtils.isEmpty(ids)){
            return ids.split("[|]");
        }
        return new String[]{};
    }

    /**
     * 获取未下载的答案图片
     */
    public String [] getShouldDownloadedStuIds(String HomeworkClassId,int type){
        // Returns submitted ids minus downloaded ids, in submission order; an id that appears
        // twice in submitedList is returned twice. Before any load, or with nothing submitted, it
        // returns an empty array.
        ArrayList<String> list = new ArrayList<>();
        if(submitedList != null && submitedList.size() > 0){
            String [] downloadedids = getDownloadedStuIds(HomeworkClassId,type);
            ArrayList<String> downloadedIds = new ArrayList<>();
            if(downloadedids != null && downloadedids.length > 0){
                for (int i = 0; i < downloadedids.length; i++) {
                    downloadedIds.add(downloadedids[i]);
                }
            }
            int size = submitedList.size();
            for (int i = 0; i < size; i++) {
                String subId = submitedList.get(i).getStudentId();
                if(downloadedIds.contains(subId)){
                    continue;
                }
                list.add(subId);
            }
            int listSize = list.size();
            String [] returnst = new String[listSize];
            for (int i = 0; i < listSize; i++) {
                returnst[i] = list.get(i);
            }
            return returnst;
        }else{
            return new String[]{};
        }
    }

    /**
     * 获取尚未在重新批改列表中的已批改同学IDs
     */
    public String [] getShouldRecorrectStuIds(String HomeworkClassId,int type){
        // Corrected ids minus the ids already in the re-correcting file. For example, corrected
        // [a, b] with file "a" returns [b].
        ArrayList<String> list = new ArrayList<>();
        if(correctedList != null && correctedList.size() > 0){
            String [] recorrectids = getCorrecttingStuIds(HomeworkClassId,type);
            ArrayList<String> recorrectIds = new ArrayList<>();
            if(recorrectids != null && recorrectids.length > 0){
                for (int i = 0; i < recorrectids.length; i++) {
                    recorrectIds.add(recorrectids[i]);
                }
            }
            int size = correctedList.size();
            for (int i = 0; i < size; i++) {
                String subId = correctedList.get(i).getStudentId();
                if(recorrectIds.contains(subId)){
                    continue;
                }
                list.add(subId);
            }
            int listSize = list.size();
            String [] returnst = new String[listSize];
            for (int i = 0; i < listSize; i++) {
                returnst[i] = list.get(i);
            }
            return returnst;
        }else{
            return new String[]{};
        }
    }

    /**
     * 获取未下载的答案图片
     */
    public ArrayList<String> getShouldDownloadedStuIdsList(int type){
        // Same result as getShouldDownloadedStuIds, but the class id comes from mHomeworkClassId
        // and the result is a list; it is empty rather than null when nothing has been submitted.
        ArrayList<String> list = new ArrayList<>();
        if(submitedList != null && submitedList.size() > 0){
            String [] downloadedids = getDownloadedStuIds(mHomeworkClassId,type);
            ArrayList<String> downloadedIds = new ArrayList<>();
            if(downloadedids != null && downloadedids.length > 0){
                for (int i = 0; i < downloadedids.length; i++) {
                    downloadedIds.add(downloadedids[i]);
                }
            }
            int size = submitedList.size();
            for (int i = 0; i < size; i++) {
                String subId = submitedList.get(i).getStudentId();
                if(downloadedIds.contains(subId)){
                    continue;
                }
                list.add(subId);
            }
            return list;
        }
        return list;
    }

    /**
     * Created empty in the constructor and returned by reference; callers share and may fill it.
     */
    private List<HomeworkStuSubmitStatusApp> showList;


    public List<HomeworkStuSubmitStatusApp> getShowList() {
        return showList;
    }

    public List<HomeworkStuSubmitStatusApp> getCorrectedList() {
        // When the field is null a new empty list is returned each time, so additions made to that
        // list are not kept.
        return correctedList == null?new ArrayList<HomeworkStuSubmitStatusApp>():correctedList;
    }

    public List<HomeworkStuSubmitStatusApp> getReCorrecttingList(){
        return reCorrecttingdList == null?new ArrayList<HomeworkStuSubmitStatusApp>():reCorrecttingdList;
    }

    public List<HomeworkStuSubmitStatusApp> getSubmitedList() {
        // Can be null before the first load or when the response has no submitted list; the two
        // lists below are null until the first load.
        return submitedList;
    }

    public List<HomeworkStuSubmitStatusApp> getUnDownloadList() {
        return unDownloadList;
    }

    public List<HomeworkStuSubmitStatusApp> getCorrectingList() {
        return correctingList;
    }

    public List<HomeworkStuSubmitStatusApp> getUnSubmitedList() {
        return unSubmitedList;
    }

    public ArrayList<HomeworkRemarkPojo> getHomeworkRemarks(){
        return homeworkRemarks;
    }

    public void setHomeworkName(String homeworkName){
        this.mHomeworkName = homeworkName;
    }

    public String getHomeworkName(){
        return mHomeworkName;
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.mHomeworkClassId = homeworkClassId;
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.mHomeworkId = homeworkId;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setHomework(HomeworkModel homework){
        this.mHomework = homework;
    }

    public HomeworkModel getHomework() {
        return mHomework;
    }

    public ArrayList<String> getShouldWriteDownloadIds(){
        return shouldDownloadIds;
    }

    public ArrayList<String> getShouldWriteCorrecttingIds(){
        return shouldReCorrectIds;
    }

    /**
     * 拼接图片Zip下载地址
     * @param userId
     * @param HomeworkClassId
     * @param ids
     * @param type
     * @param twice
     */
    private String getImagesDownloadUrl(String userId,String HomeworkClassId,String [] ids,String type,String twice){
        // Optional parts are left out when empty. Example: user "u", class "c", ids [s1, s2], type
        // "2", twice "1" give base +
        // "/homework/downloadImages?userId=u&homeworkClassId=c&type=2&stuIds=s1&stuIds=s2&twice=1".
        String typeStr = "";
        if(!TextUtils.isEmpty(type)){
            typeStr = "&type="+type;
        }
        String twiceStr = "";
        if(!TextUtils.isEmpty(twice)){
            twiceStr = "&twice="+twice;
        }
        String idStr = "";
        if(ids != null && ids.length > 0){
            int length = ids.length;
            for (int i = 0; i < length; i++) {
                // Each id adds its own stuIds parameter rather than a joined value.
                idStr += "&stuIds="+ids[i];
            }
        }
        String url = BaseContents.getBaseUrl() + "/homework/downloadImages"
                + "?userId=" + userId
                + "&homeworkClassId=" + HomeworkClassId
                + typeStr + idStr + twiceStr;
        return url;
    }

    //ZIP 下载监听
    private ProgressResponseBody.ProgressListener correctProgressListener = new ProgressResponseBody.ProgressListener() {
        @Override
        public void onPreExecute(long contentLength) {
            totalLength = contentLength;
            view.preProgress(0f);
        }

        @Override
        public void update(long totalBytes, boolean done) {
            // Skips updates while the content length is zero; otherwise it sends a percentage, for
            // example 512 of 2048 bytes gives 25.0.
            if(totalLength != 0 ){
                view.updateProgress((float)(totalBytes*100d/totalLength),done,false);
            }
        }
    };

    //ZIP 重新批改下载监听
    private ProgressResponseBody.ProgressListener reCorrectProgressListener = new ProgressResponseBody.ProgressListener() {
        @Override
        public void onPreExecute(long contentLength) {
            totalLength = contentLength;
            view.preProgress(0f);
        }

        @Override
        public void update(long totalBytes, boolean done) {
            if(totalLength != 0 ){
                // Same calculation as the original listener, but it passes true so the view can
                // tell the re-correct download apart.
                view.updateProgress((float)(totalBytes*100d/totalLength),done,true);
            }
        }
    };

    /**
     * 原始批改图片Zip下载
     * @param HomeworkClassId
     * @param ids
     * @param type
     */
    public void downloadImages(String HomeworkClassId,String[] ids,String type){
        // The URL and the zip path are built before the ids are checked, so a call with null or
        // empty ids starts no download but still replaces zipFile. The zip is named
        // "<classId>.zip" inside the correct-images directory for that class and type.
        String url = getImagesDownloadUrl(App.userModel.getUserId(),HomeworkClassId,ids,type,null);
        zipFile = new File(TeaBaseContents.getCorrectImagesDir(HomeworkClassId,type),HomeworkClassId+".zip");
        if(ids != null && ids.length >0){
            shouldDownloadIds = new ArrayList<>();
            int idsLenth = ids.length;
            for (int i = 0; i < idsLenth; i++) {
                shouldDownloadIds.add(ids[i]);
            }

            Map<String, String> header = new HashMap<>();
            header.put("token",App.userModel.getToken());
            // The session token goes in a "token" header rather than in the URL.
            ProgressDownloader downLoader = new ProgressDownloader(header,url,zipFile,correctProgressListener);
            downLoader.download(0l,progressDownloadListener);
        }
    }

    /**
     * 二次批改的图片Zip文件下载
     * @param HomeworkClassId
     * @param ids
     * @param type
     */
    public void downloadReCorrectImages(String HomeworkClassId,String[] ids,String type){
        // Passing "1" as twice adds "&twice=1" to the URL; the zip goes to the re-correct images
        // directory for that class and type.
        String url = getImagesDownloadUrl(App.userModel.getUserId(),HomeworkClassId,ids,type,"1");
        reCorrectZipFile = new File(TeaBaseContents.getReCorrectImagesDir(HomeworkClassId,type),HomeworkClassId+".zip");
        if(ids != null && ids.length >0){
            shouldReCorrectIds = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                shouldReCorrectIds.add(ids[i]);
            }

            Map<String, String> header = new HashMap<>();
            header.put("token", App.userModel.getToken());
            ProgressDownloader downLoader = new ProgressDownloader(header,url,reCorrectZipFile,reCorrectProgressListener);
            downLoader.download(0l,progressDownloadListener);
        }
    }

    /**
     * Shared by both downloads. The toast casts the view to Activity, so the view must be an
     * Activity. Only zipFile is deleted on failure.
     */
    private ProgressDownloadListener progressDownloadListener = new ProgressDownloadListener(){

        @Override
        public void onFailure(IOException e) {
            Toast.makeText((Activity)view,"下载失败！",Toast.LENGTH_SHORT).show();
            if(zipFile != null && zipFile.exists()){
                zipFile.delete();
            }
        }
    };

    public File getZipFile() {
        return zipFile;
    }

    public void setSubjectName(String subjectName) {
        this.mSubjectName = subjectName;
    }

    public String getSubjectName(){
        return mSubjectName;
    }

    public void setGradeName(String gradeName) {
        this.mGradeName = gradeName;
    }

    public String getGradeName(){
        return mGradeName;
    }

    public void setSubjectId(String subjectId){
        this.mSubjectId = subjectId;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * Package-private and filled only in the constructor.
     */
    Map<Integer,String> intStrMap;

    public Map<Integer,String> getIntStrMap(){
        return intStrMap;
    }

    public File getReCorrectZipFile() {
    	return reCorrectZipFile;
    }

    /**
     * Each file holds a JSON array of results. Only questions that are subjective but not fill-in
     * are kept, and each of their answers' handwritingFile values is split on '|'. Each piece's
     * file name is looked for under "<json file's directory>/handwriting/<userId>/" and, if found,
     * copied to the re-correct short-path directory for mHomeworkClassId and currentType.
     */
    public void dealHandleWritingFile(File[] handwritingFiles) {
        if (handwritingFiles != null && handwritingFiles.length > 0) {
            int handTexitngLeng = handwritingFiles.length;
            for (int j = 0; j < handTexitngLeng; j++) {
                Gson gson = new Gson();
                File file = handwritingFiles[j];
                // Missing or zero-length files are skipped; a file that is not valid JSON for this
                // type makes Gson throw, and nothing here catches it.
                if (file.exists() && file.length() > 0){
                    ArrayList<HomeworkCorrectClassResult> mHomeworkCorrectClassResultList;
                    mHomeworkCorrectClassResultList = gson.fromJson(FileUtil.readFileToString(file.getAbsolutePath()),
                            new TypeToken<ArrayList<HomeworkCorrectClassResult>>(){}.getType());
                    if (mHomeworkCorrectClassResultList != null && mHomeworkCorrectClassResultList.size() > 0){
                        //将非填空题的主观题给截出
                        ArrayList<HomeworkCorrectClassResult> mSubjectQuestionList = new ArrayList<>();
                        for (HomeworkCorrectClassResult mResult : mHomeworkCorrectClassResultList) {
                            if (BaseContents.isSubjectQuestion(mResult.getQuestionType()) &&
                                    !BaseContents.isFillQuestion(mResult.getQuestionType())) {
                                mSubjectQuestionList.add(mResult);
                            }
                        }
                        if (mSubjectQuestionList.size() > 0) {
                            Logger.i(TAG, "not fill subject question count : " + mSubjectQuestionList.size());
                            for (HomeworkCorrectClassResult mSubjectQuestion : mSubjectQuestionList) {
                                List<HomeworkAnswerSheetAnswerForTea> mAnswerList = mSubjectQuestion.getHomeworkAnswerSheetAnswerPojoList();
                                if (mAnswerList != null) {
                                    for (HomeworkAnswerSheetAnswerForTea mSubAnswer : mAnswerList) {
                                        String handWritingFiles = mSubAnswer.getHandwritingFile();
                                        if (!TextUtils.isEmpty(handWritingFiles)) {
                                            String [] handWritingFilesList = handWritingFiles.split("[|]");
                                            if (handWritingFilesList != null && handWritingFilesList.length>0){
                                                int handWritingFileListLength = handWritingFilesList.length;
                                                for (int k = 0; k < handWritingFileListLength; k++){
                                                    // Pieces without a '/' are skipped. Otherwise the
                                                    // name after the last '/' is used, for example
                                                    // "img/x.png" gives "x.png".
                                                    if(handWritingFilesList[k].contains("/")){
                                                        String handWritingFileName = handWritingFilesList[k].substring(handWritingFilesList[k].lastIndexOf("/")+1);
                                                        //手写板的路径
                                                        File mHandwrittenFile = new File(handwritingFiles[j].getParent()+"/handwriting/"+
                                                                mSubAnswer.getUserId(),handWritingFileName);
                                                        if(mHandwrittenFile.exists()){
                                                            //拷贝到结果的路径上
                                                            File TargetFile = new File(TeaBaseContents.getReCorrectShortPathDir(mHomeworkClassId, String.valueOf(currentType)),
                                                                    mSubAnswer.getUserId()+"_"+mSubAnswer.getQuestionId()+"_"+
                                                                            mSubAnswer.getOrder()+"_"+ k +"-"+String.valueOf(currentType));
                                                            try {
                                                                // A failed copy only prints its stack trace, and the
                                                                // loop goes on with the next piece.
                                                                FileUtil.copyFile(mHandwrittenFile,TargetFile);
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }


                                                }
                                            }

                                        }

                                    }
                                }

                            }
                        }

                    }

                }
            }
        }
    }
}
