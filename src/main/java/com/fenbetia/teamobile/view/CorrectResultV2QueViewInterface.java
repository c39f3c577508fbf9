/*
 * Declares a view contract whose toDetail receives a CorrectResultV2QueModeBean together with a
 * QuestionExamPaperAndAnswerBase, plus a no-argument showQuestionList callback.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.CorrectResultV2QueModeBean;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;

public interface CorrectResultV2QueViewInterface extends BaseViewInterface {
    void toDetail(CorrectResultV2QueModeBean correctResultV2QueModeBean, QuestionExamPaperAndAnswerBase questionExamPaperAndAnswerBase);

    void showQuestionList();
}
