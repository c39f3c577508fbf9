/*
 * View callbacks for ending a refresh, finishing the history load and showing a term string.
 */
package com.fenbetia.teamobile.view.scorecard;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ScoreCardHistoryViewInterface extends BaseViewInterface {

    void finishRefresh(boolean isRefresh);

    void getHistoryFinish();

    void showTerm(String term);

}
