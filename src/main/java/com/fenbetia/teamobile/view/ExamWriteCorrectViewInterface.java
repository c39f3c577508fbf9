/*
 * Declares view callbacks for another exam correction screen on top of BaseViewInterface. They
 * take lists of ExamNeedCorrectQuestion and ContinueCorrectTeacher, question and student id
 * strings, and a distributed-sheet count. Its members match ExamSubjectCorrectViewInterface one
 * for one, and match ExamFillCorrectViewInterface without cleanScoreBord.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;

import java.util.List;

public interface ExamWriteCorrectViewInterface extends BaseViewInterface {
    void getQuestionListSuccess(List<ExamNeedCorrectQuestion> correctQuestions);

    void continueCorrect(boolean fast);

    void changeQuestion(String originQuestionId);

    void changeStudent(String studentId);

    void cleanRequestNext();

    /**
     * Takes the same List of ContinueCorrectTeacher type as showChoiceTeachers.
     */
    void hasOtherTask(List<ContinueCorrectTeacher> dispatchedStudentTeacher);

    void hasNoShouldCorrectStu();

    void dontHaveThisTask();

    void hasNotOtherTask();

    void setNeedCorrectedCount(int questionSheetHasDistributedCount);

    void showNotBelongTeacherQues(List<ExamNeedCorrectQuestion> examNeedCorrection, String showType);

    void reloadAllQuestion(List<ExamNeedCorrectQuestion> questions);

    /**
     * Receives a question id string, while justSubmitStuFinish receives a student id string.
     */
    void justSubmitQueFinish(String correctQuestionId);

    void justSubmitStuFinish(String correctStu);

    void reloadQuestion(List<ExamNeedCorrectQuestion> questions);

    void setRequestNext();

    void showChoiceTeachers(List<ContinueCorrectTeacher> correctTeachers);

    void showChangeStuDialog();

    void updateCorrectStu(boolean success);

    void submitCorrectSuccess();
}
