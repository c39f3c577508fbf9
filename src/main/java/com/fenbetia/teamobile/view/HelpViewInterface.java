/*
 * Adds only initTitlelBar to the BaseViewInterface contract.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface HelpViewInterface extends BaseViewInterface {

    /**
     * 初始化titlebar
     */
    void initTitlelBar();
}
