/*
 * Fetches homework correction data for the teacher app: question-based and student-based results,
 * remarks, student pages, explanations and reports, plus posting annotation results. A lazily
 * created singleton holds one API object built by ServiceBuilder. Every public method calls one
 * API method with the current user's token from App.userModel, runs the request on the io
 * scheduler, delivers results on the Android main thread and returns the Subscription so the
 * caller can unsubscribe. setNull drops the shared instance, so the next getInstance call builds a
 * fresh service and API object.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.HomeworkCorrectResult;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.ExplanationCheckInfo;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByStu;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkReportResult;
import com.fenbetia.teamobile.netService.api.CorrectedResultServiceInterface;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CorrectedResultService {
    private static final String TAG = "CorrectedResultService";
    /**
     * Shared singleton, set by getInstance and cleared by setNull.
     */
    private static CorrectedResultService instance;
    private CorrectedResultServiceInterface mHomeworkCorrectApi;

    public static CorrectedResultService getInstance() {
        // The outer null check skips locking once the instance exists. The inner check under the
        // class lock stops two threads that both saw null from building two services.
        if (instance == null) {
            synchronized (CorrectedResultService.class) {
                if (instance == null) {
                    instance = new CorrectedResultService();
                }
            }
        }
        return instance;
    }

    private CorrectedResultService() {

        // The API object is built once per service instance, and later calls reuse it until
        // setNull and getInstance create a new service.
        mHomeworkCorrectApi = ServiceBuilder.getInstance().build(CorrectedResultServiceInterface.class);

    }

    /**
     * 获取作业批改结果
     *
     * @param homeworkId 作业Id
     */
    public Subscription getHomeWorkQueModelData(String homeworkId, Subscriber<TeaExamPaperAndAnswerByQuestion> subscriber) {
        // The token is read at call time, not cached, so App.userModel must hold the logged-in
        // user before any request. subscribeOn moves the network call off the main thread, and
        // observeOn makes the subscriber's onNext, onError and onCompleted run on the main thread,
        // where views can be touched.
        return mHomeworkCorrectApi.getCheckResultQuesModel(App.userModel.getToken(), homeworkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * 根据作业Id获取某次作业总体信息
     *
     * @param homeworkId 作业Id
     */
    public Subscription getHomeWorkStuModelData(String homeworkId, Subscriber<TeaExamPaperAndAnswerByStu> subscriber) {
        return mHomeworkCorrectApi.getCheckResultStuModel(App.userModel.getToken(), homeworkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * 获取作业批注结果
     *
     * @param homeworkQuestionId 作业问题Id
     */
    public Subscription getRemarkData(String homeworkQuestionId, Subscriber<List<HomeworkRemarkPojo>> subscriber) {
        return mHomeworkCorrectApi.getRemarkData(App.userModel.getToken(), homeworkQuestionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取某个人的作业图片
     *
     * @param homeworkId 作业Id
     * @param stuId      学生Id
     */
    public Subscription getpagerData(String homeworkId, String stuId, Subscriber<HomeworkCorrectResult> subscriber) {
        return mHomeworkCorrectApi.getStupager(App.userModel.getToken(), homeworkId, stuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 提交其标注结果
     */
    public Subscription getBijipagerData(String user_id, String disponse_Id, String q_id, String dat, Subscriber<EditResult> subscriber) {
        // The four caller strings go to the API unchanged after the token, and the reply arrives
        // as an EditResult.
        return mHomeworkCorrectApi.getBijipagerData(App.userModel.getToken(), user_id, disponse_Id, q_id, dat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 获取类型为1的作业结果
     */
    public Subscription getSpeakResult(String user_id, Subscriber<TeaExamPaperAndAnswerByQuestion> subscriber) {
        // Besides the token, user_id is the only argument sent.
        return mHomeworkCorrectApi.getSpeakResult(App.userModel.getToken(), user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 题目讲解
     *
     * @param studentHomeworkId 测试关联的学生id
     * @param pageId            问题关联的页id
     * @param questionId        哪道题的问题讲解
     */
    public Subscription getQuestionExplanation(String studentHomeworkId, String pageId, String questionId, Subscriber<TeacherExplanationPojo> subscriber) {
        return mHomeworkCorrectApi.getQuestionExplanation(App.userModel.getToken(), studentHomeworkId, pageId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 录音讲解题目获取讲解列表
     */
    public Subscription getQuestionExplanations(String questionId, String examId, Subscriber<EditResult<List<TeacherExplanationPojo>>> subscriber) {
        return mHomeworkCorrectApi.getQuestionExplanations(App.userModel.getToken(), questionId, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取讲解（针对作业问题和状态）
     */
    public Subscription getQuestionExplanationsWidthStatus(String questionId, String homeworkId, Subscriber<EditResult<List<TeacherExplanationPojo>>> subscriber) {
        // Unlike the other calls, this one also sends the logged-in user's id from App.userModel,
        // so the caller supplies only the question and homework ids.
        return mHomeworkCorrectApi.getQuestionExplanationsWidthStatus(App.userModel.getToken(), questionId, homeworkId, App.userModel.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * @param homeworkId 总的homeworkId
     */
    public Subscription getHomeworkReport(String homeworkId, Subscriber<HomeworkReportResult> subscriber) {
        return mHomeworkCorrectApi.getHomeworkReport(App.userModel.getToken(), homeworkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Two overloads share this name. This one needs only the homework id; the next also sends a
     * user id, a student homework id and a request count. Both yield an EditResult list of
     * ExplanationCheckInfo.
     */
    public Subscription getStuExplanationRecord(String homeworkId, Subscriber<EditResult<List<ExplanationCheckInfo>>> subscriber) {
        return mHomeworkCorrectApi.getStuExplanationRecord(App.userModel.getToken(), homeworkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * requestCount is passed straight through as an int, with no range check here.
     */
    public Subscription getStuExplanationRecord(String userId, String studentHomeworkId, int requestCount, Subscriber<EditResult<List<ExplanationCheckInfo>>> subscriber) {
        return mHomeworkCorrectApi.getStuExplanationRecord(App.userModel.getToken(), userId, studentHomeworkId, requestCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Only the static reference is cleared. Callers still holding the old instance keep using its
     * API object, and the next getInstance builds a new one.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }
}
