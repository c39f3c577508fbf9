/*
 * Fetches one homework's details from ResourceCenterService and hands them to the view. A loading
 * dialog shows from the request until completion or error.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.view.TRsHomeworkDetailViewInterface;

import rx.Subscriber;

public class TRsHomeworkDetailPresenter extends BasePresenter {

    private TRsHomeworkDetailViewInterface view;

    public TRsHomeworkDetailPresenter(TRsHomeworkDetailViewInterface homeworkDetailInterface) {
        this.view = homeworkDetailInterface;
    }

    /**
     * 获取作业详情
     *
     * @param homeworkId 作业Id
     */
    public void getHomeworkDetail(String homeworkId) {
        // The dialog is dismissed in both onCompleted and onError.
        view.showDialog();
        addSubscription(ResourceCenterService
                .getInstance()
                .getHomeworkDetail(homeworkId, homeworkDetailSubscriber()));
    }

    private Subscriber<HomeworkPojo> homeworkDetailSubscriber() {
        return new Subscriber<HomeworkPojo>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.i(TAG, "homeworkDetailSubscriber onCompleted!");
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Logger.i(TAG, "homeworkDetailSubscriber onError!");
                e.printStackTrace();
                // On failure the view receives null. It never gets null on the success path,
                // because onNext skips null items.
                view.showHomeworkDetail(null);
            }

            @Override
            public void onNext(HomeworkPojo homeworkPojo) {
                if (homeworkPojo != null) {
                    view.showHomeworkDetail(homeworkPojo);
                }
            }
        };
    }
}
