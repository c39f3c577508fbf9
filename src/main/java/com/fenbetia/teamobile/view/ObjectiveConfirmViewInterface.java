/*
 * Extends BaseViewInterface with a single initTitlelBar callback.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ObjectiveConfirmViewInterface extends BaseViewInterface {
    void initTitlelBar();

}
