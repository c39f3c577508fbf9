/*
 * Loads one upload record's details by id and keeps the latest outcome in mResultData, which the
 * view reads through getResultData. Each request shows the dialog, and both onCompleted and
 * onError dismiss it and call showDetail, so the view reads the data only after one of them has
 * run.
 */
package com.fenbetia.teamobile.presenter.scorecard;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.scorecard.UploadHistory;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.scorecard.ScoreCardHistoryDetailViewInterface;

import rx.Subscriber;

/**
 * Description：页面的控制器，包含所需要的所有操作
 */


public class ScoreCardHistoryDetailPresenter extends BasePresenter {
    private ScoreCardHistoryDetailViewInterface view;
    /**
     * Null whenever the last response failed, had a non-success title or was null, so the view has
     * to handle null.
     */
    private UploadHistory mResultData;


    public ScoreCardHistoryDetailPresenter(ScoreCardHistoryDetailViewInterface view) {
        this.view = view;
    }


    /**
     * 获取上传历史的详情
     * */
    public void getHistoryDetail(String uploadId) {
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getUploadRecordDetail(uploadId, detailSubscriber()));
    }

    /**
     * 获取上传记录详情信息的subscriber
     * */
    private Subscriber<EditResult<UploadHistory>> detailSubscriber() {
        return new Subscriber<EditResult<UploadHistory>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                view.showDetail();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast("获取失败！");
                // Reset before showDetail so that a failure does not redisplay an earlier record.
                mResultData = null;
                view.showDetail();
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult<UploadHistory> editResult) {
                if (editResult != null) {
                    String netResult = editResult.getTitle();
                    String message = editResult.getResult();
                    // A success stores the result data as given, which may itself be null.
                    if ("Success".equalsIgnoreCase(netResult))
                        mResultData = editResult.getResultData();
                    else{
                        mResultData=null;
                        // Falls back to "获取失败！" when the server sends no message.
                        view.showToast((TextUtils.isEmpty(message) ? "获取失败！" : message));
                    }
                } else {
                    mResultData=null;
                    view.showToast("获取失败！");
                }

            }
        };
    }

    public UploadHistory getResultData() {
        return mResultData;
    }
}
