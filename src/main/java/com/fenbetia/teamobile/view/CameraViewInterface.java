/*
 * Declares a view contract with a callback that takes a picture name and a callback that takes a
 * boolean upload outcome.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface CameraViewInterface extends BaseViewInterface{
    void showAnswer(String pictureName);

    void uploadResult(boolean isSuccess);
}
