/*
 * Declares a view contract for a per-question result screen. It has a refresh hook,
 * composed-picture callbacks, image selection and editing by index, two delete dialogs, and
 * dismissal of the image and voice comment dialogs.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface EveryQueXuanzeResultViewInterface extends BaseViewInterface{
    void refreshData();

    void onPicComposeSuccess(String mPath);

    void onPicComposeEditSuccess(String mImageName, int imageIndex);

    void editPostImage(int mCurrentIndex);

    void selectPostImage(int currentIndex);

    void showdeleteDialog(int imageIndex);

    void showdeletePagerDialog(int posClm);

    void dismissImageDialog();

    void dismissVoiceDialog();

    void dismissImageAndVoiceDialog();
}
