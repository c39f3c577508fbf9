/*
 * Declares a question list callback and toQuestionDetail, which receives the error count as a
 * String.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface CorrectResultV2StuQuesViewInterface extends BaseViewInterface {
    void showQuestions();

    void toQuestionDetail(String errorCount);
}
