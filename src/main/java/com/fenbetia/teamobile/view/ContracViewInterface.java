/*
 * Declares a contacts view contract that receives teacher and group lists. It also has callbacks
 * to dial a number, move an indicator to a position, and open a chat identified by a card type,
 * card id and name.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.BaseGroupPojo;
import com.fenbetia.teamobile.model.ClassTeacherContactsJson;

import java.util.List;

public interface ContracViewInterface extends BaseViewInterface{
    void updateTeaList(List<ClassTeacherContactsJson> data);

    void updateGroupList(List<BaseGroupPojo> data);

    void callPhone(String number, String phone);

    void changeIndicator(int selectposition);

    void gotoChatActivity(int fromCardType, String toCardId, String name);
}
