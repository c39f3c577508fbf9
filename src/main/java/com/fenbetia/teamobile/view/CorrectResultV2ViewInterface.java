/*
 * Declares three no-argument finish callbacks: one for paper analysis, one for grade difference
 * and one for class difference.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface CorrectResultV2ViewInterface extends BaseViewInterface {
    void getPagerAnalysisFinish();

    void getGradeDiffFinish();

    void getClassDiffFinish();
}
