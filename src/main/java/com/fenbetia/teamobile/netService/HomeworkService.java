/*
 * Gives Android screens one entry point to the homework, exam-marking, statistics and score-card
 * HTTP endpoints declared in the nested Retrofit interface. Each public method reads the login
 * token from App.userModel and attaches it as the token header. Some methods first reshape their
 * arguments: empty strings become null, grade and subject IDs are joined with commas, or a list is
 * written to JSON with Gson. The call then goes through HomeworkInterface, and some results are
 * unwrapped with ObserverConvert or mapped to a Boolean. The work runs on an io thread and results
 * reach the caller's Subscriber on the main thread. One lazily created instance holds the
 * interface proxy, and setNull clears that instance so it can be rebuilt.
 */
package com.fenbetia.teamobile.netService;

import android.text.TextUtils;

import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.ClassKnowledgeAnalysis;
import com.android.looedu.homework_lib.model.CurrentAcademicYear;
import com.android.looedu.homework_lib.model.GradeTermPojo;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.JyeooExamPointAnalysis;
import com.android.looedu.homework_lib.model.KnowledgePointAnalysis;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.Page;
import com.android.looedu.homework_lib.model.QuestionIndexPojo;
import com.android.looedu.homework_lib.model.StuExamPaper;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.netBase.EditListResult;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.fenbetia.teamobile.model.CorrectResultV2Diff;
import com.fenbetia.teamobile.model.CorrectResultV2PagerAnalysis;
import com.fenbetia.teamobile.model.CorrectResultV2QueMode;
import com.fenbetia.teamobile.model.CorrectResultV2StuMode;
import com.fenbetia.teamobile.model.CorrectResultV2StuQueBean;
import com.fenbetia.teamobile.model.DayReportPojo;
import com.fenbetia.teamobile.model.DayReportQuestion;
import com.fenbetia.teamobile.model.ExamCorrectPage;
import com.fenbetia.teamobile.model.ExamCorrectStudent;
import com.fenbetia.teamobile.model.ExamCorrectTask;
import com.fenbetia.teamobile.model.ExamCorrectTaskDetail;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.fenbetia.teamobile.model.ExamReviewMessageResult;
import com.fenbetia.teamobile.model.ExamReviewSummaryResult;
import com.fenbetia.teamobile.model.HomeworkAllPicSubmitRecord;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerPojoList;
import com.fenbetia.teamobile.model.HomeworkEvaluate;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.IncPromotionColumnInfo;
import com.fenbetia.teamobile.model.IncreaseTrainingPaper;
import com.fenbetia.teamobile.model.IncreaseTrainingPaperMatrail;
import com.fenbetia.teamobile.model.PromotionColumnInfo;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.StuCalibQuestionDetail;
import com.fenbetia.teamobile.model.StudentEvaluate;
import com.fenbetia.teamobile.model.TeaClassJson;
import com.fenbetia.teamobile.model.remark.ClassTeacherRemarkPojo;
import com.fenbetia.teamobile.model.remark.TeacherRemarkPojo;
import com.fenbetia.teamobile.model.scorecard.TermUploadOverview;
import com.fenbetia.teamobile.model.scorecard.UploadHistory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Callers get the object through getInstance, never by constructing it. Each public method starts
 * its request the moment it is called and returns the Subscription at once. A screen can
 * unsubscribe from that Subscription when it goes away, after which its Subscriber gets no further
 * callbacks.
 */
public class HomeworkService {
    /**
     * Lazily filled on the first getInstance call. Because it is static, every caller shares the
     * same instance until setNull sets it back to null.
     */
    private static HomeworkService instance = null;
    /**
     * Built once per HomeworkService object from ServiceBuilder, so every request made through
     * this instance uses the same proxy. A new proxy is built only when setNull has cleared the
     * instance and getInstance creates another one.
     */
    private HomeworkInterface homeworkInterface = ServiceBuilder.getInstance().build(HomeworkInterface.class);

