package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Paging callbacks that each receive the total page count, plus title-bar setup.
 */
public interface QuestionKeyViewInterface extends BaseViewInterface {
    public void nextPage(int sum_page);
    public void prePage(int sum_page);
    public void initTitleBar();
}
