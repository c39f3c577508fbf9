/*
 * Loads class trend chart data and updates the screen title in response to TrendClassEventType
 * events on the RxBus, subscribed when the presenter is built. A type 1 event triggers
 * loadClassTrendData with the event's class, subject and time range. A type 2 event passes the
 * class name, subject name and range to view.showTitleMessage. Each load shows the progress
 * dialog, and the subscriber hides it when the request completes or fails.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.TrendClassEventType;
import com.fenbetia.teamobile.model.FetchResult;
import com.fenbetia.teamobile.netService.ClassTrendService;
import com.fenbetia.teamobile.view.ClassTrendViewInterface;

import rx.Subscriber;
import rx.Subscription;

public class ClassTrendPresenter extends BasePresenter {

    ClassTrendViewInterface view;
    String TAG = "ClassTrendPresenter";

    public ClassTrendPresenter(ClassTrendViewInterface classTrendViewInterface) {
        this.view = classTrendViewInterface;
        initClickEventType();
    }

    //接收点击发送的事件队列
    private void initClickEventType() {
        Subscription subscription = RxBus.getInstance()
                .tObservable(TrendClassEventType.class)
                .compose(RxUtil.<TrendClassEventType>rxSchedulerHelper())
                .subscribe(getTrendSubscriber());
        addSubscription(subscription);
    }

    private Subscriber<? super TrendClassEventType> getTrendSubscriber() {
        return new Subscriber<TrendClassEventType>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TrendClassEventType trendClassEventType) {
                // Types other than 1 and 2 are ignored, and the bus subscriber's onCompleted and
                // onError do nothing.
                int type = trendClassEventType.getType();
                switch (type){
                    case 1:
                        loadClassTrendData(trendClassEventType.getClassId(), trendClassEventType.getSubjectId(), trendClassEventType.getStartTime(),trendClassEventType.getEndTime());
                        break;
                    case 2:
                        view.showTitleMessage(trendClassEventType.getClassName(), trendClassEventType.getSubjectName(), trendClassEventType.getStartTime(), trendClassEventType.getEndTime());
                        break;
                }
            }
        };
    }

    /**
     * Can also be called directly, apart from the type 1 event path.
     */
    public void loadClassTrendData(String classId, String subjectId, String startTime, String endTime) {
        view.showDialog();
        Subscription subscription = ClassTrendService.getInstance().getClassTrend(classId, subjectId, startTime, endTime, getClassTrendSubscrber());
        addSubscription(subscription);
    }

    private Subscriber<FetchResult> getClassTrendSubscrber() {
        return new Subscriber<FetchResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is hidden first, then showThrowableData is called; no
                // chart data is passed.
                view.dismissDialog();
                view.showThrowableData();
            }
            @Override
            public void onNext(FetchResult fetchResult) {
                // Each emitted result goes to the chart unchanged.
                view.showCharData(fetchResult);
            }
        };
    }

}
