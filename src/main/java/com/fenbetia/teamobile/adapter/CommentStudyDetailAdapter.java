/*
 * Shows one row per ExplanationCheckInfo, with the student's name, number and a count followed by
 * "次", in a RecyclerView. The list passed to the constructor is kept as is and read on every bind
 * and count, so changes to it show after the adapter is notified.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ExplanationCheckInfo;

import java.util.List;

/**
 * 点评学习结果详情页面
 *
 */
public class CommentStudyDetailAdapter extends RecyclerView.Adapter<CommentStudyDetailAdapter.DetailHolder> {

    /**
     * May be null; every reader checks for that and treats it as an empty list.
     */
    private List<ExplanationCheckInfo> data;

    public CommentStudyDetailAdapter(List<ExplanationCheckInfo> data) {
        this.data = data;
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_study_detail_item, parent, false);
        return new DetailHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        // Skips binding for a null list or a position past its end, leaving the recycled row's old
        // text in place.
        if (null != data && data.size() > position) {
            ExplanationCheckInfo info = data.get(position);
            String stuName = info.getStuName();
            // An empty or null name shows as blank text.
            holder.mTvStuName.setText(TextUtils.isEmpty(stuName) ? "" : stuName);

            String stuNum = info.getStuNum();
            holder.mTvStuNum.setText(TextUtils.isEmpty(stuNum) ? "" : stuNum);

            int count = info.getCount();
            // For example, a count of 5 is shown as "5次".
            holder.mTvStudyTimes.setText(String.format("%d次", count));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind is requested.
        return null == data ? 0 : data.size();
    }

    static class DetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stu_name)
        TextView mTvStuName;
        @BindView(R.id.tv_stu_num)
        TextView mTvStuNum;
        @BindView(R.id.tv_study_times)
        TextView mTvStudyTimes;

        public DetailHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView; these must exist before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
