/*
 * Loads a student's score trend when asked through RxBus. The constructor subscribes to
 * TrendStudentEventType events with the schedulers from RxUtil. An event of type 1 requests trend
 * data for its student, subject, period and class, type 2 only updates the view's title text, and
 * other types are ignored. loadStudenTrendData can also be called directly; it shows a dialog,
 * calls ClassTrendService and hands each result to the view. Both subscriptions are passed to
 * addSubscription.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.TrendStudentEventType;
import com.fenbetia.teamobile.model.StuFetchResult;
import com.fenbetia.teamobile.netService.ClassTrendService;
import com.fenbetia.teamobile.view.StuTrendViewInterface;

import rx.Subscriber;
import rx.Subscription;

public class StuTrendPresenter extends BasePresenter {

    private final static String TAG = "StuTrendPresenter";

    StuTrendViewInterface view;

    public StuTrendPresenter(StuTrendViewInterface view){
        this.view = view;

        initClickEventType();
    }

    private void initClickEventType(){
        Subscription subscription = RxBus.getInstance().tObservable(TrendStudentEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getTrendSubscriber());
        addSubscription(subscription);
    }

    private Subscriber<? super TrendStudentEventType> getTrendSubscriber() {
        return new Subscriber<TrendStudentEventType>() {
            @Override
            public void onCompleted() {
            }

            // Errors on the event stream are ignored; after onError this subscriber receives no
            // further events, so clicks would stop triggering loads.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TrendStudentEventType clickEventType) {
                switch (clickEventType.getType()){
                    case 1:
                        // A type 1 event starts a new load with its own values in the order the
                        // service expects: student, subject, start time, end time, class id.
                        loadStudenTrendData(clickEventType.getStudentId(), clickEventType.getSubjectId(),
                                clickEventType.getStartTime(),clickEventType.getEndTime(), clickEventType.getClassId());
                        break;
                    case 2:
                        // A type 2 event makes no request and only passes the names and the time
                        // range to the view.
                        view.showTitleMessage(clickEventType.getClassName(),clickEventType.getSubjectName(),
                                clickEventType.getStudentName(),clickEventType.getStartTime(),clickEventType.getEndTime());
                        break;
                }
            }
        };
    }

    public void loadStudenTrendData(String studentId, String subjectId,String startTime,String endTime, String classId){
        view.showDialog();
        Subscription subscription = ClassTrendService.getInstance().getStuTrend(studentId,subjectId,startTime,endTime, classId,getLoadStudentSubcriber());
        addSubscription(subscription);
    }

    private Subscriber<StuFetchResult> getLoadStudentSubcriber() {
        return new Subscriber<StuFetchResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            // On error the dialog closes and the view switches to its error display; onNext leaves
            // the dialog open, and onCompleted closes it.
            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showStuThrowableData();
            }

            @Override
            public void onNext(StuFetchResult stuFetchResult) {
                view.showStuTrendData(stuFetchResult);
            }
        };
    }

}
