/*
 * Declares view callbacks that fill three MicroVideoPojo lists and move an indicator, a dot and a
 * video type by int.
 */
package com.fenbetia.teamobile.view;

import android.widget.ImageView;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MicroVideoPojo;

import java.util.List;

public interface MicroVideoViewInterface extends BaseViewInterface {
    void updatePopularVideo(List<MicroVideoPojo> microVideoPojos);
    void updateNewestVideo(List<MicroVideoPojo> microVideoPojos);
    void updateRecommendVideo(List<MicroVideoPojo> microVideoPojos);
    /**
     * Unlike the void members, this hands back an android ImageView built from a URL string.
     */
    ImageView buildImageView(String url);
    void changeIndicater(int type,int count);
    void changeDot(int position);
    void changeVideoType(int position);
}
