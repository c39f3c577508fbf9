/*
 * Declares analysis view callbacks, including navigation to class analysis by three id strings and
 * a select menu built from a MicroVideoSelectPojo.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;

public interface KnowledgePointAnalysisViewInterface extends BaseViewInterface {
    void initSelect();
    void showAnalysis();
    void  gotoClassAnalysis(String knowledegId,String subjectId,String gradeId);
    void showSelectMenu(MicroVideoSelectPojo microVideoSelectPojo);

}
