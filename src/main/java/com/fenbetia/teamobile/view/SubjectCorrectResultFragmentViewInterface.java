package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Function: 文字作业订正结果显示
 */
public interface SubjectCorrectResultFragmentViewInterface extends BaseViewInterface {
}
