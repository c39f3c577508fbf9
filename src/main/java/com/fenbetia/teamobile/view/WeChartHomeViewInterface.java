/*
 * Home screen contract that bundles several concerns: promotions, correction-habit settings, the
 * day report and its navigation targets, download state and progress, login redirect, menu clicks
 * and ad pages.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.DayReportPojo;

/**
 * Function: 微信主页
 */
public interface WeChartHomeViewInterface extends BaseViewInterface {
    void showPromotions();

    void showCorrectHabit(AssignHomeworkSetting correctHabitModel);

    void setCorrectHabitResult(boolean error);

    void showDayReport();

    /**
     * The clicked class and an int clickType travel with the whole report, so one callback covers
     * several tap targets.
     */
    void toQuestion(DayReportPojo model, DayReportPojo.DayReportClassPojo homeworkClasses, int clickType);

    void updateClassInfo();

    void toCorrectResult(DayReportPojo model, DayReportPojo.DayReportClassPojo clickClass);

    void toRemark(DayReportPojo.DayReportClassPojo clickClass, String content);

    void showDownloadUi();

    void onDownloadStatechanged(int bindState, int state, String id);

    /**
     * Progress arrives as raw byte counts rather than a percentage; for example, 512 of 2048 bytes
     * would be 25 percent.
     */
    void updateDownloadProgress(long bytesWritten, long totalSize);

    void gotoLoginActivity();

    void gotoIncPaper();

    void onMenuClick(int index);

    void gotoAdView(String clickUrl, String titile);

    void requestCurrentYearFinish();
}
