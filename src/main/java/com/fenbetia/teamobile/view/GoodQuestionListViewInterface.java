/*
 * Declares one view callback, initSelectPop, beyond BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface GoodQuestionListViewInterface extends BaseViewInterface {
    void initSelectPop();
}