    /**
     * The outer null check avoids taking the class lock once the instance exists. The inner check
     * inside the synchronized block matters when two threads both saw null: without it, each would
     * create its own instance and one would overwrite the other.
     */
    public static HomeworkService getInstance() {
        if (instance == null) {
            synchronized (HomeworkService.class) {
                if (instance == null) {
                    instance = new HomeworkService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取作业数据
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param s
     * @return
     */
    public Subscription getHomework(String stuId, String startTime, String s, String subjectId, String endTime,
                                    Subscriber<List<HomeworkModel>> subscriber) {
        // Asks for the homework assigned to stuId, with the version header fixed at "v3". The
        // argument s travels as the homeworkName query, and startTime, subjectId and endTime
        // travel as query strings. Judging by the types, the flatMap through ObserverConvert turns
        // each Retrofit Response into an Observable of the list it carries, so the map below sees
        // only the list.
        Observable<List<HomeworkModel>> observable = homeworkInterface
                .getStuHomework(App.userModel.getToken(), "v3", stuId, startTime, s, subjectId, endTime)
                .flatMap(new ObserverConvert<List<HomeworkModel>>());
        //将作业创建时间转换成时间戳
        Subscription subscription = observable.map(new Func1<List<HomeworkModel>, List<HomeworkModel>>() {
            // This map sits before observeOn, so it runs on the io thread. The loop over the whole
            // list therefore does not occupy the main thread.
            @Override
            public List<HomeworkModel> call(List<HomeworkModel> homeworkModelList) {

                // Each model is changed in place and the same list object is passed on. The
                // subscriber receives the exact list the request produced, now with timeStamp
                // filled in. An empty list passes through untouched.
                for (HomeworkModel homeworkModel : homeworkModelList) {

                    // Stores whatever TimeUtil.format returns for create_time as the model's
                    // timeStamp. Code that orders or compares these homeworks can read timeStamp
                    // instead of reformatting create_time.
                    homeworkModel.setTimeStamp(TimeUtil.format(homeworkModel.getCreate_time()));

                }

                return homeworkModelList;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        // The Subscription belongs to the chain that includes the time conversion, so
        // unsubscribing also stops the map from delivering anything further.
        return subscription;
    }

    /**
     * 上传N2纸笔作业答案
     *
     * @param answerResult 答案结果集
     * @param corrected_student
     * @param subscriber
     * @return
     */
    public Subscription uploadN2Correct(String answerResult, String corrected_student, String classId,
                                        Subscriber<Boolean> subscriber) {
        // Sends a single form-encoded POST. answerResult is posted as the answerList field,
        // corrected_student as stuIds, and classId under its own name. The Response wrapper is
        // kept so the next step can unwrap it.
        Observable<Response<EditResult<String>>> observable = homeworkInterface.uploadN2PenCorrectResult(
                App.userModel.getToken(), answerResult, corrected_student, classId);
        // Reduces the server's EditResult to a Boolean, so the subscriber never sees the title or
        // any payload, only success or failure.
        Observable<Boolean> booleanObservable = observable.flatMap(new ObserverConvert<EditResult<String>>())
                .map(new Func1<EditResult<String>, Boolean>() {
                    @Override
                    public Boolean call(EditResult<String> stringEditResult) {
                        // A missing result object counts as failure rather than being passed on as
                        // null.
                        if (stringEditResult != null) {
                            String title = stringEditResult.getTitle();
                            // A null or empty title also counts as failure, so only an explicit
                            // title can produce true.
                            if (!TextUtils.isEmpty(title)) {
                                // Only the word Success, in any letter case, succeeds: "Success"
                                // and "SUCCESS" both give true, while "ok" or "Error" give false.
                                // Upper-casing the title first does not change the outcome,
                                // because equalsIgnoreCase already ignores case.
                                if ("Success".equalsIgnoreCase(title.toUpperCase())) {
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                });
        // Here observeOn comes before subscribeOn, the reverse of the other methods, but the
        // effect is the same. The request and the Boolean mapping run on an io thread, and the
        // Boolean reaches the subscriber on the main thread.
        Subscription subscription =
                booleanObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 学生作答结果
     *
     * @param homeworkClassId
     * @param studentId
     * @param subscriber
     * @return
     */
    public Subscription getStudentAnswer(String homeworkClassId, String studentId,
                                         Subscriber<HomeworkAnswerSheetAnswerPojoList> subscriber) {
        // Sends homeworkClassId and studentId as GET query parameters. The interface returns the
        // Retrofit Response rather than the body, so it must be unwrapped before the subscriber
        // can use it.
        Observable<Response<HomeworkAnswerSheetAnswerPojoList>> observable = homeworkInterface.getStuAnswer(App.userModel.getToken(), homeworkClassId,
                studentId);
        // After this step the chain emits the answer-sheet object itself rather than the HTTP
        // response.
        Observable<HomeworkAnswerSheetAnswerPojoList> answerSheetAnswerPojoListObservable = observable.flatMap(new ObserverConvert<HomeworkAnswerSheetAnswerPojoList>());
        // The caller's subscriber receives the unwrapped answer sheet on the main thread. Any
        // error from the request or from the unwrapping arrives through onError on the same
        // thread.
        Subscription subscription = answerSheetAnswerPojoListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 学生作答试题信息
     *
     * @param homeworkClassId
     * @param homeworkId
     * @param userId
     * @param subscriber
     * @return
     */
    public Subscription getStuExampaper(String homeworkClassId, String homeworkId, String userId,
                                        Subscriber<StuExamPaper> subscriber) {
        // userId is a query parameter supplied by the caller, not read from the logged-in user, so
        // the caller decides whose paper is loaded. homeworkClassId and homeworkId identify the
        // assignment.
        Observable<Response<StuExamPaper>> stuExamPaperObservable = homeworkInterface.getStuExampaper(App.userModel.getToken(), homeworkClassId,
                homeworkId, userId);
        // Unwraps the Response exactly as getStudentAnswer does, so the subscriber receives a
        // StuExamPaper rather than an HTTP wrapper.
        Subscription subscription = stuExamPaperObservable.flatMap(new ObserverConvert<StuExamPaper>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 作业需要批改报错的题目列表
     *
     * @param homeworkClassId 作业和班级的关系Id
     * @param subscriber
     */
    public Subscription getNeedCorrectQuestions(String homeworkClassId, String studentId,
                                                Subscriber<List<QuestionIndexPojo>> subscriber) {
        // The arguments reach the interface in a different order from this method's signature.
        // studentId fills the userId query and homeworkClassId follows it. No ObserverConvert step
        // is needed, because this interface method already returns the list body.
        return homeworkInterface.getNeedCorrectQuestions(App.userModel.getToken(), studentId, homeworkClassId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 学生单个答案上传
     *
     * @param userId
     * @param homeworkClassId
     * @param homeworkId
     * @param questionId
     * @param answer
     */
    public Subscription uploadSingleExampaperObjectiveAnswer(String userId, String homeworkClassId,
                                                             String homeworkId, String questionId, String answer, Subscriber<Boolean> subscriber) {
        // Posts one objective answer as five form fields. EditResult is used here without a type
        // argument, so only its title is inspected below.
        Observable<Response<EditResult>> objectResultObservable = homeworkInterface.uploadSingleExampaperObjectiveAnswer(App.userModel.getToken(),
                userId, homeworkClassId, homeworkId, questionId, answer);
        // Turns the raw EditResult into a Boolean, so the subscriber learns only whether the
        // server reported an error.
        Observable<Boolean> booleanObservable = objectResultObservable.flatMap(new ObserverConvert<EditResult>()).map(new Func1<EditResult, Boolean>() {
            @Override
            public Boolean call(EditResult editResult) {
                String title = editResult.getTitle();
                // The test is inverted compared with uploadN2Correct. Only a title equal to error
                // in any case, such as "Error" or "ERROR", yields false. Every other title,
                // including "Success" and an empty string, yields true.
                if ("error".equals(title.toLowerCase())) {
                    return false;
                } else {
                    return true;
                }
            }
        });
        // The mapping above runs on the io thread, and the Boolean is delivered to the subscriber
        // on the main thread.
        Subscription subscription = booleanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 上传图片
     *
     * @param part
     * @param type
     */
    public Subscription getUpfaileImage(MultipartBody.Part part, String
            type, Subscriber<EditResult> subscriber) {
        // type travels as a URL query while the file goes in the multipart body of the same POST.
        // The EditResult is handed to the subscriber as returned, with no success check in this
        // layer.
        Observable<EditResult> editResultObservable = homeworkInterface.getUpfaileImage(App.userModel.getToken(), type, part);
        Subscription subscription = editResultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 提交所有的答案
     *
     * @param userId
     * @param homeworkClassId
     * @param homeworkId
     * @param subscriber
     * @return
     */
    public Subscription uploadExampaperAll(String userId, String homeworkClassId,
                                           String homeworkId, Subscriber<Boolean> subscriber) {
        // The interface declares two methods named uploadExampaperAll. Java picks the form-encoded
        // one that posts userId, homeworkClassId and homeworkId because the arguments here are a
        // token and three Strings, not multipart parts.
        Observable<Response<EditResult>> editResultObservable = homeworkInterface.uploadExampaperAll(App.userModel.getToken(), userId,
                homeworkClassId, homeworkId);
        Observable<Boolean> booleanObservable = editResultObservable.flatMap(new ObserverConvert<EditResult>())
                .map(new Func1<EditResult, Boolean>() {
                    @Override
                    public Boolean call(EditResult editResult) {
                        // The title is lower-cased once, then compared with error. "ERROR" gives
                        // false, and any other value, for example "Success" or "", gives true.
                        String title = editResult.getTitle().toLowerCase();

                        if ("error".equals(title)) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                });
        // The subscriber therefore gets a plain Boolean for the whole submission, on the main
        // thread.
        Subscription subscription = booleanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取作业list（subjectId,classId,textbookId,materialId指定任一条）
     *
     * @param subjectId
     * @param classId
     * @param textbookId
     * @param materialId
     * @param limitCount
     * @param allCount
     * @param academicYearId
     * @param classTermId
     * @param subscriber
     */
    public Subscription getHomeworkData(String subjectId, String classId,
                                        String textbookId, String materialId, int limitCount,
                                        int allCount, String academicYearId,
                                        String classTermId, Subscriber<List<HomeworkModel>> subscriber) {

        // Empty arguments become null because Retrofit leaves out a @Query whose value is null. An
        // empty string would instead be sent as a parameter with no value, such as subjectId= .
        subjectId = TextUtils.isEmpty(subjectId) ? null : subjectId;
        classId = TextUtils.isEmpty(classId) ? null : classId;
        textbookId = TextUtils.isEmpty(textbookId) ? null : textbookId;
        materialId = TextUtils.isEmpty(materialId) ? null : materialId;
        // The same rule applies to academicYearId: "" and null both end up omitted from the URL.
        academicYearId = TextUtils.isEmpty(academicYearId) ? null : academicYearId;
        // classTermId goes out under the query name term, not classTermId, as the interface
        // annotation shows.
        classTermId = TextUtils.isEmpty(classTermId) ? null : classTermId;

        // Uses the same path as getStuHomework, but puts App.userModel.getUserId() in the path and
        // sends no version header. The six literal nulls fill unitName, courseName, createTime,
        // startTime, endTime and homeworkName, so those queries are never sent. limitCount and
        // allCount are ints, so they are always sent, zero included.
        Observable<List<HomeworkModel>> obj = homeworkInterface.GetTeaHomeworkData(App.userModel.getToken(),
                App.userModel.getUserId(), null, subjectId, null, null, classId, null, null, null,
                textbookId, materialId, limitCount, allCount, academicYearId, classTermId);
        // The list reaches the subscriber without the timeStamp conversion that getHomework
        // applies, so models from this call keep only their raw create_time.
        Subscription subscription = obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }


    /**
     * 修改答案是否可见
     *
     * @param homeworkClassId
     * @param answerShowAble
     */
    public Subscription changeHomeworkAnswerShowAble(String homeworkClassId,
                                                     boolean answerShowAble, Subscriber<EditResult<String>> subscriber) {
        // answerShowAble is posted as the showAnswer form field, and Retrofit writes the boolean
        // as the text true or false. No Response unwrapping is done, because the interface returns
        // the EditResult directly.
        Observable<EditResult<String>> stringObservable =
                homeworkInterface.changeHomeworkAnswerShowAble(App.userModel.getToken(),
                        homeworkClassId, answerShowAble);

        Subscription subscription = stringObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取布置作业之前的预设值
     *
     * @param type 1：布置作业 2：提醒设置
     *
     * @param subscriber 返回AssignHomeworkSetting
     */
    public Subscription getCorrectHabit(String type, Subscriber<AssignHomeworkSetting> subscriber) {
        // An empty or null type falls back to "2". Calling getCorrectHabit(null, s) or
        // getCorrectHabit("", s) therefore reads the same setting group as getCorrectHabit("2",
        // s).
        type = TextUtils.isEmpty(type) ? "2" : type;
        // The body is read straight into AssignHomeworkSetting without an EditResult wrapper, so
        // the subscriber gets the settings object directly.
        Observable<AssignHomeworkSetting> obj = homeworkInterface.getCorrectHabit(App.userModel.getToken(), type);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * 保存布置作业之前的预设值
     *
     * @param type   1：布置作业 2：提醒设置
     * @param subscriber 返回EditResult
     */
    public Subscription setCorrectHabit(final String type, final int inputType, final int qrcodeMode, final int commentType,
                                        final int scoreMode, int showAnswerMode, Subscriber<EditResult<String>> subscriber) {
        // Uses the same fallback as getCorrectHabit, so reading and then saving with an empty type
        // both address group "2". It is copied into a new local because the parameter is final and
        // cannot be reassigned.
        final String type_temp = TextUtils.isEmpty(type) ? "2" : type;
        // All six ints are posted as given, with no range checks. showAnswerMode is posted as the
        // showAnswerMode field alongside the others.
        Observable<EditResult<String>> obj = homeworkInterface.setCorrectHabit(App.userModel.getToken(), type_temp,
                inputType, qrcodeMode, commentType, scoreMode, showAnswerMode);

        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * 删除作业
     *
     * @param homeworkClassId
     * @param subscriber
     */
    public Subscription deleteHomeworkById(String homeworkClassId, Subscriber<EditResult<String>> subscriber) {
        // Deletes one homework-class link by id with a form POST. The outcome is reported only
        // through the EditResult, which this layer passes on without inspecting.
        Observable<EditResult<String>> editResultObservable = homeworkInterface.deleteHomeworkById(App.userModel.getToken(),
                homeworkClassId);

        Subscription subscription = editResultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取册次（年级+学期）
     *
     * @return
     */
    public Subscription getGradeAndTerm(Subscriber<EditResult<List<GradeTermPojo>>> subscriber) {

        // The school comes from the logged-in user, not from an argument. A caller cannot ask
        // about a different school through this method.
        String schoolId = App.userModel.getSchoolId();

        // Only the first teaching-class entry decides the grade. With entries whose grade IDs are
        // "7" then "8", gradeId becomes "7".
        List<TeaClassJson> temp = App.userModel.getmListTeaClassJson();

        String gradeId = null;
        // A null list or an empty list leaves gradeId null. The gradeId query is then omitted, and
        // only schoolId narrows the request.
        if (temp != null) {
            if (temp.size() > 0) {
                TeaClassJson t = temp.get(0);
                gradeId = t.getGradeId();
            }
        }
        // The list of grade-and-term pairs comes back inside EditResult and is passed on without
        // any filtering.
        Observable<EditResult<List<GradeTermPojo>>> obj = homeworkInterface.getGradeAndTerm(App.userModel.getToken(),
                schoolId, gradeId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * Loads material lists for one or more grades and for every subject the user teaches. A
     * non-empty gradeId is used as given. Otherwise the grade IDs of all the user's classes are
     * joined with commas. Subject IDs are always derived from the teaching list and never taken
     * from an argument.
     */
    public Subscription getMaterialList(String gradeId, String term, Subscriber<EditResult<List<MaterialSimplePojo>>> subscriber) {

        // Turning an empty gradeId into null here only selects the branch below. Afterwards
        // gradeId is never null: it holds either the caller's value or the joined string.
        gradeId = TextUtils.isEmpty(gradeId) ? null : gradeId;

        if (gradeId == null) {
            // Grades come from the getClasses list of the logged-in user, which is a different
            // list from the one used for subjects further down.
            List<ClassPojo> temp = App.userModel.getClasses();
            // hasGrade remembers the IDs already appended, so each grade appears once in g however
            // many classes share it.
            List<String> hasGrade = new ArrayList<>();

            // g starts empty. With a null or empty class list, gradeId ends as "" and is still
            // sent, as an empty gradeId query, rather than being omitted.
            String g = "";

            if (temp != null) {

                int localSize = temp.size();

                for (int i = 0; i < localSize; i++) {

                    ClassPojo temp_1 = temp.get(i);

                    String temp_2 = temp_1.getGradeId();

                    // Worked example: classes in grades "a", "b" and "a" leave g as "a,b," after
                    // the loop. The second "a" is skipped because hasGrade already holds it.
                    if (!hasGrade.contains(temp_2)) {
                        hasGrade.add(temp_2);
                        g += temp_2 + ",";
                    }
                }
            }

            // Strips the single trailing comma, so "a,b," becomes "a,b". An empty g has no comma
            // and is copied unchanged.
            if (g.endsWith(",")) {
                gradeId = g.substring(0, g.length() - 1);
            } else {
                gradeId = g;
            }
        }
        // Logs the final grade string, joined or as passed, before the subject IDs are built.
        Logger.i("-------------  gradeIds : ", gradeId);
        // Subjects come from getmListTeaClassJson. This list is walked on every call, whichever
        // way gradeId was obtained.
        List<TeaClassJson> temp = App.userModel.getmListTeaClassJson();
        String subjectIds = "";

        // subjectIdExisted plays the role that hasGrade plays for grades, keeping each subject
        // once in the joined string.
        List<String > subjectIdExisted = new ArrayList<>();

        if (temp != null) {

            int localSize = temp.size();

            for (int i = 0; i < localSize; i++) {

                TeaClassJson temp_1 = temp.get(i);

                String temp_2 = temp_1.getSubjectId();

                // Worked example: subjects "m", "e" and "m" give "m,e," here and "m,e" after the
                // trim below.
                if(!subjectIdExisted.contains(temp_2)){
                    subjectIdExisted.add(temp_2);
                    subjectIds += temp_2 + ",";
                }
            }
        }

        // The trailing comma is removed the same way. With no teaching entries, subjectIds stays
        // "" and is sent as an empty subjectId query.
        if (subjectIds.endsWith(",")) {
            subjectIds = subjectIds.substring(0, subjectIds.length() - 1);
        }

        Logger.i("-------------  subjectIds : ", subjectIds);

        // The joined grades go as gradeId and the joined subjects as the singular subjectId query.
        // term is passed through untouched, and App.getUserId_2() is added as userId.
        Observable<EditResult<List<MaterialSimplePojo>>> obj = homeworkInterface.getMaterialList(App.userModel.getToken(),
                gradeId, subjectIds, term,App.getUserId_2());
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 作业状态
     *
     * @param homeworkClassId
     * @param subscriber
     */
    public Subscription getHomeworkStatus(String homeworkClassId, Subscriber<EditResult<HomeworkModel>> subscriber) {
        // Fetches one HomeworkModel wrapped in EditResult for a homework-class id. Unlike
        // getHomework, no timeStamp is filled in.
        Observable<EditResult<HomeworkModel>> obj = homeworkInterface.getHomeworkStatus(App.userModel.getToken(),
                homeworkClassId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取弟子作业知识点分析
     */
    public Subscription getKnownledgeAnalyze(String gradeId, String termId, String subjectId, String versionId, final String classId,
                                             String academicYearId, String classTermId, Subscriber<KnowledgePointAnalysis> subscriber) {
        // No argument is normalised here. Unlike getHomeworkData, an empty string is sent as an
        // empty parameter, while only a null value is left out. classId is final but passed like
        // the rest.
        Observable<KnowledgePointAnalysis> obj = homeworkInterface.getKnownledgeAnalyze(App.userModel.getToken(),
                gradeId, termId, subjectId, versionId, classId, academicYearId, classTermId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }

    /**
     * 获取班级作业知识点分析
     */
    public Subscription getClassKnownledgeAnalyze(String categoryId, String classId, String gradeId, String termId,
                                                  String versionId, String subjectId, String academicYearId, String classTermId,
                                                  Subscriber<List<ClassKnowledgeAnalysis>> subscriber) {
        // Only categoryId, academicYearId and classTermId are turned from empty into null and so
        // omitted.
        categoryId = TextUtils.isEmpty(categoryId) ? null : categoryId;
        academicYearId = TextUtils.isEmpty(academicYearId) ? null : academicYearId;
        classTermId = TextUtils.isEmpty(classTermId) ? null : classTermId;
        // classId, gradeId, termId, versionId and subjectId pass through unchanged, so an empty
        // string for any of them reaches the server as an empty query value.
        Observable<List<ClassKnowledgeAnalysis>> obj = homeworkInterface.getClassKnownledgeAnalyze(App.userModel.getToken(),
                categoryId, classId, gradeId, termId, versionId, subjectId, academicYearId, classTermId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取拍照上传作业
     *
     * @param homeworkClassId
     * @param stuId
     * @param subscriber
     */
    public Subscription getStudentHomeworkPic(String homeworkClassId, String stuId,
                                              Subscriber<EditResult<List<HomeworkAllPicSubmitRecord>>> subscriber) {
        // stuId goes out under the query name studentId. The records arrive as a list inside
        // EditResult.
        Observable<EditResult<List<HomeworkAllPicSubmitRecord>>> obj = homeworkInterface.getStudentHomeworkPic(App.userModel.getToken(),
                homeworkClassId, stuId);
        Subscription subscription = obj.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 批改拍照上传作业，并上传
     *
     * @param resultJson
     * @param subscriber
     */
    public Subscription correctHomeworkPic(String resultJson, Subscriber<EditResult> subscriber) {
        // The whole correction result travels as one resultJson form field. This method neither
        // builds nor checks that JSON, so the caller must supply it complete.
        Observable<EditResult> obj = homeworkInterface.correctHomeworkPic(App.userModel.getToken(), resultJson);
        Subscription subscription = obj.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 修改拍照上传作业状态
     *
     * @param homeworkClassId
     * @param studentId
     * @param status
     * @param subscriber
     */
    public Subscription correctHomeworkPicStatus(String homeworkClassId, String studentId, String status,
                                                 Subscriber<EditResult> subscriber) {
        // status is a String form field. The code is posted as text exactly as passed, with no
        // check that it is one of the values the interface lists.
        Observable<EditResult> obj = homeworkInterface.correctHomeworkPicStatus(App.userModel.getToken(),
                homeworkClassId, studentId, status);
        Subscription subscription = obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    public Subscription getAllAcademicYearCalendar(Subscriber<EditResult<List<AcademicYear>>> subscriber) {
        // Takes no filter at all: the token header is the only input, and the server returns every
        // academic year's calendar.
        Observable<EditResult<List<AcademicYear>>> obj = homeworkInterface.getAllAcademicYearCalendar(App.userModel.getToken());
        Subscription subscription = obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * 查询学生所在班级
     *
     * @param academicYearId
     * @param subjectId      ：查询条件
     * @param current        ：1:本学期  0:下学期 <br>
     *                       由获取当前学年信息得到
     * @param subscriber
     */
    public Subscription getUserClasses(String academicYearId, String subjectId,
                                       String current, Subscriber<List<ClassPojo>> subscriber) {

        academicYearId = TextUtils.isEmpty(academicYearId) ? null : academicYearId;
        subjectId = TextUtils.isEmpty(subjectId) ? null : subjectId;
        // current is emptied to null like the other two filters, and is then sent under the query
        // name term.
        current = TextUtils.isEmpty(current) ? null : current;

        // Uses App.getUserId_2() for userId, whereas getHomeworkData puts
        // App.userModel.getUserId() in its path.
        Observable<List<ClassPojo>> obj = homeworkInterface.getUserClasses(App.userModel.getToken(),
                App.getUserId_2(), academicYearId, subjectId, current);

        Subscription subscription = obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;


    }

    /**
     * 获取布置作业情况
     *
     * @param homeworkClassId
     * @param subscriber
     */
    public Subscription getHomeworkDetail(String homeworkClassId, Subscriber<HomeworkPojo> subscriber) {
        // The result is the published homework detail itself, with no EditResult wrapper, and it
        // goes to the subscriber as is.
        Observable<HomeworkPojo> obj = homeworkInterface.getHomeworkDetail(App.userModel.getToken(),
                homeworkClassId);
        Subscription subscription = obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取考点分析
     */
    public Subscription getExaminationPointAnalyze(String academicYearId, String gradeId,
                                                   String classId, String subjectId, Subscriber<List<JyeooExamPointAnalysis>> subscriber) {
        // academicYearId is sent as the parentNo query and gradeId as the subject query, following
        // the interface's parameter annotations, not their Java names.
        academicYearId = TextUtils.isEmpty(academicYearId) ? null : academicYearId;
        gradeId = TextUtils.isEmpty(gradeId) ? null : gradeId;
        // classId and subjectId are both normalised on this single line, with the same
        // empty-to-null rule.
        classId = TextUtils.isEmpty(classId) ? null : classId;        subjectId = TextUtils.isEmpty(subjectId) ? null : subjectId;

        // The trailing null fills the studentId query, so this method never sends a student
        // filter.
        Observable<List<JyeooExamPointAnalysis>> obj = homeworkInterface.getExaminationPointAnalyze(App.userModel.getToken(),
                academicYearId, gradeId, classId, subjectId, null);
        Subscription subscription = obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取所有校准的题目
     *
     * @param homeworkClassId
     * @param studentId
     * @param subscriber
     */
    public Subscription getStuCalibQuestionDetail(String homeworkClassId, String studentId,
                                                  Subscriber<EditResult<List<StuCalibQuestionDetail>>> subscriber) {
        // Calls the same getStuQuestionAnswerResult path as getStuQuestionAnswerResult further
        // down. The body is read as StuCalibQuestionDetail items instead of
        // CorrectResultV2StuQueBean items.
        Observable<EditResult<List<StuCalibQuestionDetail>>> obj = homeworkInterface.getStuCalibQuestionDetail(
                App.userModel.getToken(), homeworkClassId, studentId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取单个校准的题目及答案
     */
    public Subscription getCalibQuestionDetail(String homeworkClassId,
                                               String studentId, String questionId, Subscriber<EditResult<String>> subscriber) {
        // The body is typed EditResult<String>, so the question and the student's answer come back
        // as text that the caller must parse.
        Observable<EditResult<String>> obj = homeworkInterface.getCalibQuestionDetail(
                App.userModel.getToken(), homeworkClassId, studentId, questionId);
        Subscription subscription = obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * 删除试题解析 （教师）
     */
    public Subscription deleteExplanation(String explanationId, Subscriber<EditResult> subscriber) {
        // Posts only the explanation id. The raw EditResult goes to the subscriber unchecked.
        Observable<EditResult> obj = homeworkInterface.deleteExplanation(
                App.userModel.getToken(), explanationId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取老师评语信息
     *
     * @param academicYearId
     * @param subscriber
     */
    public Subscription getTeacherRemarks(String academicYearId, String t, Subscriber<TeacherRemarkPojo> subscriber) {
        // t is sent as the term query next to academicYearId. The result is a TeacherRemarkPojo
        // without an EditResult wrapper.
        Observable<TeacherRemarkPojo> obj = homeworkInterface.getTeacherRemarks(App.userModel.getToken(),
                academicYearId, t);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取班主任对学生评语信息
     * <p/>
     *
     * @param academicYearId
     * @param classId
     * @param subscriber
     */
    public Subscription getClassTeacherRemarks(String academicYearId, String term, String classId,
                                               Subscriber<ClassTeacherRemarkPojo> subscriber) {
        // term follows academicYearId and classId comes last, in the same order as the interface's
        // query parameters.
        Observable<ClassTeacherRemarkPojo> obj = homeworkInterface.getClassTeacherRemarks(App.userModel.getToken(),
                academicYearId, term, classId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取当前学年
     *
     * @param subscriber
     */
    public Subscription getCurrentAcademicYear(Subscriber<EditResult<CurrentAcademicYear>> subscriber) {
        // Sent as a POST with no form body, so only the token header identifies the request.
        Observable<EditResult<CurrentAcademicYear>> obj = homeworkInterface.getCurrentAcademicYear(App.userModel.getToken());
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 作业日报
     *
     * @param subscriber
     */
    public Subscription getHomeworkDayReport(String d, Subscriber<EditResult<List<DayReportPojo>>> subscriber) {
        // d is sent as the date query in whatever format the caller built it, and
        // App.getUserId_2() is added as userId.
        Observable<EditResult<List<DayReportPojo>>> obj = homeworkInterface.getHomeworkDayReport(App.userModel.getToken(),
                d, App.getUserId_2());
        Subscription subscription = obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        return subscription;
    }
    /**
     * 班级评价
     * @param subscriber
     */
    public Subscription getHomeworkClassEvaluate(String homeworkClassId, Subscriber<List<HomeworkEvaluate>> subscriber){
        // Returns the bare evaluation list for one homework-class id, with no EditResult wrapper.
        Observable<List<HomeworkEvaluate>> obj = homeworkInterface.getHomeworkClassEvaluate(App.userModel.getToken(),
                homeworkClassId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 个人评价
     * @param subscriber
     */
    public Subscription getStudentEvaluate(String homeworkClassId, String studentId, Subscriber<List<StudentEvaluate>> subscriber){
        // Adds studentId to the homework-class id so that a single student's evaluations come
        // back.
        Observable<List<StudentEvaluate>> obj = homeworkInterface.getStudentEvaluate(App.userModel.getToken(),
                homeworkClassId,studentId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 教师评价班级作业or个人
     * @param subscriber
     */
    public Subscription uploadTeacherEvaluate(String homeworkClassId, String studentId,String evaluates, Subscriber<EditResult<String>> subscriber){
        // homeworkClassId, studentId and evaluates are form fields. A null studentId is left out
        // of the body, because Retrofit skips null fields, so the request then carries only the
        // homework-class id and the evaluations.
        Observable<EditResult<String>> obj = homeworkInterface.uploadTeacherEvaluate(App.userModel.getToken(),
                homeworkClassId,studentId,evaluates);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 得到班级正确率
     * @param homeworkClassId
     * @param subscriber
     * @return
     */
    public Subscription getHomeworkClassDiffScore(String homeworkClassId,
                                                  Subscriber<CorrectResultV2Diff> subscriber){
        // Keyed by homeworkClassId, so the scores cover one class's sitting of the homework.
        Observable<CorrectResultV2Diff> obj = homeworkInterface.getHomeworkClassDiffScore(App.userModel.getToken(),
                homeworkClassId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 得到年级正确率
     * @param homeworkId
     * @param subscriber
     * @return
     */
    public Subscription getHomeworkGradeDiffScore(String homeworkId,
                                                  Subscriber<CorrectResultV2Diff> subscriber){
        // Keyed by homeworkId instead, so the scores span every class that got the same homework.
        // The result type is the same CorrectResultV2Diff.
        Observable<CorrectResultV2Diff> obj = homeworkInterface.getHomeworkGradeDiffScore(App.userModel.getToken(),
                homeworkId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 得到学生作业批改对比页面
     * @param homeworkId
     * @param subscriber
     * @return
     */
    public Subscription getHomeworkAnalyse(String homeworkId,
                                           Subscriber<EditResult<CorrectResultV2PagerAnalysis>> subscriber){
        // Keyed by homeworkId, with the analysis wrapped in EditResult, unlike the two score calls
        // above.
        Observable<EditResult<CorrectResultV2PagerAnalysis>> obj = homeworkInterface.getHomeworkAnalyse(App.userModel.getToken(),
                homeworkId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 得到分学生 答卷信息和批改结果
     * @param homeworkClassId
     * @param subscriber
     * @return
     */
    public Subscription getPaperAndResultTeaByStu(String homeworkClassId,boolean isStuVersion,
                                                  Subscriber<CorrectResultV2StuMode> subscriber){
        // isStuVersion is sent as the simpleMode query, written as true or false.
        Observable<CorrectResultV2StuMode> obj = homeworkInterface.getPaperAndResultTeaByStu(App.userModel.getToken(),
                homeworkClassId,isStuVersion);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 得到分题 答卷信息和批改结果
     * @param homeworkClassId
     * @param subscriber
     * @return
     */
    public Subscription getPaperAndResultTeaByQue(String homeworkClassId,
                                                  Subscriber<CorrectResultV2QueMode> subscriber){
        // Same homework-class key as the per-student call above, but the result groups answers and
        // marks per question.
        Observable<CorrectResultV2QueMode> obj = homeworkInterface.getPaperAndResultTeaByQue(App.userModel.getToken(),
                homeworkClassId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * /homework/getStuQuestionAnswerResult
     * 获取学生的答题卡信息即批改信息
     * @param homeworkClassId
     * @param studentId
     * @param subscriber
     * @return
     */
    public  Subscription getStuQuestionAnswerResult(String homeworkClassId, String studentId,
                                                    Subscriber<EditResult<List<CorrectResultV2StuQueBean>>>subscriber ){
        // Calls the path that getStuCalibQuestionDetail also uses, reading the list as
        // CorrectResultV2StuQueBean items.
        Observable<EditResult<List<CorrectResultV2StuQueBean>>> obj = homeworkInterface.getStuQuestionAnswerResult(App.userModel.getToken(),
                homeworkClassId,studentId);
        Subscription subscription=obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;

    }
    /**
     * /homeworkReport/getHomeworkNeedCaredQuestionList
     * 获取指标题目信息
     * @param homeworkClassId
     * @param subscriber
     * @return
     */
    public Subscription getDayReportQuestionsByType
    (String homeworkClassId,int type, Subscriber<EditResult<List<DayReportQuestion>>> subscriber) {
        // type is an int query and is always sent. The interface lists the accepted codes.
        Observable<EditResult<List<DayReportQuestion>>> obj = homeworkInterface.getDayReportQuestionsByType(App.userModel.getToken(),
                homeworkClassId, type);
        Subscription subscription=obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }


    /**
     * 获取学生和该题目的批改结果
     * @param homeworkClassId
     * @param questionId
     * @param callBack
     */
    public Subscription getQuestionStuAnswerDetail(String homeworkClassId,String questionId,
                                                  int order, Subscriber<QuestionExamPaperAndAnswerBase> callBack){
        // order is an int query and is always sent, zero included, together with the
        // homework-class and question ids.
        Observable<QuestionExamPaperAndAnswerBase> objectObservable = homeworkInterface.getQuestionStuAnswerDetail(
                App.userModel.getToken(), homeworkClassId, questionId,order);
        Subscription subscription = objectObservable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
        return subscription;
    }

    /**
     * 获取所有已批改学生和该题目的批改结果
     * @param questionId
     * @param callBack
     */
    public Subscription getQuestionAllStuAnswerDetail(String questionId,
                                                       Subscriber<QuestionExamPaperAndAnswerBase> callBack){
        // Only questionId identifies the request. No homework-class id is sent, unlike
        // getQuestionStuAnswerDetail.
        Observable<QuestionExamPaperAndAnswerBase> objectObservable = homeworkInterface.getQuestionAllStuAnswerDetail(
                App.userModel.getToken(), questionId);
        Subscription subscription = objectObservable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
        return subscription;
    }

    /**
     * 添加上传记录
     * @param packageUrl
     * @param packageSize
     * @param pageCount
     * @param scanStartTime
     * @param scanEndTime
     * @param uploadStartTime
     * @param uploadEndTime
     * @param subscriber
     * @return
     */
    public Subscription addUploadRecord(String packageUrl, String packageSize, int pageCount
            , String scanStartTime, String scanEndTime, String uploadStartTime, String uploadEndTime,
                                        Subscriber<EditResult<String>> subscriber) {
        // Posts eight form fields: App.getUserId_2() as userId, then the package URL and size, the
        // page count and four time strings, all passed through unchanged.
        Observable<EditResult<String>> obj = homeworkInterface.addUploadRecord(App.userModel.getToken(), App.getUserId_2(),
                packageUrl, packageSize, pageCount, scanStartTime, scanEndTime, uploadStartTime, uploadEndTime);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }
    /**
     * 成绩卡概况
     * @param subscriber
     * @return
     */
    public Subscription getScorecardUploadOverview(Subscriber<EditResult<TermUploadOverview>> subscriber){
        // The only input besides the token is App.getUserId_2(), so the overview always concerns
        // the logged-in user.
        Observable<EditResult<TermUploadOverview>> obj = homeworkInterface.getScorecardUploadOverview(App.userModel.getToken(), App.getUserId_2());
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }
    /**
     * 获取上传成绩页信息
     * @param pageNo
     * @param pageSize
     * @param orderBy
     * @param orderType
     * @param subscriber
     */
    public Subscription getUploadRecordPage(int pageNo, int pageSize, int orderBy, int orderType,
                                            Subscriber<Page<UploadHistory>> subscriber){
        // The four paging and sorting ints always go out as query values. The result is a Page of
        // UploadHistory rather than an EditResult.
        Observable<Page<UploadHistory>> obj = homeworkInterface.getUploadRecordPage(App.userModel.getToken(),
                App.getUserId_2(), pageNo, pageSize, orderBy,orderType);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 获取成绩卡明细
     * @param recordId
     * @param subscriber
     */
    public Subscription getUploadRecordDetail(String recordId,Subscriber<EditResult<UploadHistory>> subscriber){
        // Fetches one upload record by recordId, wrapped in EditResult.
        Observable<EditResult<UploadHistory>> obj = homeworkInterface.getUploadRecordDetail(App.userModel.getToken(),
                recordId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }

    /**
     * 获取批阅任务
     * @param subscriber
     * @return
     */
    public Subscription getExamCorrectTasks(Subscriber<EditResult<List<ExamCorrectTask>>> subscriber){
        // Lists the marking tasks of the logged-in user, identified by App.getUserId_2().
        Observable<EditResult<List<ExamCorrectTask>>> obj = homeworkInterface.getExamCorrectTasks(App.userModel.getToken(),
                App.getUserId_2());
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 获取试题批阅任务详情
     * @param homeworkId
     * @param subscriber
     * @return
     */
    public Subscription getExamCorrectTaskDetails(String homeworkId,Subscriber<EditResult<List<ExamCorrectTaskDetail>>> subscriber){
        // Passes the logged-in user and homeworkId to get the per-question task details for one
        // exam.
        Observable<EditResult<List<ExamCorrectTaskDetail>>> obj = homeworkInterface.getExamCorrectTaskDetails(App.userModel.getToken(),
                App.getUserId_2(), homeworkId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 获取老师的题目列表需要批改
     * @param homeworkId
     * @param subscriber
     * @return
     */
    public Subscription getTeacherCorrectQuestionList(String homeworkId,
                                                      Subscriber<EditResult<List<ExamNeedCorrectQuestion>>> subscriber){
        // App.getUserId_2() fills the teacherId query, so the question list is always the
        // logged-in teacher's own.
        Observable<EditResult<List<ExamNeedCorrectQuestion>>> obj = homeworkInterface.getTeacherCorrectQuestionList(App.userModel.getToken(),
                App.getUserId_2(), homeworkId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 获取题目学生批改进度
     * @param inspectionId
     * @param subscriber
     * @return
     */
    public Subscription getQuestionCorrectProgress(String inspectionId,
                                                   Subscriber<EditResult<List<ExamCorrectStudent>>> subscriber){
        // inspectionId is the only key. The progress comes back as ExamCorrectStudent entries, the
        // same type that submitCorrectInfo later posts.
        Observable<EditResult<List<ExamCorrectStudent>>> obj = homeworkInterface.getQuestionCorrectProgress(App.userModel.getToken(),
                inspectionId);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 获取题目分页数据
     * @param inspectionId
     * @param pageNo
     * @param pageSize
     * @param flag 0 -- 已批阅 1--未批阅 2--全部
     * @param subscriber
     * @return
     */
    public Subscription getQuestionCorrectPage(String inspectionId, int pageNo, int pageSize,int flag,
                                               Subscriber<EditResult<ExamCorrectPage>> subscriber){
        // pageNo, pageSize and flag are ints, so they are always sent. flag chooses between
        // marked, unmarked and all students.
        Observable<EditResult<ExamCorrectPage>> obj = homeworkInterface.getQuestionCorrectPage(App.userModel.getToken(),
                inspectionId, pageNo, pageSize, flag);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 提交学生批阅结果
     * @param inspectionId
     * @param students
     * @param subscriber
     * @return
     */
    public Subscription submitCorrectInfo(String inspectionId, List<ExamCorrectStudent> students,
                                          Subscriber<EditResult<String>> subscriber){
        // Stays "" when students is null or empty, so the request still goes out, with an empty
        // stuAnswerInfo field.
        String answerInfo = "";
        if(students!=null&&students.size()>0){

            GsonBuilder gb = new GsonBuilder();

            // Only fields of ExamCorrectStudent that carry the @Expose annotation are written,
            // which keeps every other field out of the posted JSON.
            Gson gson = gb.excludeFieldsWithoutExposeAnnotation().create();

            // The anonymous TypeToken subclass keeps the generic type List<ExamCorrectStudent>
            // available at runtime. Gson then serialises the list by its declared element type.
            answerInfo=gson.toJson(students,new TypeToken<List<ExamCorrectStudent>>() {}.getType());
        }
        // Logs the exact string that will be posted, including the empty case.
        Logger.i("Exam Correct :",answerInfo);
        Observable<EditResult<String>> obj = homeworkInterface.submitCorrectInfo(App.userModel.getToken(),
                inspectionId,answerInfo);
        Subscription subscription = obj.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 获取老师的题目剩余批阅人数
     * @param homeworkId
     * @param questionId
     * @param subscriber
     * @return
     */
    public Subscription getQuestionLeftTaskNum(String homeworkId,String questionId,
                                               Subscriber<EditResult<Integer>> subscriber){
        // The count arrives as EditResult<Integer>, so the number has to be read out of the
        // wrapper.
        Observable<EditResult<Integer>> obj = homeworkInterface.getQuestionLeftTaskNum(App.userModel.getToken(),
                homeworkId,questionId);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }
    /**
     * 获取单题可继续批阅的老师
     * @param homeworkId
     * @param questionId
     * @param subscriber
     * @return
     */
    public Subscription getSingleQuestionTeacherNum(String homeworkId, String questionId,
                                                    Subscriber<EditResult<List<ContinueCorrectTeacher>>> subscriber){
        // The logged-in user is appended as teacherId, after homeworkId and questionId.
        Observable<EditResult<List<ContinueCorrectTeacher>>> obj = homeworkInterface.getSingleQuestionTeacherNum(App.userModel.getToken(),
                homeworkId, questionId, App.getUserId_2());
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }

    /**
     * 申请继续批阅
     * @param homeworkId
     * @param questionId
     * @param number
     * @param subscriber
     * @return
     */
    public Subscription continueCorrectExamination(String homeworkId,String questionId ,int number,
                                                   Subscriber<EditResult<String>> subscriber){
        // The logged-in user goes in userId, and number, an int, is always posted.
        Observable<EditResult<String>> obj = homeworkInterface.continueCorrectExamination(App.userModel.getToken(),
                App.getUserId_2(),homeworkId,questionId, number);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }
    /**
     * 分配老师任务
     * @param homeworkId
     * @param questionId
     * @param taskJson
     * @param subscriber
     * @return
     */
    public Subscription continueCorrectOtherTeacherTask(String homeworkId,String questionId,String taskJson,
                                                   Subscriber<EditResult<String>> subscriber){
        // taskJson is posted exactly as given. Unlike submitCorrectInfo, this method does not
        // build the JSON itself. The logged-in user is sent as teacherId.
        Observable<EditResult<String>> obj = homeworkInterface.continueCorrectOtherTeacherTask(App.userModel.getToken(),
                homeworkId,questionId,App.getUserId_2(),taskJson);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }
    /**
     * 获取未分配批阅任务
     * @param homeworkId
     * @param subscriber
     * @return
     */
    public Subscription getCorrectTaskNotBelongToTea(String homeworkId,
                                                     Subscriber<EditResult<List<ExamNeedCorrectQuestion>>> subscriber){

        // The logged-in user fills teacherId, so the tasks returned are those not yet given to
        // this teacher.
        Observable<EditResult<List<ExamNeedCorrectQuestion>>> obj = homeworkInterface.getCorrectTaskNotBelongToTea(App.userModel.getToken(),
                App.getUserId_2(),homeworkId);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }
    /**
     * 获取已分配批阅任务
     * @param homeworkId
     * @param teacherId 分配给的老师 ID
     * @param subscriber
     * @return
     */
    public Subscription getCorrectTaskBelongToTea(String homeworkId,String teacherId,
                                                  Subscriber<EditResult<List<ExamNeedCorrectQuestion>>> subscriber){

        // teacherId is passed before homeworkId, the reverse of this method's own parameters, to
        // match the interface. Here teacherId is the caller's argument, not the logged-in user.
        Observable<EditResult<List<ExamNeedCorrectQuestion>>> obj = homeworkInterface.getCorrectTaskBelongToTea(App.userModel.getToken(),
                teacherId,homeworkId);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }
    /**
     * 获取该学生改题目的老师列表
     * @param homeworkId
     * @param subscriber
     * @return
     */
    public Subscription getExamCorrectTeacher(String homeworkId,
          Subscriber<EditResult<List<ContinueCorrectTeacher>>> subscriber){
        // The logged-in user goes in the userId query together with homeworkId.
        Observable<EditResult<List<ContinueCorrectTeacher>>> obj =
                homeworkInterface.getExamCorrectTeacher(App.userModel.getToken(),App.getUserId_2(),homeworkId);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }
    /**
     * 观察者一次性请求 完成接下来的任务
     * @param homeworkId
     * @param targetTeacherId
     * @param questionJson
     * @param subscriber
     * @return
     */
    public Subscription continueCorrect(String homeworkId,String targetTeacherId,String questionJson,
                                               final Subscriber<EditResult<String>> subscriber){
        // The logged-in user goes in the teacherId form field and the caller's targetTeacherId
        // follows. questionJson is posted unchanged.
        Observable<EditResult<String>> obj = homeworkInterface.continueCorrect(App.userModel.getToken(),App.getUserId_2(),targetTeacherId,homeworkId
                ,questionJson);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 获取升学情况
     *
     */
    public Subscription getPromotionInfos(String schoolId,
                                   Subscriber<EditResult<List<PromotionColumnInfo>>> subscriber){
        // schoolId comes from the caller here, whereas getGradeAndTerm reads it from the logged-in
        // user.
        Observable<EditResult<List<PromotionColumnInfo>>> obj = homeworkInterface.getPromotionInfos(App.userModel.getToken(),
                schoolId);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * des_:   获取首页试题分析所需班级
     * param_: [academicYearId]
     *
     */
    public Subscription getUserSubjectWithClass(String year_d,
                                         Subscriber<EditResult<List<SubjectPojo>>> subscriber) {

        // year_d is sent as academicYearId, and the logged-in user as userId.
        Observable<EditResult<List<SubjectPojo>>> obj =
                homeworkInterface.getUserSubjectWithClass(App.userModel.getToken(), App.getUserId_2(), year_d);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * des_:  获取查学去练历史列表
     *
     * param_: [subjectId, startDate, endDate, query]
     */
    public Subscription getStrengthenPaperList(String subjectId, String startDate,
                                        String endDate, int query,
                                        Subscriber<EditResult<List<IncreaseTrainingPaper>>> subscriber) {
        // The int query is sent under the name type. The dates are passed as strings exactly as
        // given.
        Observable<EditResult<List<IncreaseTrainingPaper>>> obj =
                homeworkInterface.getStrengthenPaperList(App.userModel.getToken(), subjectId, startDate, endDate, query);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }
    /**
     * des_:  获取查学去练历史明细
     *
     * param_: [paperId]
     *
     */
    public Subscription getPaperHomeworkDetail(String paperId,
                                                Subscriber<EditResult<List<IncreaseTrainingPaperMatrail>>> subscriber){
        // Only paperId identifies the request. The details come back as a list inside EditResult.
        Observable<EditResult<List<IncreaseTrainingPaperMatrail>>> obj =
                homeworkInterface.getPaperHomeworkDetail(App.userModel.getToken(), paperId);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * des_: 修改续卷
     * param_: [paperDetailId, classId, appendNum, minRate, maxRate]
     */
    public Subscription updateStrengthenPaper(String paperDetailId, String classId, int appendNum,
                                                       int minRate, int maxRate,
                                        Subscriber<EditResult<String>> subscriber){
        // paperDetailId and classId are strings, and the three ints are always posted, zero
        // included, with no check that minRate is below maxRate.
        Observable<EditResult<String>> obj =
                homeworkInterface.updateStrengthenPaper(App.userModel.getToken(),
                        paperDetailId, classId, appendNum, minRate, maxRate);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * des_: 获取升学统计
     * param_: []
     */
    public Subscription getStrengthenPaperBaseStaInfo(Subscriber<EditResult<IncPromotionColumnInfo>> subscriber){
        // Needs nothing but the token header.
        Observable<EditResult<IncPromotionColumnInfo>> obj =
                homeworkInterface.getStrengthenPaperBaseStaInfo(App.userModel.getToken());
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 获取试卷题目评阅请求的数量
     * @param exampaperId
     * @param subscriber
     * @return
     */
    public Subscription getExaminationPaperRequestSta(String exampaperId,
                                                      Subscriber<EditResult<ExamReviewSummaryResult>> subscriber){
        // exampaperId is the only query. The summary comes back inside EditResult.
        Observable<EditResult<ExamReviewSummaryResult>> obj =
                homeworkInterface.getExaminationPaperRequestSta(App.userModel.getToken(),exampaperId);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscription;
    }
    /**
     * 获取所有关于某一题目的评阅请求详情  有则 返回次题目ID 否则 返回次试卷ID
     * @param questionId
     * @param subscriber
     * @return
     */
    public Subscription getUserCommentInfo(String questionId,
                                           Subscriber<EditResult<List<ExamReviewMessageResult>>> subscriber){
        // questionId is the only query. The review messages arrive as a list inside EditResult.
        Observable<EditResult<List<ExamReviewMessageResult>>> obj =
                homeworkInterface.getUserCommentInfo(App.userModel.getToken(),questionId);
        Subscription subscription =
                obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        return subscription;
    }

    /**
     * Only the static reference is cleared. Any HomeworkService a caller still holds keeps its
     * interface proxy, and the next getInstance builds a new instance with a freshly built proxy.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    public interface HomeworkInterface {
        /**
         * 通过登陆的userid 获取作业
         */
        @GET("/server/getAssignedHomework/{userId}")
        Observable<Response<List<HomeworkModel>>> getStuHomework(@Header("token") String token, @Header("version") String v,
                                                                 @Path("userId") String stuId,
                                                                 @Query("startTime") String startTime, @Query("homeworkName") String s,
                                                                 @Query("subjectId") String subjectId, @Query("endTime") String endTime);

        /**
         * 上传N2纸笔作业答案
         *
         * @param answerResult
         * @param corrected_student
         * @param classId
         * @return
         */
        @FormUrlEncoded
        @POST("/homework/dpen_correct_result/upload")
        Observable<Response<EditResult<String>>> uploadN2PenCorrectResult(
                @Header("token") String token, @Field("answerList") String answerResult, @Field("stuIds") String corrected_student
                , @Field("classId") String classId);


        /**
         * 学生答案结果
         *
         * @param homeworkClassId
         * @param studentId
         * @return
         */
        @GET("/homework/getAnswer")
        Observable<Response<HomeworkAnswerSheetAnswerPojoList>> getStuAnswer(@Header("token") String token,
                                                                             @Query("homeworkClassId") String homeworkClassId, @Query("studentId") String studentId);

        /**
         * 获取学生做的试卷试题信息
         *
         * @param homeworkClassId
         * @param homeworkId
         * @param userId
         * @return
         */
        @GET("/exampaper/showStudentExamPaper")
        Observable<Response<StuExamPaper>> getStuExampaper(@Header("token") String token,
                                                           @Query("homeworkClassId") String homeworkClassId, @Query("homeworkId") String homeworkId
                , @Query("userId") String userId);

        /**
         * 获取作业需要批改错误的题目列表
         */
        @GET("homework/getHomeworkWrongQuestion")
        Observable<List<QuestionIndexPojo>> getNeedCorrectQuestions(@Header("token") String token,
                                                                    @Query("userId") String userId, @Query("homeworkClassId") String homeworkClassId);

        /**
         * 单个学生作答选择题上传
         *
         * @param userId
         * @param homeworkClassId
         * @param homeworkId
         * @param questionId
         * @param answer
         */
        @FormUrlEncoded
        @POST("/exampaper/answerChoice")
        Observable<Response<EditResult>> uploadSingleExampaperObjectiveAnswer(@Header("token") String token,
                                                                              @Field("userId") String userId, @Field("homeworkClassId") String homeworkClassId,
                                                                              @Field("homeworkId") String homeworkId, @Field("questionId") String questionId,
                                                                              @Field("answer") String answer);

        /**
         * 批量上传学生作答的图片
         *
         * @param studentAllAnswerImageList
         * @param answerList
         */
        @POST("/exampaper/uploadResult")
        @Multipart
        Observable<Response<EditListResult<String>>> uploadExampaperAll(@Header("token") String token,
                                                                        @Part MultipartBody.Part studentAllAnswerImageList, @Part("answerList")
                                                                                RequestBody answerList);

        /**
         * 上传作答图片
         * 上传学生填空试卷的所有答案
         *
         * @param studentAllFillAnswerImageList
         * @param userId
         * @param homeworkClassId
         * @param homeworkId
         * @param examPaperId
         */
        @POST("/exampaper/uploadFillSpaceTotalAnswer")
        @Multipart
        Observable<Response<EditResult>> uploadExampaperFillAnswer(@Header("token") String token,
                                                                   @Part MultipartBody.Part userId
                ,
                                                                   @Part MultipartBody.Part homeworkClassId
                ,
                                                                   @Part MultipartBody.Part homeworkId
                ,
                                                                   @Part MultipartBody.Part examPaperId, @Part MultipartBody.Part
                                                                           studentAllFillAnswerImageList);

        /**
         * 提交所有的答案
         *
         * @param userId
         * @param homeworkClassId
         * @param homeworkId
         */
        @FormUrlEncoded
        @POST("/homework/submitExamPaperHomework")
        Observable<Response<EditResult>> uploadExampaperAll(@Header("token") String token,
                                                            @Field("userId") String userId, @Field("homeworkClassId") String homeworkClassId,
                                                            @Field("homeworkId") String homeworkId);


        /**
         * 获取作业list（subjectId，classId,textbookId,materialId指定任一条
         *
         * @param createTime
         * @param classId
         * @param startTime
         * @param endTime
         * @param homeworkName
         * @param textbookId
         * @param materialId
         * @param limitCount
         * @param allCount
         * @param academicYearId
         * @param classTermId
         * @return
         */
        @GET("/server/getAssignedHomework/{userId}")
        Observable<List<HomeworkModel>> GetTeaHomeworkData(@Header("token") String token, @Path("userId") String userId,
                                                           @Query("unitName") String stringBuilder, @Query("subjectId") String subjectId, @Query
                                                                   ("courseName") String courseInfo,
                                                           @Query("createTime") String createTime, @Query("classId") String classId,
                                                           @Query("startTime") String startTime, @Query("endTime") String endTime, @Query
                                                                   ("homeworkName") String homeworkName, @Query("textbookId") String textbookId
                ,
                                                           @Query("materialId") String materialId, @Query("limitCount") int limitCount,
                                                           @Query("allCount") int allCount, @Query("academicYearId") String academicYearId
                ,
                                                           @Query("term") String classTermId);

        /**
         * 修改作业答案是否可见(教师)
         *
         * @param homeworkClassId
         * @param answerShowAble
         */
        @FormUrlEncoded
        @POST("/homework/update/answerShow")
        Observable<EditResult<String>> changeHomeworkAnswerShowAble(
                @Header("token") String token, @Field("homeworkClassId") String dHomeworkClassId,
                @Field("showAnswer") boolean answerShowAble);

        /**
         * 获取布置作业之前的预设值
         *
         * @param type 1：布置作业 2：提醒设置
         */
        @GET("/setting/getHomeworkSetting")
        Observable<AssignHomeworkSetting> getCorrectHabit(@Header("token") String token,
                                                          @Query("type") String type);

        /**
         * 保存布置作业之前的预设值(教师)
         *
         * @param type         1：布置作业 2：提醒设置
         * @param inputType    1：键盘 2：手写板
         * @param qrcodeMode   1：开启 0.：关闭
         * @param commentType  1：语音 2：文字 3：手写板
         * @param scoreMode    1：开启 0.：关闭
         * @return
         */
        @FormUrlEncoded
        @POST("/setting/updateHomeworkSetting")
        Observable<EditResult<String>> setCorrectHabit(@Header("token") String token,
                                                       @Field("type") String type, @Field("inputType") int inputType, @Field("qrcodeMode") int qrcodeMode
                , @Field("commentType") int commentType,
                                                       @Field("scoreMode") int scoreMode, @Field("showAnswerMode") int showAnswerMode);

        /**
         * 删除作业(教师)
         *
         * @param homeworkClassId
         */
        @FormUrlEncoded
        @POST("/homework/delHomeworkClass")
        Observable<EditResult<String>> deleteHomeworkById(@Header("token") String token,
                                                          @Field("homeworkClassId") String homeworkClassI);

        /**
         * 获取册次（年级+学期）
         *
         * @param schoolId
         * @param gradeId
         * @return
         */
        @GET("/grade/getGradeTerm")
        Observable<EditResult<List<GradeTermPojo>>> getGradeAndTerm(@Header("token") String token,
                                                                    @Query("schoolId") String schoolId, @Query("gradeId") String gradeId);

        /**
         * 作业状态
         *
         * @param homeworkClassId
         */
        @GET("/homework/getTeaHomeworkInfo")
        Observable<EditResult<HomeworkModel>> getHomeworkStatus(@Header("token") String token,
                                                                @Query("homeworkClassId") String homeworkClassI);

        /**
         * 获取专题列表
         *
         * @param gradeId
         * @param subjectId
         * @param term
         * @return
         */
        @GET("/material/getMaterialList")
        Observable<EditResult<List<MaterialSimplePojo>>> getMaterialList(@Header("token") String token,
                                                                         @Query("gradeId") String gradeId, @Query("subjectId") String subjectId,
                                                                         @Query("term") String term,
                                                                         @Query("userId") String userId);

        /**
         * 获取弟子作业知识点分析
         *
         * @param gradeId
         * @param termId
         * @param subjectId
         * @param versionId
         * @param classId
         * @param academicYearId
         * @param classTermId
         */
        @GET("/homeworkStatistic/getKnownledgeAnalyze")
        Observable<KnowledgePointAnalysis> getKnownledgeAnalyze(@Header("token") String token,
                                                                @Query("gradeId") String gradeId, @Query("termId") String termId, @Query("subjectId") String subjectId
                , @Query("versionId") String versionId,
                                                                @Query("classId") String classId, @Query("academicYearId") String academicYearId
                , @Query("classTermId") String classTermId);

        /**
         * 获取班级作业知识点分析(教师)
         *
         * @param categoryId 1：表示前10 的较差知识点，2：表示前10 的较差考点
         * @param classId
         * @param gradeId
         * @param termId
         * @param versionId
         * @param subjectId
         * @param academicYearId
         * @param classTermId
         * @return
         */
        @GET("/homeworkStatistic/getClassKnownledgeAnalyze")
        Observable<List<ClassKnowledgeAnalysis>> getClassKnownledgeAnalyze(@Header("token") String token,
                                                                           @Query("categoryId") String categoryId, @Query("classId") String classId, @Query
                                                                                   ("gradeId") String gradeId, @Query("termId") String termId
                ,
                                                                           @Query("versionId") String versionId, @Query("subjectId") String subjectId,
                                                                           @Query("academicYearId") String academicYearId, @Query("classTermId") String
                                                                                   classTermId);

        /**
         * 获取拍照上传作业
         *
         * @param homeworkClassId
         * @param stuId
         */
        @GET("/homework/getStudentHomeworkPic")
        Observable<EditResult<List<HomeworkAllPicSubmitRecord>>> getStudentHomeworkPic(@Header("token") String token,
                                                                                       @Query("homeworkClassId") String homeworkClassId, @Query("studentId") String
                                                                                               stuId);

        /**
         * 批改拍照上传作业
         *
         * @param resultJson
         */
        @POST("/homework/correctHomeworkPic")
        @FormUrlEncoded
        Observable<EditResult> correctHomeworkPic(@Header("token") String token, @Field
                ("resultJson") String resultJson);

        /**
         * 修改拍照上传作业状态
         *
         * @param homeworkClassId 作业班级关联id
         * @param studentId       学生id
         * @param status          状态：未交(0)，已交(1)，需重拍(2）
         */
        @FormUrlEncoded
        @POST("/homework/updateHomeworkPicStatus")
        Observable<EditResult> correctHomeworkPicStatus(@Header("token") String token,
                                                        @Field("homeworkClassId") String homeworkClassId,
                                                        @Field("studentId") String studentId,
                                                        @Field("status") String status);

        /**
         * 图片上传接口
         *
         * @param type 上传类型：1、试题图片上传；2、考号图片上传
         */
        @Multipart
        @POST("/uploadFile")
        Observable<EditResult> getUpfaileImage(@Header("token") String token,
                                               @Query("type") String type, @Part MultipartBody.Part part);

        /**
         * 获取所有学年学期的校历安排
         *
         * @return
         */
        @GET("/academicYearCalendar/getAllAcademicYearCalendar")
        Observable<EditResult<List<AcademicYear>>> getAllAcademicYearCalendar(@Header("token") String token);

        /**
         * 查询教师所在班级
         *
         * @param userId        ：用户id(教师i
         * @param academicYear ：学年id
         * @param term          ：1:本学期  0:下学期 <br></br> 由获取当前学年信息得到
         * @param subjectId     ：查询条件
         * @return
         */
        @GET("/class/getUserClass")
        Observable<List<ClassPojo>> getUserClasses(@Header("token") String token,
                                                   @Query("userId") String userId, @Query("academicYearId") String academicYear,
                                                   @Query("subjectId") String subjectId, @Query("term") String term);

        /**
         * 获取布置作业情况
         *
         * @param homeworkClassId
         * @return com.android.looedu.homework_lib.model.HomeworkPojo
         */
        @GET("/homework/getPublishHomeworkDetail")
        Observable<HomeworkPojo> getHomeworkDetail(@Header("token") String token,
                                                   @Query("homeworkClassId") String homeworkClassId);

        /**
         * 获取考点分析
         */
        @GET("/homeworkStatistic/getExaminationPointAnalyze")
        Observable<List<JyeooExamPointAnalysis>> getExaminationPointAnalyze(@Header("token") String token,
                                                                            @Query("parentNo") String academicYearId,
                                                                            @Query("subject") String gradeId, @Query("classId") String classId,
                                                                            @Query("subjectId") String subjectId, @Query("studentId") String studentId);

        /**
         * 获取所有校准的题目
         *
         * @param homeworkClassId
         * @param studentId
         */
        @GET("/homework/getStuQuestionAnswerResult")
        Observable<EditResult<List<StuCalibQuestionDetail>>> getStuCalibQuestionDetail(@Header("token") String token,
                                                                                       @Query("homeworkClassId") String homeworkClassId, @Query("studentId") String
                                                                                               studentId);

        /***
         * 获取单个校准的题目及答案
         * @param homeworkClassId
         * @param studentId
         * @param questionId
         * @return
         */
        @GET("/question/getQuestionDetailWithStuAnswer")
        Observable<EditResult<String>> getCalibQuestionDetail(
                @Header("token") String token, @Query("homeworkClassId") String homeworkClassId,
                @Query("studentId") String studentId, @Query("questionId") String questionId);

        /**
         * 删除试题解析（教师）
         *
         * @param explanationId
         * @return
         */
        @FormUrlEncoded
        @POST("/question/deleteExplanation")
        Observable<EditResult> deleteExplanation(@Header("token") String token,
                                                 @Field("explanationId") String explanationId);

        /**
         * 获取老师评语信息
         */
        @GET("/homeworkEvaluate/getTeacherClassEvaluateList")
        Observable<TeacherRemarkPojo> getTeacherRemarks(@Header("token") String token,
                                                        @Query("academicYearId") String academicYearId, @Query("term") String t);

        /**
         * 获取班主任对学生评语信息
         *
         * @param classId
         */
        @GET("/homeworkEvaluate/getOneClassEvaluateInfo")
        Observable<ClassTeacherRemarkPojo> getClassTeacherRemarks(@Header("token") String token,
                                                                  @Query("academicYearId") String academicYearId, @Query("term") String t,
                                                                  @Query("classId") String classId);

        /**
         * 获取当前学年学期信息
         */
        @POST("/academicYearCalendar/getCurrentAcademicYearInfo")
        Observable<EditResult<CurrentAcademicYear>> getCurrentAcademicYear(@Header("token") String token);

        /**
         * 作业日报
         *
         * @param date
         * @param userId
         * @return
         */
        @GET("/homeworkStatistic/getTeacherDayReport")
        Observable<EditResult<List<DayReportPojo>>> getHomeworkDayReport(@Header("token") String token, @Query("date") String
                date, @Query("userId") String userId);

        /**
         * 班级评价
         * @return
         */
        @GET("/homeworkEvaluate/getHomeworkClassEvaluateInfo")
        Observable<List<HomeworkEvaluate>> getHomeworkClassEvaluate(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId);

        /**
         * 个人评价
         * @return
         */
        @GET("/homeworkEvaluate/getStudentEvaluateInfo")
        Observable<List<StudentEvaluate>> getStudentEvaluate(@Header("token") String token,@Query("homeworkClassId") String homeworkClassId,
                                                             @Query("studentId") String studentId);

        /**
         * 教师为班级的评价
         * @return
         */
        @FormUrlEncoded
        @POST("/homeworkEvaluate/uploadTeacherEvaluate")
        Observable<EditResult<String>> uploadTeacherEvaluate(@Header("token") String token,@Field("homeworkClassId") String homeworkClassId,
                                                             @Field("studentId") String studentId,@Field("evaluates") String evaluates);

        /**
         * 班级分难度成绩
         * @param homeworkClassId
         * @return
         */
        @GET("/homeworkStatistic/getHomeworkClassDiffScore")
        Observable<CorrectResultV2Diff> getHomeworkClassDiffScore(@Header("token") String token,
                                                                  @Query("homeworkClassId") String homeworkClassId);
        /**
         * 年级分难度成绩
         * @param homeworkId
         * @return
         */
        @GET("/homeworkStatistic/getHomeworkGradeDiffScore")
        Observable<CorrectResultV2Diff> getHomeworkGradeDiffScore(@Header("token") String token,
                                                                  @Query("homeworkId") String homeworkId);
        /**
         * 学生作业批改对比页面
         * @param homeworkId
         * @return
         */
        @GET("/homeworkStatistic/getHomeworkAnalyse")
        Observable<EditResult<CorrectResultV2PagerAnalysis>> getHomeworkAnalyse(@Header("token") String token,
                                                                                @Query("homeworkId") String homeworkId);

        /**
         * 班级所有 分学生 答卷信息和批改结果
         * @param homeworkClassId
         * @return
         */
        @GET("/homeworkReport/getPaperAndResultTeaByStu")
        Observable<CorrectResultV2StuMode> getPaperAndResultTeaByStu(@Header("token") String token,
                                                                     @Query("homeworkClassId") String homeworkClassId,
                                                                     @Query("simpleMode") boolean simpleMode);
        /**
         * 班级所有 分题 答卷信息和批改结果
         * @param homeworkClassId
         * @return
         */
        @GET("/homeworkReport/getPaperAndResultTeaByQuestion")
        Observable<CorrectResultV2QueMode> getPaperAndResultTeaByQue(@Header("token") String token,
                                                                     @Query("homeworkClassId") String homeworkClassId);
        /**
         * 获取学生的答题卡信息即批改信息
         * @param homeworkClassId
         * @param studentId
         * @return
         */
        @GET("/homework/getStuQuestionAnswerResult")
        Observable<EditResult<List<CorrectResultV2StuQueBean>>> getStuQuestionAnswerResult(@Header("token") String token,
                                                                                           @Query("homeworkClassId") String homeworkClassId,
                                                                                           @Query("studentId") String studentId);

        /**
         * 获取指标题目信息
         * @param homeworkClassId 班级作业ID
         * @param type 1：未提交试题；2：未批改试题；3：客观题错误较多；4：主观题错误较多
         * @return
         */
        @GET("/homeworkReport/getHomeworkNeedCaredQuestionList")
        Observable<EditResult<List<DayReportQuestion>>> getDayReportQuestionsByType
        (@Header("token") String token,@Query("homeworkClassId")String homeworkClassId,
         @Query("type") int type);



        /**
         * 获取学生和该题目的批改结果
         * @param homeworkClassId
         * @param questionId
         * @param order
         * @return
         */
        @GET("homeworkReport/getQuestionStuAnswerDetail")
        Observable<QuestionExamPaperAndAnswerBase> getQuestionStuAnswerDetail(@Header("token")String token,
                                                                              @Query("homeworkClassId")String homeworkClassId,
                                                                             @Query("questionId")String questionId,
                                                                             @Query("order")int order);
        /**
         * 获取所有已批改学生和该题目的批改结果
         * @param questionId
         * @return
         */
        @GET("homeworkReport/getQuestionAllStuAnswerDetail")
        Observable<QuestionExamPaperAndAnswerBase> getQuestionAllStuAnswerDetail(@Header("token")String token,
                                                                   @Query("questionId")String questionId);

        /**
         * 添加上传记录
         * @param packageUrl
         * @param packageSize
         * @param pageCount
         * @param scanStartTime
         * @param scanEndTime
         * @param uploadStartTime
         * @param uploadEndTime
         * @return
         */
        @FormUrlEncoded
        @POST("/scannerMode/addUploadRecord")
        Observable<EditResult<String>> addUploadRecord(@Header("token") String token,
                                   @Field("userId") String userId,
                                   @Field("packageUrl") String packageUrl,
                                   @Field("packageSize") String packageSize,
                                   @Field("pageCount") int pageCount,
                                   @Field("scanStartTime") String scanStartTime,
                                   @Field("scanEndTime")  String scanEndTime,
                                   @Field("uploadStartTime") String uploadStartTime,
                                   @Field("uploadEndTime") String uploadEndTime);

        /**
         * 获取成绩卡上传概况
         * @param userId
         * @return
         */
        @GET("/staScoreCard/getTermUploadOverview")
        Observable<EditResult<TermUploadOverview>> getScorecardUploadOverview(@Header("token")String token,
                                                                              @Query("userId")String userId);

        /**
         * 获取上传成绩单历史记录列表
         * @param userId
         * @param pageNo
         * @param pageSize
         * @param orderBy
         * @param orderType
         * @return
         */
        @GET("/staScoreCard/getUploadRecordPage")
        Observable<Page<UploadHistory>> getUploadRecordPage(@Header("token")String token,
                                                            @Query("userId") String userId,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("orderBy") int orderBy,
                                                            @Query("orderType")int orderType);
        /**
         * 获取上传成绩单历史记录详情
         * @param recordId
         * @return
         */
        @GET("/staScoreCard/getUploadRecordDetail")
        Observable<EditResult<UploadHistory>> getUploadRecordDetail(@Header("token")String token,
                                                                    @Query("recordId") String recordId);
        /**
         * 获取批阅任务
         * @return
         */
        @GET("/examination/getTeacherReviewPaperInfo")
        Observable<EditResult<List<ExamCorrectTask>>> getExamCorrectTasks(@Header("token")String token,
                                                                          @Query("userId") String userId);
        /**
         * 试题批阅任务详情
         * @param userId
         * @param homeworkId
         * @return
         */
        @GET("/examination/getTeacherReviewPaperDetail")
        Observable<EditResult<List<ExamCorrectTaskDetail>>> getExamCorrectTaskDetails(@Header("token")String token,
                                                                                      @Query("userId") String userId,
                                                                                      @Query("homeworkId")String homeworkId);
        /**
         * 老师的题目列表需要批改
         * @param teacherId
         * @param homeworkId
         * @return
         */
        @GET("/examination/getTeacherCorrectQuestionList")
        Observable<EditResult<List<ExamNeedCorrectQuestion>>> getTeacherCorrectQuestionList(@Header("token")String token,
                                                                      @Query("teacherId") String teacherId,
                                                                      @Query("homeworkId")String homeworkId);

        /**
         * 获取题目批改进度
         * @param inspectionId itemId
         * @return
         */
        @GET("/examination/getQuestionCorrectProgress")
        Observable<EditResult<List<ExamCorrectStudent>>> getQuestionCorrectProgress(@Header("token")String token,
                                                                      @Query("inspectionId") String inspectionId);


        /**
         * 获取题目分页数据
         * @param inspectionId itemId
         * @param pageNo
         * @param pageSize
         * @param flag   0表示已批阅，1表示未批阅,2表示全部
         * @return
         */
        @GET("/examination/getQuestionCorrectPage")
        Observable<EditResult<ExamCorrectPage>> getQuestionCorrectPage(@Header("token")String token,
                                                                           @Query("inspectionId") String inspectionId,
                                                                           @Query("pageNo")int pageNo,
                                                                           @Query("pageSize") int pageSize,
                                                                           @Query("flag")int flag);

        /**
         * 提交学生批阅结果
         * @param inspectionId itemId
         * @param stuAnswerInfo json
         * @return
         */
        @FormUrlEncoded
        @POST("/examination/submitCorrectInfo")
        Observable<EditResult<String>> submitCorrectInfo(@Header("token")String token,
                                                       @Field("inspectionId") String inspectionId,
                                                       @Field("stuAnswerInfo")String stuAnswerInfo);
        /**
         * 获取老师的题目剩余批阅人数
         * @param homeworkId
         * @param questionId
         * @return
         */
        @GET("/examination/getQuestionLeftTaskNum")
        Observable<EditResult<Integer>> getQuestionLeftTaskNum(@Header("token")String token,
                                                             @Query("homeworkId") String homeworkId,
                                                             @Query("questionId")String questionId);
        /**
         * 获取单题可继续批阅的老师
         * @param homeworkId
         * @param questionId
         * @return
         */
        @GET("/examination/getSingleQuestionTeacherNum")
        Observable<EditResult<List<ContinueCorrectTeacher>>> getSingleQuestionTeacherNum(@Header("token")String token,
                                                                                @Query("homeworkId") String homeworkId,
                                                                                @Query("questionId")String questionId,
                                                                                @Query("teacherId")String teacherId);
        /**
         * 申请继续批阅
         * @return
         */
        @FormUrlEncoded
        @POST("/examination/continueCorrectExamination")
        Observable<EditResult<String>> continueCorrectExamination(@Header("token")String token,
                                                                 @Field("userId")String userId,
                                                                 @Field("homeworkId")String homeworkId,
                                                                 @Field("questionId")String questionId,
                                                                 @Field("number")int number);
        /**
         * 分配老师任务
         * @return
         */
        @FormUrlEncoded
        @POST("/examination/continueCorrectOtherTeacherTask")
        Observable<EditResult<String>> continueCorrectOtherTeacherTask(@Header("token")String token,
                                                                @Field("homeworkId")String homeworkId,
                                                                 @Field("questionId")String questionId,
                                                                  @Field("teacherId")String teacherId,
                                                                  @Field("taskJson") String taskJson);
        /**
         * 获取未分配批阅任务
         * @param homeworkId
         * @param teacherId
         * @return
         */
        @GET("/examination/getCorrectTaskNotBelongToTea")
        Observable<EditResult<List<ExamNeedCorrectQuestion>>> getCorrectTaskNotBelongToTea(@Header("token")String token,
                                                                                           @Query("teacherId")String teacherId,
                                                                                           @Query("homeworkId")String homeworkId);
        /**
         * 获取已分配批阅任务
         * @param homeworkId
         * @param teacherId
         * @return
         */
        @GET("/examination/getCorrectTaskBelongToTea")
        Observable<EditResult<List<ExamNeedCorrectQuestion>>> getCorrectTaskBelongToTea(@Header("token")String token,
                                                                                         @Query("teacherId")String teacherId,
                                                                                         @Query("homeworkId")String homeworkId);
        /**
         * 获取该学生改题目的老师列表
         * @param userId
         * @param homeworkId
         * @return
         */
        @GET("/examination/getExamCorrectTeacher")
        Observable<EditResult<List<ContinueCorrectTeacher>>> getExamCorrectTeacher(@Header("token")String token,
                                                                                  @Query("userId")String userId,
                                                                                  @Query("homeworkId")String homeworkId);
        /**
         * 观察者一次性请求 完成接下来的任务
         * @param homeworkId
         * @param userId
         * @param targetTeacherId
         * @param questionJson
         * @return
         */
        @FormUrlEncoded
        @POST("/examination/continueCorrect")
        Observable<EditResult<String>> continueCorrect(@Header("token")String token,
                                                             @Field("teacherId")String userId,
                                                       @Field("targetTeacherId")String targetTeacherId,
                                                       @Field("homeworkId")String homeworkId,
                                                       @Field("questionJson")String questionJson);

        /**
         * 获取升学统计
         * @param token
         * @param schoolId
         */
        @GET("/promotion/getPromotionColumnInfo")
        Observable<EditResult<List<PromotionColumnInfo>>>getPromotionInfos(@Header("token")String token,
                                                                           @Query("schoolId")String schoolId);
        /**
         * des_: 获取首页试题分析所需班级
         * @param userId
         * @param academicYearId
         * @return
         */
        @GET("/teacher/getUserSubjectWithClass")
        Observable<EditResult<List<SubjectPojo>>> getUserSubjectWithClass(@Header("token")String token,
                                                                          @Query("userId")String userId,
                                                                          @Query("academicYearId") String academicYearId);


        /**
         *  获取查学去练历史列表
         * @param token
         * @param subjectId
         * @param startDate
         * @param endDate
         * @param query
         * @return
         */
        @GET("/strengthenPaper/getStrengthenPaperList")
        Observable<EditResult<List<IncreaseTrainingPaper>>> getStrengthenPaperList(@Header("token")String token,
                                                                                   @Query("subjectId")String subjectId,
                                                                                   @Query("startDate")String startDate,
                                                                                   @Query("endDate")String endDate,
                                                                                   @Query("type")int query);

        /**
         *  获取查学去练历史明细
         * @param token
         * @param paperId
         * @return
         */
        @GET("/strengthenPaper/getPaperHomeworkDetail")
        Observable<EditResult<List<IncreaseTrainingPaperMatrail>>> getPaperHomeworkDetail(@Header("token")String token,
                                                                                   @Query("paperId")String paperId);

        /**
         *  修改续卷
         * @param token
         * @param paperDetailId
         * @param classId
         * @param append_int
         * @param minRate
         * @param maxRate
         * @return
         */
        @FormUrlEncoded
        @POST("/strengthenPaper/updateStrengthenPaper")
        Observable<EditResult<String>> updateStrengthenPaper(@Header("token")String token,
                                                             @Field("paperDetailId")String paperDetailId,
                                                             @Field("classId")String classId,
                                                             @Field("appendNum")int append_int,
                                                             @Field("minRate")int minRate,
                                                             @Field("maxRate")int maxRate);


        /**
         *  获取升学统计
         * @param token
         * @return
         */
        @GET("/strengthenPaper/getStrengthenPaperBaseStaInfo")
        Observable<EditResult<IncPromotionColumnInfo>> getStrengthenPaperBaseStaInfo(@Header("token")String token);

        /**
         *  获取试卷题目评阅请求的数量
         * @param token
         * @return
         */
        @GET("/question/getExaminationPaperRequestSta")
        Observable<EditResult<ExamReviewSummaryResult>> getExaminationPaperRequestSta(@Header("token")String token,
                                                                                      @Query("exampaperId")String exampaperId);

        /**
         * 获取所有关于某一题目的评阅请求详情  有则 返回次题目ID 否则 返回次试卷ID
         * @param token
         * @param questionId
         * @return
         */
        @GET("/question/getUserCommentInfo")
        Observable<EditResult<List<ExamReviewMessageResult>>> getUserCommentInfo(@Header("token")String token,
                                                                                 @Query("questionId")String questionId);

    }


}
