/*
 * Declares view callbacks for a training paper screen: float progress with a lock flag, navigation
 * by material id, and a list of IncreaseTrainingPaperMatrail. It also shows an option setting and
 * reports download, fetch and refresh states.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.IncreaseTrainingPaperMatrail;

import java.util.List;

public interface IncreaseTrainingPaperViewInterface extends BaseViewInterface {
    void updateProgress(float progressFloat, boolean isLock);
    void gotoDetail(String materailId);
    void showSelecter();
    void changeOptionsSuccess();
    void preProgress(float preProgress);
    void showCollectedDetail(List<IncreaseTrainingPaperMatrail> mData);

    void showDownloadLoadding();

    void getPaperSuccess();

    /**
     * Score bounds arrive as String while the wrong-situation bounds arrive as float, so the two
     * pairs need separate handling.
     */
    void showOptionSetting(String minScore, String maxScore, float minWrongSituation, float maxWrongSituation, int maxPaperCount);

    void finishRefresh();
}
