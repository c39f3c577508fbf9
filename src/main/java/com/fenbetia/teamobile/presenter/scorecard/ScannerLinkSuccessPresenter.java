/*
 * Holds the scorecard link-success screen's view; the constructor only stores it and no behaviour
 * is added beyond BasePresenter.
 */
package com.fenbetia.teamobile.presenter.scorecard;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.scorecard.ScannerLinkSuccessViewInterface;

/**
 * Description：链接填写页面，interactor+presenter
 */


public class ScannerLinkSuccessPresenter extends BasePresenter {
    private ScannerLinkSuccessViewInterface view;


    public ScannerLinkSuccessPresenter(ScannerLinkSuccessViewInterface view) {
        this.view = view;
    }
}
