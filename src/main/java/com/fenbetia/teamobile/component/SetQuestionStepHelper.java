/*
 * Owns at most one SetQuestionStepDialog and reuses it across show calls. The dialog is created
 * eagerly when homework data is given, otherwise on the first show. Each show displays the dialog
 * and then applies an option string, and the default show applies an empty one.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;

import com.fenbetia.teamobile.model.HomeworkCorrectClassResult;

public class SetQuestionStepHelper {
    private Context context;
    private HomeworkCorrectClassResult homeworkData;
    private SetQuestionStepDialog dialog;
    private SetStepListener listener;


    public interface SetStepListener {
        void onOkClick(String option);
    }


    public SetQuestionStepHelper(Context context,
                                 HomeworkCorrectClassResult homeworkData,
                                 SetStepListener listener) {

        this.context = context;
        this.homeworkData = homeworkData;
        this.listener = listener;

        // With null homework data the dialog stays null here and is built on the first show, with
        // the context only.
        if(homeworkData!=null){
            float totalScore = homeworkData.getTotalScore();

            dialog = new SetQuestionStepDialog(context, listener, totalScore);

        }


    }


    public void showDialogWithOption(String option) {

        if (dialog == null) {
            // Without a listener or homework data the dialog is built with the context only, so no
            // total score is passed.
            if (listener == null || homeworkData == null) {
                dialog = new SetQuestionStepDialog(context);
            } else {
                float totalScore = homeworkData.getTotalScore();
                dialog = new SetQuestionStepDialog(context, listener, totalScore);
            }

        }

        // The dialog is shown first and only then given the option.
        dialog.show();

        dialog.initWithOption(option);

    }


    public void showDialogByDefault() {

        if (dialog == null) {
            if (listener == null || homeworkData == null) {
                dialog = new SetQuestionStepDialog(context);
            } else {
                float totalScore = homeworkData.getTotalScore();
                dialog = new SetQuestionStepDialog(context, listener, totalScore);
            }

        }

        dialog.show();

        // The default path passes an empty option to the same initialisation.
        dialog.initWithOption("");

    }


    public void dismissDialog() {
        // Does nothing if no dialog has been built yet or if it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }


}
