/*
 * Holds the view for the subjective reference-answer screen; it adds no behaviour beyond
 * BasePresenter and sends no requests of its own.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.ExampaperSubjectiveAnswerKeyViewInterface;

public class ExampaperSubjectiveAnswerKeyPresenter extends BasePresenter {

    private ExampaperSubjectiveAnswerKeyViewInterface view;
    private String TAG = "ExampaperSubjectiveAnswerKeyPresenter";

    public ExampaperSubjectiveAnswerKeyPresenter(ExampaperSubjectiveAnswerKeyViewInterface view) {
        this.view = view;
    }

}
