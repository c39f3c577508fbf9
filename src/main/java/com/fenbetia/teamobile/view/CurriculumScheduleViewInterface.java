/*
 * Declares a view contract that receives a SyllabusPojo to render and has a title bar setup
 * method.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.SyllabusPojo;

public interface CurriculumScheduleViewInterface extends BaseViewInterface{
    void updateUi(SyllabusPojo model);

    void initTitlelBar();
}
