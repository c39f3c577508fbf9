/*
 * Callbacks a presenter uses to drive a question-content view: it shows explanation media or
 * teacher explanations, reports that none exist, and pauses audio.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;

import java.util.List;

public interface QueContentFragmentViewInterface extends BaseViewInterface {
    void showExplanationList(List<MediaPojo> mediaList, String title);

    void showExplanationList(List<TeacherExplanationPojo> explanations);

    void showNoExplanationMsg();

    /**
     * Use this overload for audio inside a given adapter; the overload below takes no target.
     */
    void pauseAudio(AnswerDetailTeaAnswerAdapter adapter);

    void pauseAudio();
}
