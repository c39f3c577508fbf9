/*
 * Adds only initTitlelBar, already documented in place, to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface IntroduceHelpViewInterface extends BaseViewInterface {

    /**
     * 初始化titlebar
     */
    void initTitlelBar();

}
