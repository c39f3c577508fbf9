/*
 * Student login contract: the presenter reads the school name, student number and password from
 * the view, and reports success, failure or a reset-password prompt.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * Function: 学生端登录页面接口
 */

public interface StuLoginViewInterface extends BaseViewInterface {
    void loginSuccess();
    void loginFaild(String msg);
    String getSchoolName();

    /**
     * 获取学生学号
     */
    String getStudentNumber();
    String getStudentPassword();
    void changeResetPwdPrompt(boolean isFirstLogin);
}
