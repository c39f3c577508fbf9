/*
 * Shows a list of report summary entries, each with a plain-text title and content rendered from
 * HTML markup. The list passed in is held, not copied. updateData refills that same list when one
 * exists, or adopts the new list when the held one is null.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.homeworkreport.ReportCollectInfo;

import java.util.List;

public class HomeworkReportCollectAdapter extends RecyclerView.Adapter<HomeworkReportCollectAdapter.CollectViewHolder> {
    private List<ReportCollectInfo> data;

    public HomeworkReportCollectAdapter(List<ReportCollectInfo> data) {
        this.data = data;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homework_report_collect_item, parent, false);
        CollectViewHolder holder = new CollectViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CollectViewHolder holder, int position) {
        // Skips binding when the list is null or too short for the position, leaving the recycled
        // row's previous text in place.
        if (data != null && data.size() > position) {
            ReportCollectInfo info = data.get(position);
            String title = info.getTitle();
            holder.mTvTitle.setText(title);
            String content = info.getContent();
            // Content is parsed as HTML so markup in it is rendered as styled text instead of
            // shown literally.
            holder.mTvContent.setText(Html.fromHtml(content));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 更新数据
     */
    public void updateData(List<ReportCollectInfo> newData) {
        // Clears and refills the existing list object, so the list the adapter was built with is
        // changed in place and any other holder of that reference sees the new items.
        if (data != null) {
            data.clear();
            data.addAll(newData);
        } else {
            data = newData;
        }
        notifyDataSetChanged();
    }

    static class CollectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        public CollectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
