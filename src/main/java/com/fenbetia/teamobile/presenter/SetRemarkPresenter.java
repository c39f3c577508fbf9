/*
 * Loads the evaluations of one homework class and, when a remark event arrives, fetches one
 * student's evaluations for the same class. Both requests read homeworkClassId, so
 * setHomeworkClassId must run before either. The class-level results build up in mEvaluateList.
 * The view is told to redraw with showEvaluates and then reads the list through getEvaluateList.
 * Each request shows the view's dialog first and dismisses it on completion or error.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.EventType.DayReportRemarkEvent;
import com.fenbetia.teamobile.model.HomeworkEvaluate;
import com.fenbetia.teamobile.model.StudentEvaluate;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.SetRemarkViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 设置评语展示
 */
public class SetRemarkPresenter extends BasePresenter {

    private SetRemarkViewInterface view;
    private String homeworkClassId;//班级的作业Id
    /**
     * Cleared at the start of each class request and appended to as results arrive;
     * getEvaluateList returns this same list object, not a copy.
     */
    private List<HomeworkEvaluate> mEvaluateList;

    public SetRemarkPresenter(SetRemarkViewInterface view) {
        this.view = view;
        mEvaluateList = new ArrayList<>();
        // The remark-event subscriber is registered once, here, so each DayReportRemarkEvent for
        // the presenter's lifetime triggers a student lookup.
        registerEvent(DayReportRemarkEvent.class,clickSubscriber());
    }

    private Subscriber<DayReportRemarkEvent> clickSubscriber() {
        return new Subscriber<DayReportRemarkEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DayReportRemarkEvent dayReportRemarkEvent) {
                if(null != dayReportRemarkEvent){
                    // Only the event itself is null-checked; the evaluate it carries is used at
                    // once for getStudentId, so it must be non-null.
                    final HomeworkEvaluate mStudentEvaluate = dayReportRemarkEvent.getEvaluate();
                    view.showDialog();
                    // Uses whatever homeworkClassId holds when the event arrives, so a class
                    // switched after setup is honoured.
                    addSubscription(HomeworkService.getInstance().getStudentEvaluate(homeworkClassId, mStudentEvaluate.getStudentId(), new Subscriber<List<StudentEvaluate>>() {
                        @Override
                        public void onCompleted() {
                            view.dismissDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.dismissDialog();
                        }

                        @Override
                        public void onNext(List<StudentEvaluate> studentEvaluates) {
                            // A null or empty answer shows nothing; onCompleted still dismisses
                            // the dialog.
                            if(null != studentEvaluates && studentEvaluates.size() >0 ){
                                view.showStuEvaluates(homeworkClassId, mStudentEvaluate.getStudentId(), studentEvaluates);
                            }
                        }
                    }));
                }
            }
        };
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public void requestHomeworkClassEvaluate(){
        view.showDialog();
        // Clearing before the request keeps a repeated call from appending a second copy of the
        // same evaluations.
        mEvaluateList.clear();
        addSubscription(HomeworkService.getInstance().getHomeworkClassEvaluate(homeworkClassId, new Subscriber<List<HomeworkEvaluate>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                // The view is refreshed on both completion and error, so after a failure it
                // redraws with whatever the list holds, possibly empty.
                view.showEvaluates();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showEvaluates();
            }

            @Override
            public void onNext(List<HomeworkEvaluate> studentEvaluates) {
                if(null != studentEvaluates && studentEvaluates.size()>0){
                    // If the stream emits more than once, each batch is appended after the earlier
                    // ones.
                    mEvaluateList.addAll(studentEvaluates);
                }
            }
        }));
    }

    public List<HomeworkEvaluate> getEvaluateList() {
        return mEvaluateList;
    }
}
