/*
 * Carries the same explanation callbacks as the question-content view, but pausing audio here
 * always needs an adapter, because no overload without arguments is declared.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;

import java.util.List;

public interface QueZuowencontentFragmentViewInterface extends BaseViewInterface {

    void showExplanationList(List<MediaPojo> mediaList, String title);

    void showExplanationList(List<TeacherExplanationPojo> explanations);

    void showNoExplanationMsg();

    void pauseAudio(AnswerDetailTeaAnswerAdapter adapter);
}
