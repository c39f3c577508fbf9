/*
 * Declares view callbacks that show a list of TeacherExplanationPojo or a no-explanation message,
 * and that pause audio.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;

import java.util.List;

public interface ExamReviewCommentViewInterface extends BaseViewInterface {
    void pauseAudio();

    /**
     * Overload of pauseAudio that also receives an AnswerDetailTeaAnswerAdapter.
     */
    void pauseAudio(AnswerDetailTeaAnswerAdapter adapter);

    void showNoExplanationMsg();

    void showExplanationList(List<TeacherExplanationPojo> mDatas);
}
