/*
 * Declares a password-change view contract. Its getters expose the old password and the new
 * password entered twice, checkPwdIsStrong returns a boolean for one string, and the remaining
 * methods report outcomes.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ChangePasswordViewInterface extends BaseViewInterface {
    void initTitlelBar();
    //获取填写的旧密码
    String getOldPassword();

    String getNewPasswordFirst();

    String getNewPasswordSecond();

    //验证新密码强度
    boolean checkPwdIsStrong(String newPasswordFirst);

    //提示新密码与原密码一致
    void newPasswordEqOldpassword();

    //提示两次密码填写不一致
    void newPasswordNotEques();

    //修改密码失败
    void changePasswordFaild(String msg);

    //密码修改成功后进行登出操作，关闭本界面同时清除登录信息
    void loginOut();
}
