/*
 * Declares score-list view callbacks: title bar setup, an empty or list state, and updates from a
 * List of String.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

import java.util.List;

public interface ExamScoreViewInterface extends BaseViewInterface {
    void initTitlelBar();
    void showEmpty();
    void showList();
    void updateScoreList(List<String> scoreList);
}
