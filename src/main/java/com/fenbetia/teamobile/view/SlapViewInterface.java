/*
 * Marker view contract that declares nothing beyond BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface SlapViewInterface extends BaseViewInterface{
}
