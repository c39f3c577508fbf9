/*
 * Declares callbacks that open a student detail screen with a Bundle and refresh an adapter from
 * an N2DataBaseInfo.
 */
package com.fenbetia.teamobile.view;

import android.os.Bundle;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.N2DataBaseInfo;

public interface N2PenCorrectStuDetailViewInterface extends BaseViewInterface {

    void gotoStudetailAty(Bundle bundle1);

    void updateAdapter(N2DataBaseInfo dataBaseInfo);
}
