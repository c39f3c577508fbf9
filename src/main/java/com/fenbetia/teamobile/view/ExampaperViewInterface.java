/*
 * Declares view callbacks for an exam paper screen, including an update from a map of Integer keys
 * to lists of HomeworkAnswerSheetAnswerPojo.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.util.List;
import java.util.Map;

public interface ExampaperViewInterface extends BaseViewInterface {

    /**
     * 初始化titlebar
     */
    void initTitlelBar();

    /**
     * 返回
     */
    void onBack();

    /**
     * 设置章节个数
     */
    void setChapterCount();

    /**
     * Takes the same map type as update in ExampaperResultViewInterface, but without its boolean.
     */
    void updateStuExampaper(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> answerMap);
}
