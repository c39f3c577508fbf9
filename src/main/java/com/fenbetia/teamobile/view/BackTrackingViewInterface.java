/*
 * Declares a view contract extending BaseViewInterface for stepping through answer sheet papers.
 * Its updateView receives an int position together with the AnswersheetPaper for that position.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;

public interface BackTrackingViewInterface extends BaseViewInterface{
    /**
     * 初始化纸张数据
     */
    void initPaperData();
    /**
     * 设置页面上的数字
     */
    void setPageTxt();
    /**
     * 设置下一步可用
     */
    void enableUpload();

    /**
     * 更新view
     * @param position
     * @param answersheetPaper
     */
    void updateView(int position, AnswersheetPaper answersheetPaper);

    /**
     * 回溯退出页面操作
     */
    void dismissCameraView();
}
