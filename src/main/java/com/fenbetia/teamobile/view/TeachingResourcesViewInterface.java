package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;

/**
 * Teaching resources contract: it builds a selector popup from MicroVideoSelectPojo data and shows
 * material.
 */
public interface TeachingResourcesViewInterface extends BaseViewInterface {
    void initSelecterPop(MicroVideoSelectPojo data);
    void showMaterial();
}
