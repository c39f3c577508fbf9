/*
 * Declares view callbacks for an exam correction screen on top of BaseViewInterface. They take
 * lists of ExamNeedCorrectQuestion and ContinueCorrectTeacher, question and student id strings,
 * and a count. Member for member it matches ExamSubjectCorrectViewInterface and
 * ExamWriteCorrectViewInterface, plus cleanScoreBord.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;

import java.util.List;

public interface ExamFillCorrectViewInterface extends BaseViewInterface {
    /**
     * One of four callbacks here that take a List of ExamNeedCorrectQuestion; the others are
     * showNotBelongTeacherQues, reloadAllQuestion and reloadQuestion.
     */
    void getQuestionListSuccess(List<ExamNeedCorrectQuestion> needCorrectQuestion);
    void showChoiceTeachers(List<ContinueCorrectTeacher> correctTeachers);

    void cleanScoreBord();

    void continueCorrect(boolean fast);

    void changeQuestion(String originQuestionId);

    void changeStudent(String studentId);

    void cleanRequestNext();

    void hasOtherTask(List<ContinueCorrectTeacher> correctTeachers);

    void hasNoShouldCorrectStu();

    void dontHaveThisTask();

    void hasNotOtherTask();

    void setNeedCorrectedCount(int sheetHasDistributedCount);

    void showNotBelongTeacherQues(List<ExamNeedCorrectQuestion> ExamNeedCorrection, String showType);

    void  reloadAllQuestion(List<ExamNeedCorrectQuestion> questions);

    void justSubmitQueFinish(String currentQuestionId);

    void justSubmitStuFinish(String currentStuId);

    void reloadQuestion(List<ExamNeedCorrectQuestion> questions);

    void showChangeStuDialog();

    void setRequestNext();

    void submitCorrectSuccess();

    /**
     * The sibling interfaces name this boolean parameter success.
     */
    void updateCorrectStu(boolean b);
}
