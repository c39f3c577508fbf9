/*
 * Declares a single no-argument callback, showQuestions, on top of BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface DayReportQuestionViewInterface extends BaseViewInterface {
    void showQuestions();
}
