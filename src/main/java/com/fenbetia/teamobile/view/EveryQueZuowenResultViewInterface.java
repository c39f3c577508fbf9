/*
 * Declares a view contract with a refresh hook, image selection by index, two delete dialogs keyed
 * by index, and callbacks that dismiss comments.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface EveryQueZuowenResultViewInterface extends BaseViewInterface{
    void refreshData();

    void selectPostImage(int currentIndex);

    void showdeleteDialog(int imageIndex);

    void showdeletePagerDialog(int posClm);

    void dismissImageDialog();

    /**
     * 隐藏语音评语
     */
    void dismissVoiceDialog();

    /**
     * 隐藏图片评语和语音评语
     */
    void dismissImageAndVoiceDialog();
}
