/*
 * Declares a view contract with two display callbacks, one for a ClassTeacherRemarkPojo and one
 * for a StudentRemarkInfo.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.remark.ClassTeacherRemarkPojo;
import com.fenbetia.teamobile.model.remark.StudentRemarkInfo;

public interface ClassTeacherRemarkViewInterface extends BaseViewInterface {
    void showClassRemarks(ClassTeacherRemarkPojo classRemarkPojos);

    void showStudentInfo(StudentRemarkInfo info);
}
