/*
 * Loads a class's teacher-remark details for a date range and keeps the student rows plus a
 * computed totals row for the view. requestClassDetail clears the stored list and calls the
 * service; the subscriber then refills the list and rebuilds the totals before calling
 * showClassRemarks, after which the view can read them through getStudentRemarkList and getLast.
 * TeacherRemarkEventType events, registered in the constructor, make the view show one student's
 * info.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.EventType.TeacherRemarkEventType;
import com.fenbetia.teamobile.model.remark.ClassTeacherRemarkPojo;
import com.fenbetia.teamobile.model.remark.StudentRemarkInfo;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.ClassTeacherRemarkViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ClassTeacherRemarkPresenter extends BasePresenter {

    private ClassTeacherRemarkViewInterface view;
    private List<StudentRemarkInfo> studentRemarkList;
    /**
     * A totals row built from every student row. It is null until a non-empty response arrives and
     * stays unchanged when a later response has no students.
     */
    private StudentRemarkInfo mLast;

    public ClassTeacherRemarkPresenter(ClassTeacherRemarkViewInterface view) {
        this.view = view;
        studentRemarkList = new ArrayList<>();
        registerEvent(TeacherRemarkEventType.class, clickSubscriber());
    }

    private Subscriber<TeacherRemarkEventType> clickSubscriber() {
        return new Subscriber<TeacherRemarkEventType>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TeacherRemarkEventType eventType) {
                // Only type 2 events that carry student info reach the view; all other events are
                // ignored.
                if (eventType != null && 2 == eventType.getType()) {
                    StudentRemarkInfo studentRemarkInfo = eventType.getStudentRemarkInfo();
                    if (studentRemarkInfo != null) {
                        view.showStudentInfo(studentRemarkInfo);
                    }
                }
            }
        };
    }

    //获取班级老师点评明细
    public void requestClassDetail(String classId, String startDate, String endDate) {
        view.showDialog();
        // The list is cleared before the request so that rows from an earlier range do not mix
        // with the new rows that onNext appends.
        studentRemarkList.clear();
        Subscription subscription = HomeworkService.getInstance().getClassTeacherRemarks(classId, startDate, endDate, classRemarkSubscriber());
        addSubscription(subscription);

    }

    //班级老师点评明细订阅
    private Subscriber<ClassTeacherRemarkPojo> classRemarkSubscriber() {
        return new Subscriber<ClassTeacherRemarkPojo>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                e.printStackTrace();
                view.showClassRemarks(null);
            }

            @Override
            public void onNext(ClassTeacherRemarkPojo classTeacherRemarkPojo) {
                if (classTeacherRemarkPojo != null){
                    List<StudentRemarkInfo> students = classTeacherRemarkPojo.getStudentList();
                    if (students != null && students.size() > 0){
                        studentRemarkList.addAll(students);
                        int allGoodCount = 0;
                        int allBadCount = 0;
                        // Sums over the whole list. For example, rows with 3 good, 1 bad and 2
                        // good, 0 bad give 5 good, 1 bad and a total of 6.
                        for (int i = 0; i < studentRemarkList.size(); i++) {
                            StudentRemarkInfo info = studentRemarkList.get(i);
                            allGoodCount += info.getGoodCount();
                            allBadCount += info.getBadCount();
                        }
                        mLast = new StudentRemarkInfo();
                        mLast.setStudentNum("合计");
                        mLast.setStudentName("");
                        mLast.setGoodCount(allGoodCount);
                        mLast.setBadCount(allBadCount);
                        mLast.setTotalCount(allGoodCount + allBadCount);
                    }
                }

                // Called even when the response is null or has no students, so the view must
                // handle both cases; onError also passes null.
                view.showClassRemarks(classTeacherRemarkPojo);

            }
        };
    }

    public List<StudentRemarkInfo> getStudentRemarkList() {
        // Returns the presenter's own list, not a copy, so its contents change when a new request
        // clears and refills it.
        return studentRemarkList;
    }

    public StudentRemarkInfo getLast() {
        return mLast;
    }
}
