/*
 * Shows one card per DayReportPojo, with its homework name, its subject name and a nested vertical
 * list of classes. Each bind gives the inner RecyclerView its own DayReportClassAdapter built from
 * the same pojo. upDate replaces the backing list and redraws every card.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.DayReportPojo;

import java.util.List;

public class DayReportAdapter extends RecyclerView.Adapter<DayReportAdapter.Holder> {

    private List<DayReportPojo> data;
    private Context context;

    public DayReportAdapter(Context context, List<DayReportPojo> dayReports) {
        this.context = context;
        data = dayReports;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_report_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A position outside the list leaves the holder untouched, so it keeps whatever it showed
        // before.
        if (data != null && data.size() > position) {
            DayReportPojo pojo = data.get(position);
            holder.mHomeworkName.setText(pojo.getHomeworkName());
            holder.mSubject.setText(pojo.getSubjectName());
            // A new layout manager and a new class adapter are made on every bind, so a recycled
            // card lists only the current pojo's classes.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.mRcvClass.setLayoutManager(layoutManager);
            DayReportClassAdapter adapter = new DayReportClassAdapter(pojo);
            holder.mRcvClass.setAdapter(adapter);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the given list reference as is and redraws every card, since no finer change notice
     * is sent.
     */
    public void upDate(List<DayReportPojo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Its views are filled by ButterKnife.bind in the constructor, so they are ready before
     * onBindViewHolder runs.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.homework_name)
        TextView mHomeworkName;
        @BindView(R.id.subject)
        TextView mSubject;
        @BindView(R.id.title)
        LinearLayout mTitle;
        @BindView(R.id.rcv_class)
        RecyclerView mRcvClass;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
