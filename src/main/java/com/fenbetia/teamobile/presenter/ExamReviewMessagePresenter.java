/*
 * Fetches a user's exam-review messages and forwards audio-stop events to the view. The
 * constructor subscribes to CommentCloseAudioEventType through registerEvent and passes each
 * event's adapter to view.pauseAudio. getUserCommentInfo empties resultData, requests the messages
 * and adds the returned entries on success; the view reads them through getResultData once
 * showMessage is called.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.EventType.CommentCloseAudioEventType;
import com.fenbetia.teamobile.adapter.ExamReviewMsgDetailAdapter;
import com.fenbetia.teamobile.model.ExamReviewMessageResult;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.ExamReviewMessageViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ExamReviewMessagePresenter extends BasePresenter {

    /**
     * Owned by the presenter and returned by reference from getResultData.
     */
    private List<ExamReviewMessageResult> resultData;

    private ExamReviewMessageViewInterface view;

    public ExamReviewMessagePresenter(ExamReviewMessageViewInterface view) {
        this.view = view;
        resultData = new ArrayList<>();
        registerEvent(CommentCloseAudioEventType.class, closeAudioSubscriber());
    }

    private Subscriber<CommentCloseAudioEventType> closeAudioSubscriber() {
        Subscriber subscriber = new Subscriber<CommentCloseAudioEventType>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommentCloseAudioEventType closeAudioEventType) {
                if (closeAudioEventType != null) {
                    ExamReviewMsgDetailAdapter adapter = closeAudioEventType.getAdapter();
                    view.pauseAudio(adapter);
                }
            }
        };
        return subscriber;
    }

    public void getUserCommentInfo(String userId) {
        // Emptied before the request starts, so entries from earlier calls never pile up and the
        // list stays empty until a successful response.
        resultData.clear();
        Subscription subscription = HomeworkService.getInstance().getUserCommentInfo(userId, new Subscriber<EditResult<List<ExamReviewMessageResult>>>() {


            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // showMessage runs on every outcome, error, non-success title, null result or
                // success, so the view always refreshes from resultData.
                view.showMessage();
            }

            @Override
            public void onNext(EditResult<List<ExamReviewMessageResult>> editResult) {
                if (editResult != null) {
                    String title = editResult.getTitle();
                    if ("Success".equalsIgnoreCase(title)) {
                        List<ExamReviewMessageResult> resultData = editResult.getResultData();
                        // The qualified this is needed because the local resultData shadows the
                        // field.
                        ExamReviewMessagePresenter.this.resultData.addAll(resultData);
                        view.showMessage();
                    } else {
                        String result = editResult.getResult();
                        // The list is still empty here, so the view shows the server's text and
                        // then an empty message list.
                        view.showToast(result, 0);
                        view.showMessage();
                    }
                } else {
                    view.showMessage();
                }
            }
        });
        addSubscription(subscription);
    }

    public List<ExamReviewMessageResult> getResultData() {
        return resultData;
    }
}
