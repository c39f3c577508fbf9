/*
 * Requests the exam statistics of one paper and passes them to view.showSummaryStatic. Each onNext
 * or onError call ends in exactly one showSummaryStatic call, with the result data on a success
 * title and null in every other case, so the view handles failure by checking for null.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.ExamReviewSummaryResult;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.ExamReviewSummaryViewInterface;

import rx.Subscriber;
import rx.Subscription;

public class ExamReviewSummaryPresenter extends BasePresenter {
    private ExamReviewSummaryViewInterface view;

    public ExamReviewSummaryPresenter(ExamReviewSummaryViewInterface view) {
        this.view = view;
    }

    //获取考试情况统计
    public void getExaminationPaperRequestSta(String paperId) {
        Subscription subscription = HomeworkService.getInstance().getExaminationPaperRequestSta(paperId, new Subscriber<EditResult<ExamReviewSummaryResult>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showSummaryStatic(null);
            }

            @Override
            public void onNext(EditResult<ExamReviewSummaryResult> editResult) {
                // Guards the trailing null call so a success is not overwritten with null.
                boolean isSuccess = false;
                if (editResult != null) {
                    String title = editResult.getTitle();
                    if ("Success".equalsIgnoreCase(title)) {
                        // The data may be null even under a success title and is passed on
                        // unchanged.
                        ExamReviewSummaryResult resultData = editResult.getResultData();
                        isSuccess = true;
                        view.showSummaryStatic(resultData);
                    } else {
                        String string = editResult.getResult();
                        view.showToast(string, 0);
                    }
                    if(!isSuccess) {
                        view.showSummaryStatic(null);
                    }
                } else {
                    view.showSummaryStatic(null);
                }
            }
        });
        addSubscription(subscription);
    }
}
