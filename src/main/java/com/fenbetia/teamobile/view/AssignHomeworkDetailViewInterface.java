/*
 * Declares a view contract, extending BaseViewInterface, with one method that receives a
 * HomeworkPojo and one setup method that takes no arguments.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkPojo;

public interface AssignHomeworkDetailViewInterface extends BaseViewInterface{
    void showHomeworkDetail(HomeworkPojo homeworkPojo);

    void initTitlelBar();
}
