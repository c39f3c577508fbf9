package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.fenbetia.teamobile.model.TRsHomeworkPojo;

/**
 * Homework list contract: it takes a HomeworkPojo to assemble, shows the list, and navigates to
 * detail using a TRsHomeworkPojo instead.
 */
public interface TRsHomeworkListViewInterface extends BaseViewInterface {
    void assembleHomework(HomeworkPojo data);
    void showHomeworkList();
    void gotoHomeworkDetail(TRsHomeworkPojo homeworkPojo);
}
