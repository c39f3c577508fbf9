/*
 * Loads a homework's correction results in two layouts, by question and by student, and loads the
 * remark choices for a type, handing each reply straight to the view. Each load method shows the
 * dialog and subscribes a fresh Subscriber built by a private factory through
 * CorrectedResultService. That subscriber closes the dialog after delivering data in onNext, again
 * on completion, and after showThrowableData on error. Remark loading shows no dialog and does
 * nothing on completion or error. The public view field is set once in the constructor and used by
 * every callback.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByStu;
import com.fenbetia.teamobile.netService.CorrectedResultService;
import com.fenbetia.teamobile.view.CorrectedResultViewInterface;

import java.util.List;

import rx.Subscriber;

@SuppressWarnings("unchecked")

public class CorrectedResultPresenter extends BasePresenter {
    public static final String TAG = "CorrectedResultPresenter";
    public CorrectedResultViewInterface view;


    public CorrectedResultPresenter(CorrectedResultViewInterface view) {
        this.view = view;
    }


    /**
     * 获得题目模式数据
     *
     * @param homeWorkId
     */
    public void loadQuesmodelData(String homeWorkId) {
        view.showDialog();
        // A new subscriber is built for each call, and its subscription is handed to
        // addSubscription.
        this.addSubscription(CorrectedResultService.getInstance().getHomeWorkQueModelData(homeWorkId, getQuesmodelSubcriber()));
    }

    private Subscriber<TeaExamPaperAndAnswerByQuestion> getQuesmodelSubcriber() {
        return new Subscriber<TeaExamPaperAndAnswerByQuestion>() {

            @Override
            public void onCompleted() {
                view.dismissDialog();

            }

            @Override
            public void onError(Throwable e) {
                // Rx does not call onCompleted after an error, so this is the only place the
                // dialog closes on a failed load.
                view.showThrowableData();
                view.dismissDialog();
            }

            @Override
            public void onNext(TeaExamPaperAndAnswerByQuestion teaExamPaperAndAnswerByQuestionPojoList) {
                view.handleQuetionmodel(teaExamPaperAndAnswerByQuestionPojoList);
                // The dialog closes as soon as data arrives and onCompleted closes it again, so
                // dismissDialog can run twice for one successful load.
                view.dismissDialog();
            }
        };
    }

    /**
     * 获得学生模式数据
     *
     * @param homeworkId
     */
    public void loadStuModelData(String homeworkId) {
        view.showDialog();
        this.addSubscription(CorrectedResultService.getInstance().getHomeWorkStuModelData(homeworkId, getHomeWorkCheckResultSubscriber()));

    }

    /**
     * Same shape as the question-mode subscriber, but it passes the by-student result to
     * handleStuModel.
     */
    private Subscriber<TeaExamPaperAndAnswerByStu> getHomeWorkCheckResultSubscriber() {
        return new Subscriber<TeaExamPaperAndAnswerByStu>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();

            }

            @Override
            public void onError(Throwable e) {
                view.showThrowableData();
                view.dismissDialog();
            }

            @Override
            public void onNext(TeaExamPaperAndAnswerByStu teaExamPaperAndAnswerByQuestionPojoList) {
                view.handleStuModel(teaExamPaperAndAnswerByQuestionPojoList);
                view.dismissDialog();
            }
        };
    }

    /**
     * 加载评语
     */
    public void loadRemark(String type) {
        // No dialog is shown for remarks; the type string goes to the service unchanged.
        this.addSubscription(CorrectedResultService.getInstance().getRemarkData(type, getRemarkSubscriber()));
    }

    private Subscriber<List<HomeworkRemarkPojo>> getRemarkSubscriber() {
        return new Subscriber<List<HomeworkRemarkPojo>>() {
            @Override
            public void onCompleted() {

            }

            // On error handleRemark is not called and the view receives no notice of the failure.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<HomeworkRemarkPojo> remarkList) {
                view.handleRemark(remarkList);

            }
        };

    }

}
