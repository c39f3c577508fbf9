/*
 * Declares view callbacks that show review messages and pause audio, with a pauseAudio overload
 * that receives an ExamReviewMsgDetailAdapter.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.adapter.ExamReviewMsgDetailAdapter;

public interface ExamReviewMessageViewInterface extends BaseViewInterface {
    void pauseAudio();

    void pauseAudio(ExamReviewMsgDetailAdapter adapter);

    void showMessage();
}
