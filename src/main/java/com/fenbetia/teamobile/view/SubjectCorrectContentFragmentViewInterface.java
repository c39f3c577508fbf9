/*
 * Correction-page contract with the same explanation callbacks as the question-content view: media
 * with a title, teacher explanations, a message when none exist, and audio pausing that targets an
 * adapter.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;

import java.util.List;

/**
 * Function: 订正页面的view抽象
 */

public interface SubjectCorrectContentFragmentViewInterface extends BaseViewInterface {

    void showExplanationList(List<MediaPojo> mediaList, String title);

    void showExplanationList(List<TeacherExplanationPojo> explanations);

    void showNoExplanationMsg();

    void pauseAudio(AnswerDetailTeaAnswerAdapter adapter);
}
