/*
 * Declares success, refresh and failure callbacks; the refresh and failure callbacks each carry an
 * int.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface CommentStudyDetailViewInterface extends BaseViewInterface{
    void onSuccess();

    void onRefreshSuccess(int refresh);

    void onFaild(int faild);

}
