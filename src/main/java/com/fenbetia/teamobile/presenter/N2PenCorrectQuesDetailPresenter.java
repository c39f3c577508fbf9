/*
 * A presenter with no members beyond what BasePresenter gives it.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;

public class N2PenCorrectQuesDetailPresenter extends BasePresenter {

}
