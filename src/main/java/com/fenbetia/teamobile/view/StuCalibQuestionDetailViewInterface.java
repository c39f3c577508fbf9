/*
 * One callback that passes a detail string for the view to display.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Function: 人气普改的line解析详情
 */
public interface StuCalibQuestionDetailViewInterface extends BaseViewInterface {
    void showDetail(String detail);
}
