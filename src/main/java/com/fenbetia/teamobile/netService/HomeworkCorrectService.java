/*
 * Wraps the homework-marking REST calls behind one lazily created shared instance. The private
 * constructor asks ServiceBuilder once for an implementation of HomeworkCorrectServiceInterface.
 * Every public request method adds the session token from App.userModel, runs the call on the
 * RxJava IO scheduler and delivers results to the caller's Subscriber on the Android main thread.
 * The caller can unsubscribe the returned Subscription, for example when a screen closes, so that
 * late responses are dropped. setNull discards the shared instance, and the next getInstance call
 * then builds a fresh one.
 */
package com.fenbetia.teamobile.netService;

import android.text.TextUtils;

import com.android.looedu.homework_lib.model.HomeworkClassSubmitStatusApp;
import com.android.looedu.homework_lib.model.HomeworkCorrectResult;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.model.HomeworkSubmitInfoPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.DigitalPenData;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;
import com.fenbetia.teamobile.netService.api.HomeworkCorrectServiceInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作业批阅相关
 */
public class HomeworkCorrectService {
    private String TAG = "HomeworkCorrectService";
    private HomeworkCorrectServiceInterface mHomeworkCorrectApi;
    /**
     * Shared instance, created by the first getInstance call and cleared by setNull.
     */
    private static HomeworkCorrectService instance;


    private HomeworkCorrectService() {
        mHomeworkCorrectApi = ServiceBuilder.getInstance().build(HomeworkCorrectServiceInterface.class);
    }

    /**
     * Checks instance both outside and inside the class lock. Threads that reach the lock together
     * construct one object, and later calls skip the lock.
     */
    public static HomeworkCorrectService getInstance() {
        if (instance == null) {
            synchronized (HomeworkCorrectService.class) {
                if (instance == null) {
                    instance = new HomeworkCorrectService();
                }
            }
        }
        return instance;
    }

    /**
     * App.userModel is read at call time, so a user must be signed in before this is called.
     * subscribeOn moves the network call to the IO pool, and observeOn hands onNext, onError and
     * onCompleted to the main thread, so the subscriber may update views directly.
     */
    public Subscription getHomeworkCorrectList(String homeworkIds, Subscriber<HomeworkClassSubmitStatusApp> subscriber) {
        return mHomeworkCorrectApi.getHomeworkCorrectList(App.userModel.getToken(), homeworkIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same flow as getHomeworkCorrectList, with correctStatus passed through unchanged as an extra
     * API argument.
     */
    public Subscription getHomeworkCorrectListByType(String homeworkIds,String correctStatus, Subscriber<HomeworkClassSubmitStatusApp> subscriber) {
        return mHomeworkCorrectApi.getHomeworkCorrectListByType(App.userModel.getToken(), homeworkIds,correctStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription getStuHomeworkAnswer(String studentId,String homeworkId, Subscriber<HomeworkCorrectResult> subscriber) {
        return mHomeworkCorrectApi.getStuAnswer(App.userModel.getToken(), studentId,  homeworkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 获取习题上搜下评
    public Subscription getHomeworkRemarkList(String homeworkId, Subscriber<ArrayList<HomeworkRemarkPojo>> subscriber) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so a null homeworkId
        // reaches the API as an empty string instead of null.
        String sId = "";
        if (!TextUtils.isEmpty(homeworkId)) {
            sId = homeworkId;
        }
        return mHomeworkCorrectApi.getHomeworkRemarkList(App.userModel.getToken(), sId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 获取学生PDF码详细信息列表
    public Subscription getStuPdfCodeInfo(String studentId, String homeworkId, String paperId, Subscriber<List<StuPdfCodeInfo>> subscriber) {
        return mHomeworkCorrectApi.getStuPdfCodeInfo(App.userModel.getToken(), studentId, homeworkId, paperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 获取答题卡订正结果
    public Subscription getCorrectResults(String studentId,String homeworkId,  String paperId, Subscriber<List<HomeworkSubmitInfoPojo>> subscriber) {
        return mHomeworkCorrectApi.getCorrectResults(App.userModel.getToken(), studentId,  homeworkId,paperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 获取教师笔列表
    public Subscription getDigitalPenData(Subscriber<EditResult<List<DigitalPenData>>> subscriber) {
        // Takes no id from the caller: the user id comes from App.getUserId_2() and is sent
        // alongside the token.
        return mHomeworkCorrectApi.getDigitalPenData(App.userModel.getToken(), App.getUserId_2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription getHomeworkPublishedClass(String  homeworkId, Subscriber<EditResult<List<ClassPojo>>> subscriber) {
        return mHomeworkCorrectApi.getHomeworkPublishedClass(App.userModel.getToken(), homeworkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription getTeacherRecentHomework(String  subjectIds, Subscriber<EditResult<List<HomeworkModel>>> subscriber) {
        return mHomeworkCorrectApi.getTeacherRecentHomework(App.userModel.getToken(), subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * All ids and the score are forwarded as strings exactly as given; no parsing or range check
     * on stepScore happens here.
     */
    public Subscription setStepScore(String homeworkId, String studentId, String stepId, String stepScore,Subscriber<EditResult> subscriber) {
        return mHomeworkCorrectApi.setStepScore(App.userModel.getToken(), homeworkId,  studentId, stepId, stepScore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Only drops the static reference. Objects that callers already hold keep working, and
     * Subscriptions already running are left as they are.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * index is converted with String.valueOf, so 2 is sent as "2". The signed-in user's id from
     * App.userModel.getUserId() is inserted between messageid and studentId, so callers pass only
     * the student.
     */
    public Subscription uploadCorrectVoice(String homeworkid, String messageid, String studentId, int index, String userVoice, Subscriber<EditResult> subscriber) {
        return mHomeworkCorrectApi.uploadCorrectVoice(App.userModel.getToken(), homeworkid, messageid, App.userModel.getUserId(), studentId, String.valueOf(index), userVoice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same argument layout as uploadCorrectVoice, with userImage taking the place of the voice
     * payload.
     */
    public Subscription uploadImage(String homeworkid, String messageid, String studentId, int index, String userImage, Subscriber<EditResult> subscriber) {

        return mHomeworkCorrectApi.uploadImage(App.userModel.getToken(), homeworkid, messageid, App.userModel.getUserId(), studentId, String.valueOf(index), userImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
