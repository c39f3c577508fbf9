package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Function: 订正结果
 */
public interface ShowCorrectResultViewInterface extends BaseViewInterface {

}
