/*
 * Lists exam questions that need marking, each with its number, type, full score and marking
 * progress, and reports a tapped row over RxBus. Binding stores the position on the row view. The
 * shared listener reads it back, checks it against the current list, and posts an
 * ExamCorrectChangeEvent with code 1 and that question's id.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.ExamCorrectChangeEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;

import java.util.List;

public class ExamCorrectChangeQueAdapter extends RecyclerView.Adapter<ExamCorrectChangeQueAdapter.ViewHolder> {
    private Context context;
    private List<ExamNeedCorrectQuestion> data;

    public ExamCorrectChangeQueAdapter(Context context, List<ExamNeedCorrectQuestion> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list reference and redraws every row; null makes the adapter empty.
     */
    public void upDateData(List<ExamNeedCorrectQuestion> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction, not the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.exam_correct_change_que_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null && data.size() > position) {
            ExamNeedCorrectQuestion question = data.get(position);
            holder.mQueNo.setText(question.getQuestionNumber());
            holder.mQueType.setText(question.getQuestionKindCN());
            // The full score gets one decimal and a unit suffix, so 5 shows as 5.0 followed by the
            // suffix.
            holder.mQueTotalScore.setText(String.format("%.1f分", question.getTotalScore()));
            // Progress reads as marked count over required count; 3 marked out of 10 shows as
            // 3/10.
            holder.mMyTask.setText(String.format("%d/%d", question.getCorrectedCount(),
                    question.getNeedCorrectCount()));

            // The tag is reset on every bind, so a recycled row reports its current position.
            holder.itemView.setTag(R.id.holder_pos_id, position);
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            // Guards against a list that was shortened through upDateData after the row was bound.
            if (data != null && data.size() > pos) {
                ExamNeedCorrectQuestion question = data.get(pos);
                ExamCorrectChangeEvent event = new ExamCorrectChangeEvent(1);
                event.setQuestionId(question.getQuestionId());
                RxBus.getInstance().post(event);
            }
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.que_no)
        TextView mQueNo;
        @BindView(R.id.que_type)
        TextView mQueType;
        @BindView(R.id.que_total_score)
        TextView mQueTotalScore;
        @BindView(R.id.my_task)
        TextView mMyTask;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
