/*
 * Loads a question's teacher explanations for a review-comment screen and relays audio-stop events
 * to the view. The constructor registers a CloseAudioEventType subscriber through registerEvent,
 * so from construction onward each event's adapter is passed to view.pauseAudio.
 * getQuestionComment shows a dialog and starts the request, and the subscriber refills
 * mExplanationList and hands it to showExplanationList.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.EventType.CloseAudioEventType;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;
import com.fenbetia.teamobile.netService.CorrectedResultService;
import com.fenbetia.teamobile.view.ExamReviewCommentViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ExamReviewCommentPresenter extends BasePresenter{

    /**
     * The same instance is handed to the view each time, so the view's reference is cleared and
     * refilled by later responses.
     */
    private List<TeacherExplanationPojo> mExplanationList;//讲解列表
    private ExamReviewCommentViewInterface view;

    public ExamReviewCommentPresenter(ExamReviewCommentViewInterface view){
        this.view = view;
        mExplanationList = new ArrayList<>();

        registerEvent(CloseAudioEventType.class, closeAudioSubscriber());
    }

    public void getQuestionComment(String questionId){
        view.showDialog();
        CorrectedResultService instance = CorrectedResultService.getInstance();
        // The literal "1" is sent as the first argument together with the question id.
        Subscription subscription = instance.getQuestionExplanationsWidthStatus("1", questionId, getExplanationsSubscriber());
        addSubscription(subscription);
    }


    private Subscriber<CloseAudioEventType> closeAudioSubscriber() {
        Subscriber subscriber = new Subscriber<CloseAudioEventType>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CloseAudioEventType closeAudioEventType) {
                // Null events are skipped; the adapter taken from an event is passed on as it is.
                if(closeAudioEventType != null) {
                    AnswerDetailTeaAnswerAdapter adapter = closeAudioEventType.getAdapter();
                    view.pauseAudio(adapter);
                }
            }
        };
        return subscriber;
    }

    private Subscriber<EditResult<List<TeacherExplanationPojo>>> getExplanationsSubscriber() {
        Subscriber explanationSubscriber = new Subscriber<EditResult<List<TeacherExplanationPojo>>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getExplanationSubscriber onCompleted");
                // Dismissed on both completion and error, so each dialog opened by
                // getQuestionComment is closed.
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getExplanationSubscriber onError");
                view.dismissDialog();
                view.showNoExplanationMsg();
            }

            @Override
            public void onNext(EditResult<List<TeacherExplanationPojo>> result) {
                if(result != null) {
                    String title = result.getTitle();
                    // Clearing precedes the title check, so a non-success response shows the
                    // server's text and then gives the view an empty list.
                    mExplanationList.clear();
                    if ("Success".equalsIgnoreCase(title)) {
                        List<TeacherExplanationPojo> resultData = result.getResultData();
                        if (resultData != null) {
                            mExplanationList.addAll(resultData);
                        }
                    } else {
                        view.showToast(result.getResult(), 0);
                    }
                    view.showExplanationList(mExplanationList);
                } else {
                    // With a null result the list is untouched and showExplanationList is not
                    // called.
                    view.showToast("获取评讲失败！", 0);
                }
            }
        };
        return explanationSubscriber;
    }
}
