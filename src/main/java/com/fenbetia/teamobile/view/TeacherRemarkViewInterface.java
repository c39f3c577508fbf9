/*
 * Remark report contract: it shows a TeacherRemarkPojo, opens class detail by class id, and
 * declares getYearFinish.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.remark.TeacherRemarkPojo;

/**
 * Function: 教师节报告
 */
public interface TeacherRemarkViewInterface extends BaseViewInterface {
    void showTeacherRemark(TeacherRemarkPojo model);
    void gotoClassDetail(String classId);
    void getYearFinish();
}
