/*
 * Loads the term's score-card upload overview for its view. The single method shows a dialog,
 * subscribes to the service call, and on a reply either hands the data to the view or shows a
 * message. The dialog is closed on both completion and error.
 */
package com.fenbetia.teamobile.presenter.scorecard;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.scorecard.TermUploadOverview;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.scorecard.ScoreCardOverViewViewInterface;

import rx.Subscriber;

/**
 * Description：统分卡上传概览页面的控制器，获取本学期的上传统计
 */
public class ScoreCardOverViewPresenter extends BasePresenter {
    /**
     * Held for the presenter's life; every callback below calls it directly without a null check.
     */
    private ScoreCardOverViewViewInterface view;

    public ScoreCardOverViewPresenter(ScoreCardOverViewViewInterface view) {
        this.view = view;
    }

    /**
     * 获取本学期上传概览
     */
    public void getTermUploadOverView() {
        // Shown before the request starts, so each path below must close it.
        view.showDialog();
        // The subscriber is registered through addSubscription on the base presenter.
        addSubscription(HomeworkService.getInstance().getScorecardUploadOverview(new Subscriber<EditResult<TermUploadOverview>>() {
            @Override
            public void onCompleted() {
                // Under RxJava, onCompleted is not called after onError, so each of the two needs
                // its own dismiss.
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The error path closes the dialog, shows a fixed failure toast and prints the
                // trace.
                view.dismissDialog();
                view.showToast("获取失败！");
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult<TermUploadOverview> editResult) {
                // A reply counts as success only when its title equals "Success", ignoring case.
                // Only then is resultData passed on, and it may itself be null.
                if (editResult != null && "Success".equalsIgnoreCase(editResult.getTitle())) {
                    view.getOverviewSuccess(editResult.getResultData());
                } else {
                    // Uses the server's result text when it has one; a null reply or empty text
                    // falls back to the fixed failure toast.
                    String message = editResult == null ? null : editResult.getResult();
                    view.showToast(TextUtils.isEmpty(message) ? "获取失败！" : message);
                }
            }
        }));
    }
}
