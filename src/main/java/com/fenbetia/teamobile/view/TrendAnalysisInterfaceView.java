package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

/**
 * One callback without arguments, initSelect, for the trend analysis view.
 */
public interface TrendAnalysisInterfaceView extends BaseViewInterface {
    void initSelect();
}
