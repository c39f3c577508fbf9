/*
 * Adds only initTitlelBar to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface MoreFunctionsViewInterface extends BaseViewInterface {

    /**
     * 初始化titlebar
     */
    void initTitlelBar();

}
