/*
 * Declares home screen view callbacks for a correct-habit setting, and for a download with phase,
 * state, error code and long byte progress. It also covers a ClassMobileWarning, UI setup and
 * logging out.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.ClassMobileWarning;

public interface HomeViewInterface extends BaseViewInterface {
    void setCorrectHabitResult(boolean b);

    void showCorrectHabit(AssignHomeworkSetting assignHomeworkSetting);

    void showDownloadUi();

    void onDownloadStatechanged(int phase, int state, String errorCode);

    void updateDownloadProgress(long countLength, long downloadLength);

    void showClassMobileWarning(ClassMobileWarning classMobileWarning);

    void initUiInfo();

    void gotoLoginActivity();

    void loginOut();
}
