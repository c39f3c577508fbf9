/*
 * Declares a view contract that receives corrected results in two forms, one grouped by student
 * and one grouped by question. It also has a handler for a list of remarks and a no-argument
 * showThrowableData callback.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByStu;

import java.util.List;

public interface CorrectedResultViewInterface extends BaseViewInterface {
    void handleStuModel(TeaExamPaperAndAnswerByStu teaExamPaperAndAnswerByStu);

    void handleQuetionmodel(TeaExamPaperAndAnswerByQuestion teaExamPaperAndAnswerByQuestion);

    void handleRemark(List<HomeworkRemarkPojo> questionRemarkPojoList);

    void showThrowableData();
}
