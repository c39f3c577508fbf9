package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Function: 学生重点分析界面
 */

public interface StudyPointAnalysisViewInterface extends BaseViewInterface {
}
