/*
 * Declares a view contract whose update method receives questions grouped in a map keyed by
 * Integer, with a list of HomeworkAnswerSheetAnswerPojo under each key.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.util.List;
import java.util.Map;

public interface CorrectResultViewInterface extends BaseViewInterface{
    void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> questionMaps);

    void updateDrawPath();

    void  updateAnswerCountTitle(int correctCount,int unCorrectCount);

    void initTitlelBar();

}
