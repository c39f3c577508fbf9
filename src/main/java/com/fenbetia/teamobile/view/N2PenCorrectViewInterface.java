/*
 * Declares callbacks that set up the title bar, show a list of StuPdfCodeInfo, and report an error
 * as code and message strings.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;

import java.util.List;

public interface N2PenCorrectViewInterface extends BaseViewInterface {

    void initTitlelBar();

    void updateStuInfo(List<StuPdfCodeInfo> mData);

    void notifyErrorInfo(String errorcode,String errorinfo);
}
