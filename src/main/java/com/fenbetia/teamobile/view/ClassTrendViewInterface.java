/*
 * Declares a view contract that receives four title strings, a FetchResult for chart data, and a
 * no-argument showThrowableData callback.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.FetchResult;

public interface ClassTrendViewInterface extends BaseViewInterface {
    public void showTitleMessage(String findThrid, String findSecond, String findFour, String findFive);
    public void showCharData(FetchResult fetchResult);
    public void showThrowableData();
}
