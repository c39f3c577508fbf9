/*
 * Declares view callbacks for playing one MicroVideoPojo, updating its collected flag, its like
 * flag with praise count, and its play count.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MicroVideoPojo;

public interface MicroVideoPlayViewInterface extends BaseViewInterface {
    void initTitlelBar();

    void updateCollected(boolean isCollected);

    void showVideoDetail(MicroVideoPojo microVideoPojo);
    void updateLike(boolean isLike,int praise);
    void updatePlayCount(MicroVideoPojo microVideoPojo);
}
