/*
 * Answer-sheet correction contract: it initializes paper data, shows a sheet by index, sets page
 * text, toggles a camera view and enables uploading.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;

/**
 * Function: 答卷校正的主界面
 */
public interface StuPaperHomeViewInterface extends BaseViewInterface {
    void initPaperData();
    void updateView(int index,AnswersheetPaper answersheetPaper);
    void setPageTxt();
    void showCameraView();
    void dismissCameraView();
    void enableUpload();
}
