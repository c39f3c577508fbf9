/*
 * Lists one student's per-question scores and opens a question detail screen when a row is tapped.
 * Each row shows the question number, type, full score, class average and the student's own score.
 * A tap passes the homework class id and student id given at construction, plus that row's
 * question id, as intent extras. updateData replaces the list and redraws every row.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.StuCalibQuestionDetailActivity;
import com.fenbetia.teamobile.model.StuCalibQuestionDetail;

import java.util.List;

public class EveryStuCalibDetailAdapter extends RecyclerView.Adapter<EveryStuCalibDetailAdapter.Holder> {
    private Context context;
    private List<StuCalibQuestionDetail> data;
    /**
     * Fixed for the adapter's lifetime and attached to the detail intent of every row, together
     * with studentId.
     */
    private String homeworkClassId;
    private String studentId;

    public EveryStuCalibDetailAdapter(Context context, List<StuCalibQuestionDetail> data,String homeworkClassId,String studentId) {
        this.context = context;
        this.data = data;
        this.homeworkClassId = homeworkClassId;
        this.studentId = studentId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.every_stu_calib_detail_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A null list or an out-of-range position leaves the recycled row unchanged.
        if (data != null && data.size() > position) {
            final StuCalibQuestionDetail item = data.get(position);
            String questionNumber = item.getQuestionNumber();
            // Falls back to the one-based row position when the item has no question number; for
            // example, position 2 shows 3.
            holder.mTvIndex.setText(TextUtils.isEmpty(questionNumber) ?  String.valueOf(position+1) : questionNumber);
            String questionType = item.getQuestionType();
            holder.mTvQuestionType.setText(TextUtils.isEmpty(questionType) ? "" : questionType);
            float totalScore = item.getTotalScore();
            // Scores always show two decimals, so 7.5 appears as 7.50. String.format uses the
            // default locale, so the decimal mark follows the device setting.
            holder.mTvTotalScore.setText(String.format("%.2f", totalScore));
            float classAvgScore = item.getClassAvgScore();
            holder.mTvAvgScore.setText(String.format("%.2f", classAvgScore));
            float myScore = item.getMyScore();
            holder.mTvMyScore.setText(String.format("%.2f", myScore));

            // A new listener is made on every bind and captures this item, so a recycled row opens
            // the question it is currently showing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EveryStuCalibDetailAdapter.this.context, StuCalibQuestionDetailActivity.class);
                    // The extras are keyed by plain strings, so renaming a key here means changing
                    // it wherever the detail screen reads it.
                    intent.putExtra("extra_homework_class_id", homeworkClassId);
                    intent.putExtra("extra_student_id", studentId);
                    intent.putExtra("extra_question_id", item.getQuestionId());
                    EveryStuCalibDetailAdapter.this.context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView mTvIndex;
        @BindView(R.id.tv_question_type)
        TextView mTvQuestionType;
        @BindView(R.id.tv_total_score)
        TextView mTvTotalScore;
        @BindView(R.id.tv_avg_score)
        TextView mTvAvgScore;
        @BindView(R.id.tv_my_score)
        TextView mTvMyScore;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes the given list reference as is; null leaves the adapter empty.
     */
    public void updateData(List<StuCalibQuestionDetail> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

}
