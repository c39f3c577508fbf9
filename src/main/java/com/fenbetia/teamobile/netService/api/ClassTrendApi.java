/*
 * Declares three GET requests for homework statistics: a class's trend and a single student's
 * score summary, both filtered by subject and a start/end time range, plus the students of a class
 * within a date period. Each sends the token header and passes its filters as query parameters.
 * Each returns an RxJava Observable that runs the call on subscription.
 */
package com.fenbetia.teamobile.netService.api;

import com.fenbetia.teamobile.model.FetchResult;
import com.fenbetia.teamobile.model.StuFetchResult;
import com.fenbetia.teamobile.model.StudentPojo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface ClassTrendApi {

    /**
     * 根据班级id班级趋势变化
     *
     * @param token     用于登录
     * @param classId   班级id
     * @param subjectId 科目Id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @GET("/homework/getHomeworkStatisticsInfo")
    Observable<FetchResult> getClassTrend(@Header("token") String token, @Query("classId") String classId,
                                          @Query("subjectId") String subjectId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * @param classId   班级ID
     */
    @GET("/homework/getHomeworkStudentScoreGotSummary")
    Observable<StuFetchResult> getStuTrend(@Header("token") String token, @Query("stuId") String stuId,
                                          @Query("subjectId") String subjectId, @Query("startTime") String startTime, @Query("endTime") String endTime,
                                          @Query("classId") String classId);

    /**
     * The Java parameters startTime and endTime go out under the query keys startDate and endDate,
     * so the server sees only those names.
     */
    @GET("/student/listInClassByPeriod")
    Observable<List<StudentPojo>> getStudents(@Header("token") String token,@Query("classId") String classId,
                                              @Query("startDate") String startTime, @Query("endDate") String endTime);


}
