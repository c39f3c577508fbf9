/*
 * Keeps a reference to its view interface and a log tag, adding no requests or event handling to
 * BasePresenter.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.QuestionKeyViewInterface;

public class QuestionKeyPresenter extends BasePresenter {

    private String TAG = "QuestionKeyPresenter";
    private QuestionKeyViewInterface view;

    public QuestionKeyPresenter(QuestionKeyViewInterface view) {
        this.view = view;
    }
}
