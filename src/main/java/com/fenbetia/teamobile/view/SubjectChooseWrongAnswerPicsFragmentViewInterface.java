package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Function: 进入答案详情GV面的view
 */
public interface SubjectChooseWrongAnswerPicsFragmentViewInterface extends BaseViewInterface {
}
