/*
 * Declares the view contract for a correction screen, covering the correction list, image and
 * voice comment dialogs, composed-picture callbacks, pager navigation and an answer sheet slide
 * view. Several methods take an int position or image index, and the valid range of each depends
 * on the lists the implementer holds.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.fenbetia.teamobile.model.HomeworkCorrectClassResult;

import java.util.List;

public interface CorrectHomeworkViewInterface extends BaseViewInterface {
    void initTitlelBar();

    void showCorrectList(List<HomeworkCorrectClassResult> homeworkAnswerResults);

    void showdeleteDialog(int position);

    void showdeletePagerDialog(int position);

    void editPostImage(int currentIndex);

    void selectPostImage(int currentIndex);

    void onPicComposeSuccess(String mPath);

    /**
     * Receives both the composed image name and the index of the image being edited, whereas
     * onPicComposeSuccess receives only a path.
     */
    void onPicComposeEditSuccess(String mImageName, int imageIndex);

    void dismissImageDialog();

    void changeVpToPossition(int position);

    void dismissVoiceDialog();

    void dismissImageAndVoiceDialog();

    void setUpload(boolean isDown);

    void uploadCorrectVoice(String path);

    void initSlideView(AnswerSheet answerSheet);
    void showAnswerInPaper(String paperName, String answer,String pageIndex);

    void setStepSuccess(String s);
}
