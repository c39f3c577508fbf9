/*
 * Adds only initTitlelBar to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ObjectiveCheckViewInterface extends BaseViewInterface {

    void initTitlelBar();

}
