package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkScoreStatus;

import java.util.List;

/**
 * Function: 成绩单
 */
public interface ScoreListViewInterface extends BaseViewInterface {
    /**
     * Header scores arrive as HomeworkScoreStatus objects with a refresh flag, while the body
     * scores below arrive separately as plain strings.
     */
    void upDateHeaderScoreList(List<HomeworkScoreStatus> headerScore, boolean isRefresh);
    void upDateScoreList(List<String> body_score);
    void initTitleBar();
    void showDetail(boolean isShow);
}
