/*
 * Fetches timetable data for a teacher or for a class through a lazily created singleton. It wraps
 * a Retrofit interface declared in the same class, sends the current user's token from
 * App.userModel as a header, and applies RxUtil.rxSchedulerHelper to each chain before subscribing
 * the caller's Subscriber. setNull drops the singleton so the next access rebuilds the proxy.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.SyllabusPojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class OtherFunctionService {

    private static OtherFunctionService instance;
    private String TAG = "OtherFunctionService";
    private OtherFunctionInterface mOtherFunctionInterface;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * second check stops a thread that waited on the lock from creating a duplicate.
     */
    public static OtherFunctionService getInstance() {
        if (instance == null) {
            synchronized (OtherFunctionService.class) {
                if (instance == null) {
                    instance = new OtherFunctionService();
                }
            }
        }
        return instance;
    }

    private OtherFunctionService() {
        mOtherFunctionInterface = ServiceBuilder.getInstance().build(OtherFunctionInterface.class);
    }

    /**
     * 获取课程表教师
     */
    public Subscription getTeaCurriculumSchedule(String teacherId, Subscriber<List<SyllabusPojo>> subscriber) {
        // App.userModel must be set, otherwise reading the token throws a NullPointerException.
        return mOtherFunctionInterface.getTeaCurriculumSchedule(App.userModel.getToken(), teacherId)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(subscriber);
    }

    /**
     * 获取课程表
     */
    public Subscription getCurriculumScheduleByType(String classId, String syllabusType, Subscriber<SyllabusPojo> subscriber) {
        // Returns a single SyllabusPojo for the given class and timetable type, while the teacher
        // query above returns a list.
        return mOtherFunctionInterface.getCurriculumScheduleByType(App.userModel.getToken(), classId, syllabusType)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(subscriber);
    }

    public void setNull() {
        if (instance != null)
            instance = null;
    }

    /**
     * Retrofit turns these declarations into GET requests, with the token as a header and the
     * other arguments as query parameters.
     */
    public interface OtherFunctionInterface {

        //课程表 根据教师Id查询
        @GET("/syllabus/getSelfSyllabus")
        Observable<List<SyllabusPojo>> getTeaCurriculumSchedule(@Header("token") String token, @Query("teacherId") String teacherId);

        //课程表 根据类型+班级Id查询
        @GET("/syllabus/getSyllabusImage")
        Observable<SyllabusPojo> getCurriculumScheduleByType(@Header("token") String token, @Query("classId") String classId, @Query("syllabusType") String syllabusType);

    }
}
