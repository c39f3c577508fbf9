/*
 * A singleton wrapper over ClassTrendApi that fetches class trends, per-student trends and the
 * student list for a grade, class and subject. Every call puts the current user's token first,
 * applies RxUtil.rxSchedulerHelper to the Observable and returns the Subscription.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.FetchResult;
import com.fenbetia.teamobile.model.StuFetchResult;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.netService.api.ClassTrendApi;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ClassTrendService {
    private static ClassTrendService instance;

    /**
     * Package-private, so other classes in netService can reach the proxy directly.
     */
    ClassTrendApi mTrendApi;

    public static ClassTrendService getInstance() {
        if (instance == null) {
            synchronized (ClassTrendService.class) {
                if (instance == null) {
                    instance = new ClassTrendService();
                }
            }
        }
        return instance;
    }

    private ClassTrendService() {
        mTrendApi = ServiceBuilder.getInstance().build(ClassTrendApi.class);
    }

    public Subscription getClassTrend(String gradeId, String classId, String subjectId, String condition,
                                      Subscriber<FetchResult> s) {
        // The explicit type argument on rxSchedulerHelper matches the Observable's element type,
        // so compose keeps FetchResult for the subscriber.
        return mTrendApi.getClassTrend(App.userModel.getToken(),gradeId,classId,subjectId,condition)
                .compose(RxUtil.<FetchResult>rxSchedulerHelper())
                .subscribe(s);
    }
    public Subscription getStuTrend(String gradeId,String classId,String studentId,String subjectId,
                                    String condition,Subscriber<StuFetchResult> s){
        // Argument order matters here: studentId sits between classId and subjectId, unlike in
        // getClassTrend.
        return mTrendApi.getStuTrend(App.userModel.getToken(),gradeId,classId,studentId,subjectId,condition)
                .compose(RxUtil.<StuFetchResult>rxSchedulerHelper())
                .subscribe(s);
    }

    public Subscription getStudents(String gradeId, String classId, String subjectId,
                                    Subscriber<List<StudentPojo>> s){
        return mTrendApi.getStudents(App.userModel.getToken(),gradeId,classId,subjectId)
                .compose(RxUtil.<List<StudentPojo>>rxSchedulerHelper())
                .subscribe(s);
    }

    /**
     * Unlike the static setNull in ClassInfoManageService, this is an instance method, so a
     * reference is needed to call it. Once it has run, the next getInstance creates a new service.
     */
    public void setNull(){
        if(instance != null){
            instance = null;
        }
    }


}
