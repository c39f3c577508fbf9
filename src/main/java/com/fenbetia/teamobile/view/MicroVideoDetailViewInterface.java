/*
 * Declares view callbacks that show a list of MicroVideoPojo and refresh a like state.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MicroVideoPojo;

import java.util.List;

public interface MicroVideoDetailViewInterface extends BaseViewInterface {
    void showModlVideo(List<MicroVideoPojo> microVideoPojos);
    void updateLike();
}
