/*
 * Evaluation remarks contract: one show call takes no arguments, and the other passes a title,
 * content text and the student evaluation list.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.StudentEvaluate;

import java.util.List;

/**
 * Function: 评语
 */
public interface SetRemarkViewInterface extends BaseViewInterface {
    void showEvaluates();
    void showStuEvaluates(String title, String content, List<StudentEvaluate> evaluateList);
}
