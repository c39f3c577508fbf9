package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Function: 作业概况解析
 */
public interface TeaRepHomeworkViewInterface extends BaseViewInterface {
    /**
     * Callbacks without arguments that toggle data and empty states, show submitted and
     * unsubmitted student lists, and close the view.
     */
    void showHasData();
    void showNoData();
    void showSubmitStuList();
    void showUnSubmitStuList();
    void colse();
}
