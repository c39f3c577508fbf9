/*
 * Declares a single callback that refreshes the view from an EduInfoListVo.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.EduInfoListVo;

public interface NewsViewInterface extends BaseViewInterface {

    public void updateView(EduInfoListVo mEduInfoListVo);

}
