/*
 * Keeps the more-functions view reference and a log tag, adding nothing beyond what BasePresenter
 * supplies.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.MoreFunctionsViewInterface;

public class MoreFunctionsPresenter extends BasePresenter {

    private String TAG = "MoreFunctionsPresenter";
    private MoreFunctionsViewInterface view;

    public MoreFunctionsPresenter(MoreFunctionsViewInterface view) {
        this.view = view;
    }

}
