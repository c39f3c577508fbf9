/*
 * Declares the Retrofit requests behind the teacher's class management: listing the classes for
 * the current user role, reading members, device bindings and per-student details, editing or
 * deleting students and parents, unbinding devices and checking device-status warnings. Every
 * method sends the login token in the "token" header. GET methods put their ids in the query
 * string, and the @FormUrlEncoded POST methods send theirs as form fields. Retrofit generates the
 * implementation from these annotations. Each returned Observable makes its HTTP call only when
 * subscribed, and each subscription issues a fresh request.
 */
package com.fenbetia.teamobile.netService.api;

import com.android.looedu.homework_lib.model.StudentClassAppInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.netBase.EditListResult;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.ClassMobileWarning;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.StudentDevice;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 教师班级信息管理页面使用到的网络请求接口
 */
public interface ClassInfoManageApi {
    /**
     * 获取当前用户角色下的班级列表
     */
    @GET("/class/select_by_user_role")
    Observable<List<ClassPojo>> getClassInfos(@Header("token") String token);

    /**
     * @param classId 班级id
     *                获取班级中的家长和学生信息
     */
    @GET("/student/getStudentInfo")
    Observable<EditListResult<StudentClassAppInfo>> getClassMembers(@Header("token") String token, @Query("classId") String classId);

    /**
     * @param studentOrClassId 学生或班级id
     * @param type             类型
     * @param IMEI             IMEI号
     *                         教师解绑系统中的客户端
     */
    @FormUrlEncoded
    @POST("/student/unbindServiceDevice")
    Observable<EditResult<String>> unbindServiceDevice(@Header("token") String token, @Field("studentOrClassId") String studentOrClassId,
                                                       @Field("type") String type, @Field("IMEI") String IMEI);

    /**
     * 获取当前班级下所有学生的绑定信息
     */
    @GET("/student/getStudentDeviceList")
    Observable<List<StudentDevice>> getStudentDeviceByClass(@Header("token") String token, @Query("classId") String classId);

    @FormUrlEncoded
    @POST("/patriarch/editInApp")
    Observable<EditResult> editPatriarchInfo(@Header("token") String token, @Field("action") String action, @Field("studentId") String studentId,
                                             @Field("userId") String userId, @Field("phone1") String phone1, @Field("phone2") String phone2,
                                             @Field("email") String email, @Field("relation") String relation);

    /**
     * Uses the raw EditResult type, so callers get no typed payload back. The action field travels
     * alongside the student's id, number and name in the form body.
     */
    @FormUrlEncoded
    @POST("/student/edit")
    Observable<EditResult> editStudentInfo(@Header("token") String token, @Field("action") String action, @Field("studentId") String studentId,
                                           @Field("stuNum") String stuNum, @Field("stuName") String stuName);

    /**
     * 删除家长成员
     */
    @FormUrlEncoded
    @POST("/patriarch/editInApp")
    Observable<EditResult> deletePatriarch(@Header("token") String token, @Field("action") String action, @Field("studentId") String studentId,
                                           @Field("userId") String userId);

    /**
     * 删除编辑的学生
     */
    @FormUrlEncoded
    @POST("/student/deleteStudent")
    Observable<EditResult> deleteStudentById(@Header("token") String token, @Field("studentId") String studentId);

    /**
     * Returns StudentPatriarchPojo directly rather than inside EditResult, so the response body is
     * converted straight into that model.
     */
    @GET("/student/getStuPatrInfo")
    Observable<StudentPatriarchPojo> getMemberDetailInfo(@Header("token") String token, @Query("studentId") String studentId);

    /**
     * Identifies the request by userId rather than by classId, unlike getStudentDeviceByClass, and
     * returns the ClassMobileWarning model unwrapped.
     */
    @GET("/student/checkStudentDeviceStatus")
    Observable<ClassMobileWarning> getClassWarningMobileInfo(@Header("token") String token, @Query("userId") String userId);
}
