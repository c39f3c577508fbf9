/*
 * Declares view callbacks for managing student devices: listing, a dialog for one StudentDevice,
 * unbind success, refresh completion and a class selector.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.StudentDevice;

public interface MobileManageViewInterface extends BaseViewInterface {

    /**
     * 显示所有学生
     */
    void showStudentDivices();

    void initTitlelBar();

    void unBindSuccess();

    void showUnBindDialog(StudentDevice student);

    void refreshComplete();

    void initClassSelectView();
}
