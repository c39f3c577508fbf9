/*
 * Student trend contract: it shows fetched trend data, a separate error state, and title details
 * passed as five strings.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.StuFetchResult;

public interface StuTrendViewInterface extends BaseViewInterface {

    void showStuTrendData(StuFetchResult data);
    void showStuThrowableData();
    void showTitleMessage(String paper_class,String school_name,String teacher_name,String view_time,String no_share_message);
}
