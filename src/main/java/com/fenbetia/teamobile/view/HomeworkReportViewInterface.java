/*
 * Adds two argument-free callbacks, showFirstScreenMsg and initTitlelBar, to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface HomeworkReportViewInterface extends BaseViewInterface {
    void showFirstScreenMsg();
    void initTitlelBar();
}
