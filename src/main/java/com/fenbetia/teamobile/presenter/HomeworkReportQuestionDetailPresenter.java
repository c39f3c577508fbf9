/*
 * Keeps a reference to the question-detail view given to its constructor; apart from a log tag, it
 * declares no other state and no methods of its own.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.HomeworkReportQuestionDetailViewInterface;

public class HomeworkReportQuestionDetailPresenter extends BasePresenter {

    private final String TAG = "HomeworkReportQuestionDetailPresenter";

    private HomeworkReportQuestionDetailViewInterface view;//获取view的接口对象

    public HomeworkReportQuestionDetailPresenter(HomeworkReportQuestionDetailViewInterface view) {
        this.view = view;
    }


}
