/*
 * Keeps the search screen's view reference; the constructor stores it and nothing is defined
 * beyond what BasePresenter provides.
 */
package com.fenbetia.teamobile.presenter.scorecard;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.scorecard.ScannerSearchViewInterface;

/**
 * Description：检索界面的控制器，包含所需要的所有操作
 */


public class ScannerSearchPresenter extends BasePresenter {
    private ScannerSearchViewInterface view;


    public ScannerSearchPresenter(ScannerSearchViewInterface view) {
        this.view = view;
    }



}
