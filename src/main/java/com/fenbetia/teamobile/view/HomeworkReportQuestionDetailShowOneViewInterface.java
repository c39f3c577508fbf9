/*
 * Adds a question switch by question id string and title bar setup to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface HomeworkReportQuestionDetailShowOneViewInterface extends BaseViewInterface {
    void changeQuestion(String questionId);
    void initTitlelBar();
}
