/*
 * Declares no members; implementers need only BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface PlayVideoInterface extends BaseViewInterface {
}
