/*
 * Holds the help screen's view reference but sends no requests and adds no behaviour of its own.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.HelpViewInterface;

public class HelpPresenter extends BasePresenter {

    private String TAG = "HelpPresenter";

    private HelpViewInterface view;

    public HelpPresenter(HelpViewInterface interface_) {
        this.view = interface_;
    }

}
