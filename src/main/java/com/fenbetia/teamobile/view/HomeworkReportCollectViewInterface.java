/*
 * Adds a tab switch by position and title bar setup to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface HomeworkReportCollectViewInterface extends BaseViewInterface {
    void changeTab(int position);
    void initTitlelBar();
}
