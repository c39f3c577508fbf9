/*
 * Declares the requests behind homework correction: fetching submission status (all or by type),
 * submitted answer sheets and coded answer-sheet PDF info, uploading the teacher's correction XML
 * with an image, reading smart-pen point data, posting explanation media, listing published
 * classes and recent homework, saving step scores, and reading one student's answers and the
 * remark list. Each call sends the token header. Reads use query parameters, and writes use either
 * form fields or multipart parts. uploadCorrectVoice and uploadImage post the same fields to the
 * same endpoint, so the two requests differ only in the JSON passed as mediaJsonStr.
 */
package com.fenbetia.teamobile.netService.api;

import com.android.looedu.homework_lib.model.HomeworkClassSubmitStatusApp;
import com.android.looedu.homework_lib.model.HomeworkCorrectResult;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.model.HomeworkSubmitInfoPojo;
import com.android.looedu.homework_lib.netBase.EditListResult;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.DigitalPenData;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In upLoadCorrectedData the XML goes as the part named answerList, while the image is an unnamed
 * MultipartBody.Part. That part must carry its own form-data name and filename, because Retrofit
 * adds none for it. setStepScore sends districtId under the form key "order" and score as
 * "stepScore", so the server never sees the Java parameter names.
 */
public interface HomeworkCorrectServiceInterface {
    /**
     * 验证后去未检查和已检查的页面数据
     */
    @GET("/homework/getHomeworkClassSubmitStatusApp")
    Observable<HomeworkClassSubmitStatusApp> getHomeworkCorrectList(@Header("token") String toKen, @Query("homeworkClassId") String homeworkClassId);
    /**
     * 验证后去未检查和已检查的页面数据
     */
    @GET("/homework/getHomeworkClassSubmitStatusAppByType")
    Observable<HomeworkClassSubmitStatusApp> getHomeworkCorrectListByType(@Header("token") String toKen, @Query("homeworkClassId") String homeworkClassId, @Query("type") String type);

    /**
     * 就改作业页面获取的数据
     *
     * @param toKen           用于登录
     * @param homeworkClassId 用户班级Id
     * @return 获取已经提交的学生作业的列表
     */
    @GET("/homework/getHomeworkAnswerSheetAnswers")
    Observable<List<HomeworkSubmitInfoPojo>> getCorrectResults(@Header("token") String toKen, @Query("homeworkClassId") String homeworkClassId, @Query("type") String homeworkMode, @Query("commentType") String commentType);

    /**
     * 获取编码答题卡信息
     *
     * @param toKen      用于登录
     * @param homeworkId 作业Id
     * @return 编码答题卡信息
     */
    @GET("/homework/getCodeAnswersheetPdfInfo")
    Observable<List<StuPdfCodeInfo>> getStuPdfCodeInfo(@Header("token") String toKen, @Query("homeworkId") String homeworkId, @Query("commentType") String commentType, @Query("classId") String classId);


    /**
     * @param toKen           token
     * @param xmlData         原生xml文件
     * @param answerImage     图片答案
     * @return 上传教师的批改结果
     */
    @Multipart
    @POST("/homework/uploadCorrectResult")
    Observable<EditListResult> upLoadCorrectedData(@Header("token") String toKen, @Part("answerList") RequestBody xmlData,
                                                   @Part MultipartBody.Part answerImage);


    /**
     * @param userId 用户id
     * 获取智能笔的作业打点数据
     */
    @GET("/homework/getSmartPenHomeworkPoint")
    Observable<EditResult<List<DigitalPenData>>> getDigitalPenData(@Header("token") String token, @Query("userId") String userId);

    /**
     * @param explanation      包含图片和语音的讲评结果
     * 同时上传语音和图片
     */
    @FormUrlEncoded
    @POST("/question/explainQuestionFromFileServer")
    Observable<EditResult> uploadCorrectVoice(@Header("token") String token, @Field("homeworkClassId") String homework_classId, @Field("homeworkId") String homeworkId,
                                              @Field("userId") String usrId, @Field("questionId") String questionId, @Field("order") String order, @Field("mediaJsonStr") String explanation);

    /**
     * 仅上传图片
     */
    @FormUrlEncoded
    @POST("/question/explainQuestionFromFileServer")
    Observable<EditResult> uploadImage(@Header("token") String token, @Field("homeworkClassId") String homework_classId, @Field("homeworkId") String homeworkId,
                                      @Field("userId") String userId, @Field("questionId") String questionId, @Field("order") String order, @Field("mediaJsonStr") String imageString);

    /**
     * @param homeworkId 作业id
     * @return 获取作业已发布的班级
     */
    @GET("/homework/getHomeworkPublishedClass")
    Observable<EditResult<List<ClassPojo>>> getHomeworkPublishedClass(@Header("token") String token, @Query("homeworkId") String homeworkId);

    /**
     * @param classId
     * @return 获取上次发布的作业
     */
    @GET("/server/getTeacherRecentHomework")
    Observable<EditResult<List<HomeworkModel>>> getTeacherRecentHomework(@Header("token") String token, @Query("classId") String classId);

    /**
     * @param homeworkClassId homework—classid
     * @param questionId      题目id
     * @param districtId      划分id (主观题需要根据这个标号区分解析结果)
     * @param score           分数
     * 主观题分步提交结果
     */
    @FormUrlEncoded
    @POST("/exampaper/setStepScore")
    Observable<EditResult> setStepScore(@Header("token") String token, @Field("homeworkClassId") String homeworkClassId, @Field("questionId") String questionId
            , @Field("order") String districtId, @Field("stepScore") String score);

    /**
     * The userId argument is sent as the studentId query parameter. The result arrives as
     * HomeworkCorrectResult without an EditResult wrapper.
     */
    @GET("/homework/getAnswer")
    Observable<HomeworkCorrectResult> getStuAnswer(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId, @Query("studentId") String userId);

    /**
     * Declared as ArrayList rather than List, so the response converter must build that concrete
     * type. The list is filtered by subjectId, in the same way as getRemarkData in
     * CorrectedResultServiceInterface, which calls the same path.
     */
    @GET("/homework_remark/list")
    Observable<ArrayList<HomeworkRemarkPojo>> getHomeworkRemarkList(@Header("token") String token, @Query("subjectId") String subjectId);
}
