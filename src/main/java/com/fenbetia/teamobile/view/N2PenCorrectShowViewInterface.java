/*
 * Adds one argument-free callback, initTitleBar, to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface N2PenCorrectShowViewInterface extends BaseViewInterface {
    void initTitleBar();
}
