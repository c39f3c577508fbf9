/*
 * Settings contract used in both directions: the presenter pushes user info, the header path and
 * update results in, and reads the header, sign and email back out through getters.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.UserInfoJson;

/**
 * Function: 进入设置界面
 */
public interface SettingViewInterface extends BaseViewInterface {
    void initTitleBar();
    void initContent(UserInfoJson user_info);
    void showHeader(String path);
    void showObjectName(String name);
    void showgetNamefaile();
    void upDateSuccess();
    void upDateFalid(String msg);
    String getHeader();
    String getSign();
    String getEmail();
}
