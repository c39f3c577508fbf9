/*
 * Declares title bar setup and six String setters, one for each text slot named by the setter, on
 * top of BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface PagerErrorViewInterface extends BaseViewInterface {

    void initTitlelBar();
    void setLtTxt(String s);

    void setBlankTxt(String string);

    void setLbTxt(String s);

    void setInternalTxt(String string);

    void setRtTxt(String s);

    void setRbTxt(String string);


}
