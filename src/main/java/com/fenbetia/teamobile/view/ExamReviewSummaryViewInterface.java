/*
 * Declares one view callback on top of BaseViewInterface, which receives an
 * ExamReviewSummaryResult to display.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.ExamReviewSummaryResult;

public interface ExamReviewSummaryViewInterface extends BaseViewInterface {
    void showSummaryStatic(ExamReviewSummaryResult result);
}
