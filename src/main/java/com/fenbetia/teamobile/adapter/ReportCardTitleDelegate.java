/*
 * Renders header rows for structural question types. Plain titles go into a TextView and
 * nested-question titles into a RichTextView, so at most one of the two is visible per row.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.looedu.homework_lib.component.rvhelper.base.ItemViewDelegate;
import com.android.looedu.homework_lib.component.rvhelper.base.ViewHolder;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;

public class ReportCardTitleDelegate implements ItemViewDelegate<SimpleAsqPojo> {
    private final String TAG = "ReportCardTitleDelegate";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.report_question_title_item;
    }

    /**
     * Matches five codes; "08" passes here but has no case in convert, so its row shows neither
     * view.
     */
    @Override
    public boolean isForViewType(SimpleAsqPojo item, int position) {
        String questionType = item.getQuestion_type();
        return "10".equals(questionType)
                || "08".equals(questionType)
                || "09".equals(questionType)
                || "zhangjie".equals(questionType)
                || "qiantao".equals(questionType);
    }

    @Override
    public void convert(Context context, ViewHolder holder, SimpleAsqPojo wordQuestionObj, int position) {
        String questionType = wordQuestionObj.getQuestion_type();
        TextView tvTitle = holder.getView(R.id.tv_title);
        // Both views are hidden first so that a recycled holder never keeps a view made visible by
        // a previous row; the switch then reveals only the one that fits this type.
        tvTitle.setVisibility(View.GONE);
        RichTextView richTextView = holder.getView(R.id.rtv_qiantao);
        richTextView.setVisibility(View.GONE);
        String questionTitle = wordQuestionObj.getQuestion_title();

        switch (questionType) {
            case "10":
            case "zhangjie":
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(questionTitle);
                break;

            case "09":
            case "qiantao":
                richTextView.setVisibility(View.VISIBLE);
                richTextView.setText(questionTitle);
                break;
        }
    }
}
