/*
 * Adds one argument-free callback, gotoCorrect, to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface N2penConnectViewInterface extends BaseViewInterface {
    void gotoCorrect();
}
