/*
 * Declares view callbacks for a homework detail screen that is handed a HomeworkPojo, plus title
 * bar setup and a show-or-hide toggle.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkPojo;

public interface HomeworkDetailViewInterface extends BaseViewInterface {
    void initTitlelBar();
    void showHomeworkDetail(HomeworkPojo homeworkPojo);
    void changeShowOrHide();

}
