/*
 * Declares a view contract extending BaseViewInterface that mixes push methods, which hand data
 * into the view, with getters that return what the view currently holds as strings, string lists
 * and an int. A caller can read assignment settings out of the implementing view through the
 * getters. It reports results back through methods such as getHomeworkSettingSuccess and
 * afterGetSuccess.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.CcardSetAnswerQuestion;
import com.android.looedu.homework_lib.model.WordQuestionPojo;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;

import java.util.List;

public interface AssignmentViewInterface extends BaseViewInterface{

    void initGroup();

    /**
     * Receives the published assignment's fields as separate values rather than as one object, so
     * adding a field means changing this signature and every implementer.
     */
    void alreadyPublished(String homeworkId, String[] classId, String[] classNames, String finishTime, String showAnswer, int isUse, int type,String homeworkName,int isPreStudy);

    void updateGroupName(List<String> groupName);

    void updateSubjectAnswer(List<String> list);

    List<CcardSetAnswerQuestion> getCardAnswerData();

    List<WordQuestionPojo> getPaperAnswerData();

    String getToGroups();

    String getFinishTime();

    String getShowAnswerTime();

    List<String> getSubjectData();

    int getRadio();



    void getHomeworkSettingSuccess(AssignHomeworkSetting homeworkSettingPojo);

    String getRequire();

    List<String> getSelectGroupId();

    List<String> getSelectGroupName();

    List<String> getSelectGroupTag();

    List<String> getSelectGroupClassId();

    void afterGetSuccess(int position);

}
