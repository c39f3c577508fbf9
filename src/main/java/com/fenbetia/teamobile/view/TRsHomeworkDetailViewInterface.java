package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkPojo;

/**
 * One callback that gives the view a HomeworkPojo whose details it shows.
 */
public interface TRsHomeworkDetailViewInterface extends BaseViewInterface {
    void showHomeworkDetail(HomeworkPojo pojo);
}
