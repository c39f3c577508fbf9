/*
 * Declares a view contract whose showClassMembers takes a member list plus an isReset flag,
 * alongside a removal callback keyed by position and two setup methods.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.StudentClassAppInfo;

import java.util.List;

public interface ClassInfoManageViewInterface extends BaseViewInterface {
    void showClassMembers(List<StudentClassAppInfo> classMemberList, boolean isReset);

    void deleteStuByPos(int position);
    void initSelect();
    void initTitlelBar();
}
