/*
 * Wraps ClassInfoManageApi calls for managing class members. These cover listing members, reading
 * and editing student and parent details, deleting students and parents, listing classes and
 * student devices, unbinding a device and reading a class warning summary. Each public method
 * passes the current user's token first, subscribes on the IO scheduler, observes on the Android
 * main thread and returns the Subscription so the caller can cancel it. getInstance lazily creates
 * the single instance and setNull drops it, so the next getInstance builds a fresh API proxy.
 */
package com.fenbetia.teamobile.netService;

import com.android.looedu.homework_lib.model.StudentClassAppInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.netBase.EditListResult;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.ClassMobileWarning;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.StudentDevice;
import com.fenbetia.teamobile.netService.api.ClassInfoManageApi;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassInfoManageService {

    private static ClassInfoManageService instance;
    /**
     * Built once per instance in the constructor through ServiceBuilder.
     */
    private ClassInfoManageApi mClassInfoManageApi;

    private ClassInfoManageService() {
        mClassInfoManageApi = ServiceBuilder.getInstance().build(ClassInfoManageApi.class);
    }

    public static ClassInfoManageService getInstance() {
        if (instance == null) {
            synchronized (ClassInfoManageService.class) {
                if (instance == null) {
                    instance = new ClassInfoManageService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取班级成员信息
     */
    public Subscription getClassMembers(String classId, Subscriber<EditListResult<StudentClassAppInfo>> s) {
        // The token is read from App.userModel on each call, so App.userModel must be set before
        // any method here runs. After a token change, new calls send the new value.
        return mClassInfoManageApi.getClassMembers(App.userModel.getToken(), classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * EditResult is raw-typed here, so the subscriber gets no compile-time type for the result
     * payload.
     */
    public Subscription deleteStudentById(String studentId, Subscriber<EditResult> s) {
        return mClassInfoManageApi.deleteStudentById(App.userModel.getToken(), studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public Subscription getMemberDetailInfo(String patriarchId, Subscriber<StudentPatriarchPojo> s) {
        return mClassInfoManageApi.getMemberDetailInfo(App.userModel.getToken(), patriarchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * The action argument is fixed to "edit"; callers supply only field, fieldName and fieldValue.
     */
    public Subscription editStudentInfo(String field, String fieldName, String fieldValue, Subscriber<EditResult> s) {
        return mClassInfoManageApi.editStudentInfo(App.userModel.getToken(), "edit", field, fieldName, fieldValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Also sends the fixed "edit" action, and passes relation and score through unchanged.
     */
    public Subscription editPatriarchInfo(String studentId, String patriarchId, String fieldName, String fieldValue, String relation, String score, Subscriber<EditResult> s) {
        return mClassInfoManageApi.editPatriarchInfo(App.userModel.getToken(), "edit", studentId, patriarchId, fieldName, fieldValue, relation, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Same call shape as the edits, but with the action fixed to "delete".
     */
    public Subscription deletePatriarch(String studentId, String patriarchId, Subscriber<EditResult> s) {
        return mClassInfoManageApi.deletePatriarch(App.userModel.getToken(), "delete", studentId, patriarchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public Subscription getClassInfos(Subscriber<List<ClassPojo>> s) {
        return mClassInfoManageApi.getClassInfos(App.userModel.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
    public Subscription getStudentDeviceByClass(String classId, Subscriber<List<StudentDevice>> s) {
        return mClassInfoManageApi.getStudentDeviceByClass(App.userModel.getToken(),classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * classId, studentId and device are forwarded in that order after the token.
     */
    public Subscription unbindServiceDevice(String classId, String studentId, String device, Subscriber<EditResult<String>> s) {
        return mClassInfoManageApi.unbindServiceDevice(App.userModel.getToken(),classId,studentId,device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public Subscription getClassWarningMobileInfo(String classId, Subscriber<ClassMobileWarning> s){
        return mClassInfoManageApi.getClassWarningMobileInfo(App.userModel.getToken(),classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Static, so it can be called without an instance. It only clears the reference; Subscriptions
     * already returned are not unsubscribed and keep running.
     */
    public static void setNull(){
        if(instance != null){
            instance = null;
        }
    }

}
