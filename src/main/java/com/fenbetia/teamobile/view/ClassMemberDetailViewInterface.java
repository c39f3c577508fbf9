/*
 * Declares a view contract that pairs display callbacks for a StudentPatriarchPojo and a
 * PatriarchSimpleInfo with String getters that expose the values entered in the view.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;

public interface ClassMemberDetailViewInterface extends BaseViewInterface {
    void showMemberDetail(StudentPatriarchPojo studentPatriarchPojo);
    void showUpdateDialog(PatriarchSimpleInfo model);
    void initTitlelBar();
    String getPatriarchNum();
    String getStuName();
    String getStuNum();
    String getPatriarchEmail();
    String getIdentify();

    /**
     * The upper-case method names are part of the contract, so renaming them means updating every
     * implementer and caller.
     */
    void UpdateParInfoSuccess();

    void deleteParSuccess(int position);

    void UpdateStuInfoSuccess();

}
