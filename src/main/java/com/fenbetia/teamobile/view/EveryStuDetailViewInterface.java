/*
 * Declares two display callbacks, one taking a path String and one taking a HomeworkCorrectResult.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkCorrectResult;

public interface EveryStuDetailViewInterface extends BaseViewInterface{
    void showbijiResultData(String path);

    void showHomeworkCorrectResult(HomeworkCorrectResult homeworkCorrectResult);
}
