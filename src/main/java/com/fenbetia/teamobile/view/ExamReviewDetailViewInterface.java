/*
 * Declares view callbacks for reviewing an exam answer with images and voice, on top of
 * BaseViewInterface. Several take a list position, a pager id or a composed canvas string, and the
 * rest carry no data.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface ExamReviewDetailViewInterface extends BaseViewInterface {
    void showdeleteDialog(int position);

    void onPicComposeSuccess(String canvas);

    void editPostImage(int position);

    void dismissImageDialog();

    void refreshData();

    void getQuestionExamPaperFinish();

    void dismissImageAndVoiceDialog();

    void selectPostImage(int viewPos);

    void showdeletePagerDialog(int isStudentAnswer);

    /**
     * Like onPicComposeSuccess, but also receives an int pagerId.
     */
    void onPicComposeEditSuccess(String canvas, int pagerId);
}
