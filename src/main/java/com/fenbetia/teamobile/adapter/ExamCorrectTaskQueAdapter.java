/*
 * Fills one list row per question of an exam correction task, showing its number, kind, full score
 * and finished-over-total count. Built on TeaBaseAdapter, which supplies the context and data
 * fields; rows are recycled through convertView, with the ViewHolder kept as a view tag so lookups
 * happen once per inflated row.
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
import com.fenbetia.teamobile.model.ExamCorrectTaskDetail;

import java.util.List;

public class ExamCorrectTaskQueAdapter extends TeaBaseAdapter<ExamCorrectTaskDetail> {
    public ExamCorrectTaskQueAdapter(Context context, List<ExamCorrectTaskDetail> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exam_correct_task_que_item, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored under the R.id.holder_pos_id key and reused views read it back
            // from that same key, so both sides must keep it.
            convertView.setTag(R.id.holder_pos_id, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.holder_pos_id);
        }
        // Out-of-range positions return the view unchanged, keeping whatever a recycled row last
        // showed.
        if (data == null || data.size() <= position) return convertView;
        ExamCorrectTaskDetail item = data.get(position);
        holder.mQueNo.setText(item.getQuestionNumber());
        holder.mQueType.setText(item.getQuestionKind());
        // One decimal place, so a full score of 5 shows as 5.0.
        holder.mQueFullScore.setText(String.format("%.1f", item.getTotalScore()));
        int completeCount = item.getFinishCount();
        int totalCount = item.getTotalCount();
        // Finished over total, for example 12/30.
        holder.mMyJob.setText(String.format("%d/%d", completeCount, totalCount));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.que_no)
        TextView mQueNo;
        @BindView(R.id.que_type)
        TextView mQueType;
        @BindView(R.id.que_full_score)
        TextView mQueFullScore;
        @BindView(R.id.my_job)
        TextView mMyJob;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
