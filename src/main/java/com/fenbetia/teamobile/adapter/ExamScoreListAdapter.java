/*
 * Feeds a list of strings to a list view, inflating each row from exam_score_item once and reusing
 * it through a holder kept in the row's tag. Every row gets the same fixed label texts; the string
 * at position i is never read.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;

import java.util.List;

public class ExamScoreListAdapter extends TeaBaseAdapter<String> {

    public ExamScoreListAdapter(Context context, List<String> mData) {
        super(context, mData);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ExamScoreItemViewHolder holder;
        // A null view means there is no row to recycle; inflating with attachToRoot false takes
        // layout parameters from viewGroup while leaving the adding to the caller.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.exam_score_item,viewGroup,false);
            holder = new ExamScoreItemViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ExamScoreItemViewHolder) view.getTag();
        }
        // Texts are set on every call, fresh or recycled, so a reused row never keeps earlier
        // content.
        holder.mTvExamScoreDate.setText("日期");
        holder.mTvExamScoreName.setText("考试名称");
        holder.mTvExamScoreScore.setText("得分");
        holder.mTvExamScoreMaxScore.setText("最高分");
        holder.mTvExamScoreMinScore.setText("最低分");
        holder.mTvExamScoreAvgScore.setText("平均分");
        holder.mTvExamScoreDesc.setText("-_-");
        return view;
    }

    /**
     * Fields stay package-visible because the generated binding class in this package assigns them
     * directly.
     */
    static class ExamScoreItemViewHolder {
        @BindView(R.id.tv_exam_score_date)
        TextView mTvExamScoreDate;
        @BindView(R.id.tv_exam_score_name)
        TextView mTvExamScoreName;
        @BindView(R.id.tv_exam_score_score)
        TextView mTvExamScoreScore;
        @BindView(R.id.tv_exam_score_max_score)
        TextView mTvExamScoreMaxScore;
        @BindView(R.id.tv_exam_score_avg_score)
        TextView mTvExamScoreAvgScore;
        @BindView(R.id.tv_exam_score_min_score)
        TextView mTvExamScoreMinScore;
        @BindView(R.id.tv_exam_score_desc)
        TextView mTvExamScoreDesc;

        public ExamScoreItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
