/*
 * Shows a vertical list of training papers, one row per IncreaseTrainingPaper, and each row holds
 * its own nested RecyclerView of that paper's detail entries. onCreateViewHolder inflates the row
 * and gives its inner list a vertical layout manager once per row view. onBindViewHolder fills the
 * name and three counts, then builds a fresh IncreaseTrainingPaperDetailAdapter for the inner
 * list. It passes that adapter the outer type plus the paper's id, rate bounds, appended-question
 * count, status and name.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.DrawableSizeTextView;
import com.fenbetia.teamobile.model.IncreaseTrainingPaper;

import java.util.List;

public class IncreaseTrainingPaperAdapter extends RecyclerView.Adapter<IncreaseTrainingPaperAdapter.ViewHolder> {
    /**
     * The field holds the caller's list object itself, and getItemCount and binding read it live.
     * After changing the list, the caller must notify this adapter.
     */
    private List<IncreaseTrainingPaper> data;
    /**
     * This adapter's own rows never read this value; it is only forwarded to each row's detail
     * adapter.
     */
    private int type;
    private Context context;

    public IncreaseTrainingPaperAdapter(Context context, List<IncreaseTrainingPaper> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.increase_training_paper_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The layout manager is set at creation rather than at bind time, so a recycled row keeps
        // one layout manager and only its adapter is swapped on each bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.mRcvPapers.setLayoutManager(layoutManager);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This guards against a null list or a position past its end. In that case the recycled
        // row keeps whatever a previous bind left in it.
        if (data != null && data.size() > position) {
            IncreaseTrainingPaper paper = data.get(position);
            String paperName = paper.getPaperName();
            holder.mName.setText(paperName);
            int materialNum = paper.getMaterialNum();
            // String.format fills in the count, for example a materialNum of 3 yields "教辅:3本"; the
            // homework and collected counts are built the same way.
            holder.mMetrailCount.setText(String.format("教辅:%d本", materialNum));
            int homeworkNum = paper.getHomeworkNum();
            holder.mHomeworkCount.setText(String.format("作业:%d次", homeworkNum));
            int collectedNum = paper.getCollectedNum();
            holder.mCollectedCount.setText(String.format("已采集:%d次", collectedNum));
            // The type label is the same constant for every row and does not depend on the type
            // field.
            holder.mType.setText("定制");
            // A new inner adapter is created on every bind, so the nested list is rebuilt from the
            // paper's detail list each time the row is bound.
            IncreaseTrainingPaperDetailAdapter adapter = new IncreaseTrainingPaperDetailAdapter(context, paper.getPaperDetailInfoList(), type, paper.getPaperId(), paper.getMinRate(), paper.getMaxRate(), paper.getAppendQuesNum(), paper.getStatus(),paper.getPaperName());
            holder.mRcvPapers.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return data == null ? 0 : data.size();
    }

    /**
     * The fields are package-visible so the binding class in this package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.metrail_count)
        DrawableSizeTextView mMetrailCount;
        @BindView(R.id.homework_count)
        DrawableSizeTextView mHomeworkCount;
        @BindView(R.id.collected_count)
        DrawableSizeTextView mCollectedCount;
        @BindView(R.id.rcv_papers)
        RecyclerView mRcvPapers;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
