/*
 * Declares a correction overview view contract with callbacks for the list, button status, empty
 * state and title bar. It also has two progress methods that take a float, and the second of them
 * adds flags for remarks and for a missing network.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkClassSubmitStatusApp;

public interface CorrectSurveyViewInterface extends BaseViewInterface {

    void showHomeworkCorrectList();


    void showCorrectButton(int status);

    void updateFunctionable(HomeworkClassSubmitStatusApp appModel);

    void showEmpty(String mOldHomeworkId);

    void showOrHidenReCorrectBtnList();

    void initTitlelBar();

    void preProgress(float progress);

    void updateProgress(float progress, boolean showRemark, boolean noNetwork);

}
