/*
 * Process-wide singleton, created lazily with double-checked locking, that sits between callers
 * and the network services. Each network method forwards its arguments to the FileServerService or
 * HomeworkService singleton and returns that Subscription, with results delivered to the given
 * Subscriber. It also holds an AnswersheetPaper and an answer list as shared in-memory state. One
 * caller stores these with the setters and another reads them with the getters.
 */
package com.fenbetia.teamobile.repository;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerPojoList;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.netService.FileServerService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;

public class HomeworkRepository {
    private static HomeworkRepository instance;
    /**
     * Null until setAnswersheetPaper is called; it keeps the last value stored.
     */
    private AnswersheetPaper answersheetPaper;
    private List<HomeworkAnswerSheetAnswerPojo> answerList;

    public static HomeworkRepository getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (HomeworkRepository.class) {
                if (instance == null) {
                    instance = new HomeworkRepository();
                }
            }
        }

        return instance;
    }

    /**
     * Multipart overload: sends a description body together with one file part.
     */
    public Subscription uploadHomework(RequestBody description, MultipartBody.Part file, Subscriber<Boolean> subscriber) {
        return FileServerService.getInstance().uploadHomework(description, file, subscriber);
    }

    public Subscription uploadN2CorrectResult(String homeworkId, String studentId, String result, Subscriber<Boolean> subscriber) {
        return HomeworkService.getInstance().uploadN2Correct(homeworkId, studentId, result, subscriber);
    }

    /**
     * JSON-body overload of the same upload, with no file part.
     */
    public Subscription uploadHomework(RequestBody homeworkJson, Subscriber<Boolean> subscriber) {
        return FileServerService.getInstance().uploadHomework(homeworkJson, subscriber);
    }

    public Subscription getHomework(String teacherId, String classId, String subjectId, String keyword, String startTime, Subscriber<List<HomeworkModel>> subscriber) {
        return HomeworkService.getInstance().getHomework(teacherId, classId, subjectId, keyword, startTime, subscriber);
    }

    public AnswersheetPaper getAnswersheetPaper() {
        // Returns the stored reference itself, so callers share one object.
        return answersheetPaper;
    }

    public void setAnswersheetPaper(AnswersheetPaper answersheetPaper) {
        this.answersheetPaper = answersheetPaper;
    }

    public List<HomeworkAnswerSheetAnswerPojo> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<HomeworkAnswerSheetAnswerPojo> answerList) {
        // Stores the list reference as given, with no copy, so later changes by the caller show
        // through getAnswerList.
        this.answerList = answerList;
    }

    public Subscription getStudentAnswer(String homeworkId, String studentId, Subscriber<HomeworkAnswerSheetAnswerPojoList> subscriber) {
        return HomeworkService.getInstance().getStudentAnswer(homeworkId, studentId, subscriber);
    }

    /**
     * Paged variant: adds page, pageSize and an end time to the filters that getHomework takes.
     */
    public Subscription getHomeWorkData(String teacherId, String classId, String subjectId, String keyword, int page, int pageSize, String startTime, String endTime, Subscriber<List<HomeworkModel>> subscriber) {
        return HomeworkService.getInstance().getHomeworkData(teacherId, classId, subjectId, keyword, page, pageSize, startTime, endTime, subscriber);
    }
}
