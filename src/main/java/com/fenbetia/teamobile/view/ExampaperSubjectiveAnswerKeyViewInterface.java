/*
 * Declares one extra view callback, initTitlelBar, on top of BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ExampaperSubjectiveAnswerKeyViewInterface extends BaseViewInterface {
    void initTitlelBar();
}
