/*
 * Declares a per-student correction result view with image and voice comment callbacks and a
 * header initializer.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface EverySubjectCorrectResultViewInterface extends BaseViewInterface {
    void initTitlelBar();

    void refreshData();

    void showdeleteDialog(int position);

    void showdeletePagerDialog(int position);

    void editPostImage(int currentIndex);

    void selectPostImage(int currentIndex);

    void onPicComposeSuccess(String mPath);

    void onPicComposeEditSuccess(String mImageName, int imageIndex);

    void dismissImageDialog();

    void dismissVoiceDialog();

    void dismissImageAndVoiceDialog();

    /**
     * Takes five header values by position, with three ints in the order question count, score and
     * action state, so a call that swaps two of them still compiles.
     */
    void initHeader(String mstuName, String mCompleteAt,  int mQuestionCount,  int mScore,  int actionState);
}
