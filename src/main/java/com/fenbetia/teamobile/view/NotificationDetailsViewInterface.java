/*
 * Declares callbacks that show an InformationDetails item and its collection state, and set up a
 * title bar and a web view.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.InformationDetails;

public interface NotificationDetailsViewInterface extends BaseViewInterface {

    void showInformationDetails(InformationDetails informationDetails);

    void showIsCollection();

    void initTitlelBar();

    void initWebView();

}
