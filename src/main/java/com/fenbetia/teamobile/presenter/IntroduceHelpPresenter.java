/*
 * Keeps the help introduction view passed to the constructor; it starts no requests and registers
 * no subscriptions here.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.IntroduceHelpViewInterface;

public class IntroduceHelpPresenter extends BasePresenter {
    private  String TAG = "IntroduceHelpPresenter";
    private IntroduceHelpViewInterface view;
    public IntroduceHelpPresenter(IntroduceHelpViewInterface view){
        this.view = view;
    }
}
