/*
 * Resource center contract: it takes answer-sheet analysis data to show in a dialog, and sets up
 * the title bar.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.ExampaperAnswersheetAnalyzePojo;

/**
 * Function: 资源中心
 */

public interface ResourceCenterViewInterface extends BaseViewInterface {

    void showAnalysisDialog(ExampaperAnswersheetAnalyzePojo data);
    void initTitleBar();

}
