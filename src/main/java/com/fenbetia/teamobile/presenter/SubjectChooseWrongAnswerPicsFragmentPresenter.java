/*
 * Keeps the view for the wrong-answer picture chooser; it makes no requests and handles no events,
 * and only stores the view passed to the constructor.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.SubjectChooseWrongAnswerPicsFragmentViewInterface;

public class SubjectChooseWrongAnswerPicsFragmentPresenter extends BasePresenter {
    private final String TAG = "SubjectChooseWrongAnswerPicsFragmentPresenter";

    SubjectChooseWrongAnswerPicsFragmentViewInterface view;

    public SubjectChooseWrongAnswerPicsFragmentPresenter(SubjectChooseWrongAnswerPicsFragmentViewInterface view) {
        this.view = view;
    }
}
