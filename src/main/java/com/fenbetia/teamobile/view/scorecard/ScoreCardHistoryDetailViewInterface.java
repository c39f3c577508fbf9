/*
 * View contract adding a single showDetail callback to BaseViewInterface.
 */
package com.fenbetia.teamobile.view.scorecard;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ScoreCardHistoryDetailViewInterface extends BaseViewInterface {

    void showDetail();
}
