/*
 * Adds navigation to a show screen with a Bundle, plus title bar setup, to BaseViewInterface.
 */
package com.fenbetia.teamobile.view;

import android.os.Bundle;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface N2PenCorrectSurveyViewInterface extends BaseViewInterface {
    void gotoShowActivity(Bundle bundle1);

    void initTitlelBar();
}
