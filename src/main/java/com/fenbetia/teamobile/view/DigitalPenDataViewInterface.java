/*
 * Declares switching of class and homework by int position, plus a showDigitalData callback.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface DigitalPenDataViewInterface extends BaseViewInterface {
    void changeClass(final int position);

    void changeHomework(final int position);

    void showDigitalData();
}
