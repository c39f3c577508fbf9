/*
 * Shows answer-card questions in one list. The three-argument constructor registers three item
 * delegates, and the first two share the student result list. The one-argument constructor only
 * passes the context on.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;

import com.android.looedu.homework_lib.component.rvhelper.adapter.MultiItemTypeAdapter;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;

import java.util.List;

/**
 * 答题卡题目列表适配器
 */
public class HomeworkCardReportQuestionAdapter extends MultiItemTypeAdapter<SimpleAsqPojo> {

    public HomeworkCardReportQuestionAdapter(Context context , List<SimpleAsqPojo> datas , List<HomeworkStudentResult> resultList) {
        super(context, datas);
        addItemViewDelegate(new ReportCardObjectiveQuestionDelegate(resultList));
        addItemViewDelegate(new ReportCardSubjectiveQuestionDelegate(resultList));
        addItemViewDelegate(new ReportCardTitleDelegate());
    }

    /**
     * Registers no delegates and sets no data here.
     */
    public HomeworkCardReportQuestionAdapter(Context context) {
        super(context);
    }
}
