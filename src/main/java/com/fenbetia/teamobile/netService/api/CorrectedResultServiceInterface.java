/*
 * Declares the GET requests that feed the correction result pages: the paper with results grouped
 * by question or by student, the summary report, teachers' answer explanations for a question,
 * students' explanation records, answer papers and the subject's remark library. Every call
 * carries the token header and passes ids as query parameters, and the question number travels
 * under the key "order". Some methods wrap the payload in EditResult while others return the model
 * itself, so callers unwrap each according to its declared type. getSpeakResult and
 * getCheckResultQuesModel use the same endpoint, parameter and return type, so for one
 * homeworkClassId they send identical requests.
 */
package com.fenbetia.teamobile.netService.api;

import com.android.looedu.homework_lib.model.HomeworkCorrectResult;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.ExplanationCheckInfo;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByStu;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkReportResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getStuExplanationRecord is overloaded. One form finds records by homeworkClassId, questionId and
 * an int order, which Retrofit writes into the query as its string form. The other form takes a
 * single explanationId. Both yield the same EditResult list type.
 */
public interface CorrectedResultServiceInterface {
    //批改结果页面接口

    /**
     * @param homeWorkId homeworkClassId
     * @return 返回按题模式下的数据
     */
    @GET("/homework/getPaperAndResultTeaByQuestion")
    Observable<TeaExamPaperAndAnswerByQuestion> getCheckResultQuesModel(@Header("token") String token, @Query("homeworkClassId") String homeWorkId);

    /**
     * @param homeworkClassId homeworkClassId
     * @return 返回按人模式下的数据
     */
    @GET("/homework/getPaperAndResultTeaByStu")
    Observable<TeaExamPaperAndAnswerByStu> getCheckResultStuModel(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId);

    /**
     * @param homeworkClassId homeworkClassId
     * @return 获取双向细目表以及素养模型
     */
    @GET("/homework/getHomeworkSummaryReport")
    Observable<HomeworkReportResult> getHomeworkReport(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId);


    /**
     * @param homeworkClassId        homeworkClassId
     * @param questionId             questionId
     * @param originalquestionNumber 题号
     * @return 获取老师的答案讲解
     */
    @GET("/question/getQuestionExplanation")
    Observable<TeacherExplanationPojo> getQuestionExplanation(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId, @Query("order") String originalquestionNumber, @Query("questionId") String questionId);

    /**
     * @param originalquestionNumber 题号
     * @param questionId             questionId
     * @return 获取所有老师的答案讲解列表
     */
    @GET("/question/getQuestionExplanations")
    Observable<EditResult<List<TeacherExplanationPojo>>> getQuestionExplanations(@Header("token") String token, @Query("order") String originalquestionNumber, @Query("questionId") String questionId);

    /**
     * @param originalquestionNumber 题号
     * @param questionId             questionId
     * @param userId                 userId
     * @return 获取老师的答案讲解列表（含该用户的状态）
     */
    @GET("/question/getTeacherQuestionExplanationInQuestionModel")
    Observable<EditResult<List<TeacherExplanationPojo>>> getQuestionExplanationsWidthStatus(@Header("token") String token, @Query("order") String originalquestionNumber, @Query("questionId") String questionId, @Query("userId") String userId);


    /**
     * @param homeworkClassId 作业班级id
     * @return 获取语音讲评在客观题ppt里面的语音讲评
     */
    @GET("/homework/getPaperAndResultTeaByQuestion")
    Observable<TeaExamPaperAndAnswerByQuestion> getSpeakResult(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId);

    /**
     * @param homeworkClassId 作业班级id
     * @param questionId      题目id
     * @param order           questionNum题号
     * @return 获取批改的学生列表
     */
    @GET("/question/getStuExplanationRecordByQuestionIdAndOrder")
    Observable<EditResult<List<ExplanationCheckInfo>>> getStuExplanationRecord(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId,
                                                                               @Query("questionId") String questionId, @Query("order") int order);

    /**
     * @param token           token
     * @param explanationId   讲解记录id
     * @return 获取讲解的记录
     */
    @GET("/question/getStuExplanationRecord")
    Observable<EditResult<List<ExplanationCheckInfo>>> getStuExplanationRecord(@Header("token") String token, @Query("explanationId") String explanationId);

    /**
     * 批改讲评结果
     */
    @GET("homework/getAnswerPaper")
    Observable<EditResult> getBijipagerData(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId,
                                            @Query("homeworkId") String homeworkId, @Query("type") String type, @Query("studentId") String studentId);

    /**
     * Its path has no leading slash, so Retrofit resolves it against the base URL's full path,
     * while the slash-prefixed paths in this interface start from the host root. getBijipagerData
     * above is built the same way. The answer comes back as HomeworkCorrectResult without an
     * EditResult wrapper.
     */
    @GET("homework/getAnswer")
    Observable<HomeworkCorrectResult> getStupager(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId,
                                                  @Query("studentId") String studentId);

    /**
     * @param subjectId 科目id
     * @return 获取班级的表情库
     */
    @GET("/homework_remark/list")
    Observable<List<HomeworkRemarkPojo>> getRemarkData(@Header("token") String token, @Query("subjectId") String subjectId);

}
