/*
 * Item delegate for a multi-type list of SimpleAsqPojo that claims objective questions by their
 * type code. convert writes the question title with its order. When student results were supplied,
 * it also fills the nested list with a fresh per-option statistics adapter built from those
 * results and the item.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;

import java.util.List;

public class ReportCardObjectiveQuestionDelegate implements ItemViewDelegate<SimpleAsqPojo> {
    private final String TAG = "PeriodObjectiveQuestion";
    private List<HomeworkStudentResult> stuData;

    public ReportCardObjectiveQuestionDelegate(List<HomeworkStudentResult> stuData) {
        this.stuData = stuData;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.report_card_question_objective_item;
    }

    @Override
    public boolean isForViewType(SimpleAsqPojo item, int position) {
        String type = item.getQuestion_type();
        // Matches exactly these six codes; a null type matches none, because equals is called on
        // the literals.
        if ("01".equals(type) || "02".equals(type) || "03".equals(type) || "xuanze".equals(type)
                || "panduan".equals(type) || "duoxuan".equals(type)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void convert(Context context, ViewHolder holder, SimpleAsqPojo item, int position) {
        TextView tvContent = holder.getView(R.id.tv_content);
        int order = item.getOrder();
        // E.g. title "一" with order 2 gives "一第2小题".
        String content = String.format("%s第%d小题", item.getQuestion_title(), order);
        tvContent.setText(content);

        // With null stuData no adapter is attached to the nested list.
        if (stuData != null) {
            MyListView mlvStuChoice = holder.getView(R.id.mlv_stuchoice);
            // A new adapter per bind; it recomputes every option's counts from all students on
            // each getView.
            ReportCardObjectiveStuAdapter adapter = new ReportCardObjectiveStuAdapter(context, stuData,
                    item);
            mlvStuChoice.setAdapter(adapter);
        }
    }

}
