/*
 * Builds a multi-type list adapter for report questions. The first constructor registers an
 * objective-question delegate, a subjective-question delegate and a title delegate. The first two
 * share the per-student homework results.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;

import com.android.looedu.homework_lib.component.rvhelper.adapter.MultiItemTypeAdapter;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;

import java.util.List;

public class HomeworkReportQuestionAdapter extends MultiItemTypeAdapter<WordQuestionPojo> {
    public HomeworkReportQuestionAdapter(Context context, List<WordQuestionPojo> datas, List<HomeworkStudentResult>
            homeworkResults) {
        super(context, datas);

        addItemViewDelegate(new ReportObjectiveQuestionDelegate(homeworkResults));
        addItemViewDelegate(new ReportSubjectiveQuestionDelegate(homeworkResults));
        addItemViewDelegate(new ReportTitleDelegate());

    }

    /**
     * Registers no delegates, so the caller must add them before rows can be bound.
     */
    public HomeworkReportQuestionAdapter(Context context) {
        super(context);
    }
}
