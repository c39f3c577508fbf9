/*
 * Renders a RecyclerView list of score-card upload records, where each row shows the upload time
 * and then either a finished summary or an in-progress notice. The record's state picks the
 * branch. Only state 2 fills the page, subject, class, student and per-outcome counts, reveals the
 * extra views and enables the detail button. That button opens ScoreCardHistoryDetailActivity with
 * the record's history id. Every other state hides those views and disables the button. The
 * context passed in is cast to Activity to start that screen, so it must be one.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.scorecard.ScoreCardHistoryDetailActivity;
import com.fenbetia.teamobile.model.scorecard.UploadHistory;

import java.util.List;

/**
 * Description : 成绩单上传记录adapter
 */
public class ScoreCardUploadHistoryAdapter extends RecyclerView.Adapter<ScoreCardUploadHistoryAdapter.ViewHolder> {

    private Context mContext;
    private List<UploadHistory> data;

    public ScoreCardUploadHistoryAdapter(Context mContext, List<UploadHistory> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_upload_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list or a stale position leaves the row showing whatever it last held.
        if (data == null || data.size() <= position) {
            return;
        }
        final UploadHistory item = data.get(position);
        String uploadTime = item.getUploadTime();
        holder.mDate.setText(uploadTime);
        int totalNum = item.getPageCount();
        // Example: a finished record with 12 pages, 3 classes and 90 students shows "12页" and
        // "3个班级90名学生". A record with 12 pages in any other state shows the processing text and
        // "共需处理12页".
        if (item.getState() == 2) {
            holder.mPageCount.setText(String.format("%d页", totalNum));
            String subjectName = item.getSubjectName();
            holder.mFinishCount.setText(subjectName);
            int classCount = item.getClassCount();
            int studentCount = item.getStudentCount();
            holder.mOtherCount.setText(String.format("%d个班级%d名学生", classCount, studentCount));
            holder.mOtherCount.setVisibility(View.VISIBLE);
            //定标失败数
            int calibErrorCount = item.getCalibErrorCount();
            holder.mCalibErrCount.setText(String.format("%d个", calibErrorCount));
            //待处理异常数
            int abnormalCount = item.getAbnormalCount();
            holder.mWaitDealWrongCount.setText(String.format("%d个", abnormalCount));
            //处理完成
            int finishDealCount = item.getFinishDealCount();
            holder.mSuccessCount.setText(String.format("%d页", finishDealCount));
            holder.mFinishDealContainer.setVisibility(View.VISIBLE);
            //点击事件
            holder.mDetail.setEnabled(true);
            // The listener captures the final item, so each click sends the id of the record bound
            // at that moment. A new listener replaces it on every bind.
            holder.mDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ScoreCardHistoryDetailActivity.class);
                    intent.putExtra("extra_upload_history_id", item.getHistoryId());
                    ((Activity) mContext).startActivity(intent);
                }
            });
        } else {
            // Because rows are recycled, this branch must undo everything the state-2 branch set:
            // visibility, enabled state and the click listener. Otherwise a reused row would keep
            // a finished record's summary and working button.
            holder.mPageCount.setText("正在处理中...");
            holder.mFinishCount.setText(String.format("共需处理%d页", totalNum));
            holder.mOtherCount.setVisibility(View.GONE);
            //处理完成
            holder.mFinishDealContainer.setVisibility(View.GONE);
            holder.mDetail.setEnabled(false);
            holder.mDetail.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.page_count)
        TextView mPageCount;
        @BindView(R.id.finish_count)
        TextView mFinishCount;
        @BindView(R.id.other_count)
        TextView mOtherCount;
        @BindView(R.id.detail)
        TextView mDetail;
        @BindView(R.id.calib_err_count)
        TextView mCalibErrCount;
        @BindView(R.id.wait_deal_wrong_count)
        TextView mWaitDealWrongCount;
        @BindView(R.id.success_count)
        TextView mSuccessCount;
        @BindView(R.id.finish_deal_container)
        LinearLayout mFinishDealContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
