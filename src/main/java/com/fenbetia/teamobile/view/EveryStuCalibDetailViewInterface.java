/*
 * Declares a single no-argument showQuestionList callback on top of BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface EveryStuCalibDetailViewInterface extends BaseViewInterface{
    void showQuestionList();
}
