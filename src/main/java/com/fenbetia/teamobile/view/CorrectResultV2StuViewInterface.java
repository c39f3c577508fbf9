/*
 * Declares a student list callback and toQusetions, which passes the counts and a student id, all
 * as Strings.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface CorrectResultV2StuViewInterface extends BaseViewInterface {
    void showStuList();

    void toQusetions(String correctedCount, String leftCount, String errorCount,String rightCount,String stuId);
}
