/*
 * Adds one argument-free callback, showStuPic, to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface HolidayHomeworkCheckViewInterface extends BaseViewInterface {
    void showStuPic();
}
