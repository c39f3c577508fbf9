/*
 * Fetches the homework report for one class through CorrectedResultService and keeps the latest
 * result for the view. setHomeworkClassId must run before getHomeworkReport, which shows a
 * progress dialog and registers the request's subscription with addSubscription. The subscriber
 * stores each delivered report and asks the view to show its first screen. Completion or an error
 * dismisses the dialog, and an error also resets the stored report to null. Homework kind and
 * answer-sheet flag are only held here for the view to read back.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkReportResult;
import com.fenbetia.teamobile.netService.CorrectedResultService;
import com.fenbetia.teamobile.view.HomeworkReportViewInterface;

import rx.Subscriber;

public class HomeworkReportPresenter extends BasePresenter {

    private final String TAG = "HomeworkReportPresenter";

    private HomeworkReportViewInterface view;//获取view的接口对象

    private String mHomeworkClassId;

    private int mHomeworkKind;

    private HomeworkReportResult mHomeworkReportResult;

    private String mAnswerSheetFlag;

    public HomeworkReportPresenter(HomeworkReportViewInterface view) {
        this.view = view;
    }

    /**
     * 获取报告
     */
    public void getHomeworkReport() {
        view.showDialog();
        addSubscription(CorrectedResultService.getInstance().getHomeworkReport(mHomeworkClassId, getReportSubscriber()));
    }

    /**
     * Subscriber 报告
     */
    private Subscriber<HomeworkReportResult> getReportSubscriber(){
        return new Subscriber<HomeworkReportResult>(){
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getReportSubscriber onError --- MSG : " + e.getStackTrace());
                e.printStackTrace();
                mHomeworkReportResult = null;
                view.dismissDialog();
            }

            @Override
            public void onNext(HomeworkReportResult homeworkReportResult) {
                mHomeworkReportResult = homeworkReportResult;
                // The report is stored before showFirstScreenMsg is called, so the view can read
                // it through getHomeworkReportResult.
                view.showFirstScreenMsg();
            }
        };
    }
    /**
     * 设置作业班级id
     *
     * @param classId
     */
    public void setHomeworkClassId(String classId) {
        this.mHomeworkClassId = classId;
    }

    public void setHomeworkKind(int homeworkKind) {
        this.mHomeworkKind = homeworkKind;
    }

    public int getHomeworkKind() {
        return mHomeworkKind;
    }

    /**
     * Null before any report arrives and after an error.
     */
    public HomeworkReportResult getHomeworkReportResult() {
        return mHomeworkReportResult;
    }

    public void setAnswerSheetFlag(String answerSheetFlag) {
        this.mAnswerSheetFlag = answerSheetFlag;
    }

    public String getAnswerSheetFlag() {
        return mAnswerSheetFlag;
    }


}
