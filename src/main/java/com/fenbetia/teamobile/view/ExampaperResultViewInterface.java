/*
 * Declares view callbacks for an exam paper result screen. It is fed a map from Integer keys to
 * lists of HomeworkAnswerSheetAnswerPojo, with a boolean flag, plus answered and total question
 * counts.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.util.List;
import java.util.Map;

public interface ExampaperResultViewInterface extends BaseViewInterface {
    void initTitlelBar();
    void updateDrawPath();
    void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> answerMap, boolean isNeedUpdate);

    void updateAnswerCountTitle(int answeredQuesCount, int totalQuesCount);
}
