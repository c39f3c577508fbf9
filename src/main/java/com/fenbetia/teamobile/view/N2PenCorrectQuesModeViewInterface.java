/*
 * Declares nothing of its own; BaseViewInterface is the whole contract.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface N2PenCorrectQuesModeViewInterface extends BaseViewInterface {
}
