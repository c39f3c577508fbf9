/*
 * Loads the corrected result of one spoken answer for a view. loadSpeakResult shows a progress
 * dialog, asks CorrectedResultService for the result by answer id, and hands the returned
 * Subscription to the base presenter's addSubscription. The subscriber closes the dialog on every
 * outcome and passes only non-null results on to the view; errors are dropped once the dialog is
 * closed.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;
import com.fenbetia.teamobile.netService.CorrectedResultService;
import com.fenbetia.teamobile.view.SpeakCorrectedResultViewInterface;

import rx.Subscriber;
import rx.Subscription;

public class SpeakCorrectedResultPresenter extends BasePresenter {
    private static final String TAG = "SpeakCorrectedResultPresenter";
    private SpeakCorrectedResultViewInterface view;

    public SpeakCorrectedResultPresenter(SpeakCorrectedResultViewInterface view) {
        this.view = view;
    }

    public void loadSpeakResult(String AnswerId) {
        view.showDialog();
        Subscription subscription = CorrectedResultService.getInstance().getSpeakResult(AnswerId, getSpeakResultSubcriber());
        addSubscription(subscription);
    }

    private Subscriber<TeaExamPaperAndAnswerByQuestion> getSpeakResultSubcriber() {
        return new Subscriber<TeaExamPaperAndAnswerByQuestion>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onNext(TeaExamPaperAndAnswerByQuestion answer) {
                // The dialog is closed here as well as in onCompleted, so a normal reply leads to
                // two dismiss calls.
                view.dismissDialog();
                if (answer != null) {
                    view.showSpeakResult(answer);
                }
            }
        };
    }
}
