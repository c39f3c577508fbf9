/*
 * Keeps the scanning screen's view reference; the constructor stores it and nothing is defined
 * beyond what BasePresenter provides.
 */
package com.fenbetia.teamobile.presenter.scorecard;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.scorecard.ScannerScanningViewInterface;

/**
 * Description：扫描页面的控制器，包含所需要的所有操作
 */


public class ScannerScanningPresenter extends BasePresenter {
    private ScannerScanningViewInterface view;


    public ScannerScanningPresenter(ScannerScanningViewInterface view) {
        this.view = view;
    }


}
