/*
 * A single callback that hands the view the spoken-homework correction result, organized by
 * question, for display.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;

/**
 * Function: 口语作业订正结果
 */
public interface SpeakCorrectedResultViewInterface extends BaseViewInterface {
    void showSpeakResult(TeaExamPaperAndAnswerByQuestion data);
}
