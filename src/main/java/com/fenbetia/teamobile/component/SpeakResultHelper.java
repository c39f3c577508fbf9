/*
 * Opens a SpeakResultDialog for a list of student answers and a type code. The dialog is created
 * on the first call, then kept and shown again only if it is not already on screen.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.view.View;

import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class SpeakResultHelper {

    private String TAG = "AssignHomeworkHelper";

    private Context context;
    private HomeworkPojo homework;

    private CompositeSubscription mCompositeSubscription; // 管理RxJava


    private int mType;
    List<QuestionExamPaperStuAnswer> mAnswerList;


    /**
     * These values are passed on as the dialog's type and choose its title.
     */
    public static final int GOOD = 0;
    public static final int SOSO = 1;
    public static final int BAD = 2;


    private SpeakResultDialog mResultDialog;

    /**
     * The list and type are stored here and handed to the dialog only when it is first built.
     */
    public SpeakResultHelper(Context context,  List<QuestionExamPaperStuAnswer> answerList, int type) {
        this.context = context;
        this.homework = homework;
        this.mAnswerList = answerList;
        this.mType = type;
    }



    public void showAssignHomeworkDialog() {
        // Later calls reuse the first dialog, so answers or type changes after construction never
        // reach it.
        if (mResultDialog == null) {
            mResultDialog = new SpeakResultDialog(context, speakResultListener, mAnswerList, mType);
            mResultDialog.show();
        } else if(!mResultDialog.isShowing()) {
            mResultDialog.show();
        }
    }


    private SpeakResultDialog.OnClickListener speakResultListener = new SpeakResultDialog.OnClickListener() {
        @Override
        public void onChoiceGroup(View view) {

        }

        @Override
        public void onChoiceTime(View view) {

        }
    };


}
