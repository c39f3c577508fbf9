/*
 * Declares three argument-free view callbacks for an analysis screen on top of BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ExamPointAnalysisViewInterface extends BaseViewInterface {
    void showAnalysis();

    void requestClassFinish();

    void showJyeooExamPointLv1();
}
