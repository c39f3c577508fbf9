/*
 * Lists one row per student with their evaluation counts. Tapping a row posts a
 * DayReportRemarkEvent for that student on the shared RxBus. onBindViewHolder writes the row's
 * position as a tag on the row container, and the one shared clickListener reads that tag back to
 * pick the list entry. A null list shows no rows.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.DayReportRemarkEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeworkEvaluate;

import java.util.List;

public class DayReportReamrkAdapter extends RecyclerView.Adapter<DayReportReamrkAdapter.Holder> {

    private List<HomeworkEvaluate> data;

    public DayReportReamrkAdapter(List<HomeworkEvaluate> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_report_remark_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A position outside the list leaves the row untouched.
        if (data != null && data.size() > position) {
            HomeworkEvaluate he = data.get(position);
            holder.mStuNum.setText(he.getStudentNum());
            holder.mStuName.setText(he.getStudentName());
            holder.mTotal.setText(String.valueOf(he.getTotalCount()));
            holder.mPos.setText(String.valueOf(he.getGoodCount()));
            holder.mNeg.setText(String.valueOf(he.getBadCount()));

            // Re-tagging on each bind keeps the position correct after the holder is recycled.
            holder.mContent.setTag(R.id.holder_pos_id, position);
            holder.mContent.setOnClickListener(clickListener);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The index is checked against the current list. If upDate has swapped in a list with
            // fewer entries, a tap on a stale row does nothing.
            int index = (int) view.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > index) {
                HomeworkEvaluate homeworkEvaluate = data.get(index);
                RxBus.getInstance().post(new DayReportRemarkEvent(homeworkEvaluate));
            }
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list and redraws all rows. Passing null shows no rows.
     */
    public void upDate(List<HomeworkEvaluate> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.stu_num)
        TextView mStuNum;
        @BindView(R.id.stu_name)
        TextView mStuName;
        @BindView(R.id.total)
        TextView mTotal;
        @BindView(R.id.pos)
        TextView mPos;
        @BindView(R.id.neg)
        TextView mNeg;
        @BindView(R.id.content)
        LinearLayout mContent;

        public Holder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through DayReportReamrkAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
