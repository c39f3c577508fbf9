/*
 * Lists one question's answers by student and lets a tap on a score pick that student's record.
 * Each row shows the student's name with the student number in parentheses and the score followed
 * by 分. Tapping the score text passes that row's N2DataBaseInfo to the listener. The list comes
 * from the constructor and can later be replaced or appended to.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.N2DataBaseInfo;

import java.util.List;

public class N2PenCorrectQuesSubjectAdapter extends RecyclerView.Adapter<N2PenCorrectQuesSubjectAdapter.N2PenQuesSubjectViewHolder> {

    /**
     * Backing list; appendDatas adds into this same object, so the caller's list changes too and
     * must be modifiable.
     */
    List<N2DataBaseInfo> mN2DataBaseInfos;
    OnItemViewClickListener mOnItemViewClickListener;

    public N2PenCorrectQuesSubjectAdapter(List<N2DataBaseInfo> n2DataBaseInfos) {
        mN2DataBaseInfos = n2DataBaseInfos;
    }

    @Override
    public N2PenQuesSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_n2pen_ques_detail_subject, parent, false);
        N2PenQuesSubjectViewHolder viewHolder = new N2PenQuesSubjectViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(N2PenQuesSubjectViewHolder holder, int position) {
        // Final so the click listener reports this row's record even after the holder is rebound.
        final N2DataBaseInfo n2DataBaseInfo = mN2DataBaseInfos.get(position);
        // For example a student number of 12 gives "Name(12)".
        holder.tvN2PenQuesSubjectStuName.setText(n2DataBaseInfo.getStudentName() + "(" + n2DataBaseInfo.getStudentNum() + ")");
        holder.tvN2PenQuesSubjectStuScore.setText(n2DataBaseInfo.getScore() + "分");
        // Only the score text takes clicks, not the whole row.
        holder.tvN2PenQuesSubjectStuScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onItemViewClick(n2DataBaseInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mN2DataBaseInfos == null ? 0 : mN2DataBaseInfos.size();
    }

    public void setDatas(List<N2DataBaseInfo> datas) {
        // A null list is ignored, keeping the current rows.
        if (datas == null) return;
        mN2DataBaseInfos = datas;
        notifyDataSetChanged();
    }

    public void appendDatas(List<N2DataBaseInfo> n2DataBaseInfos) {
        if (n2DataBaseInfos == null) return;
        // Needs the adapter to already hold a list, since it appends to it and then redraws every
        // row.
        mN2DataBaseInfos.addAll(n2DataBaseInfos);
        notifyDataSetChanged();
    }

    /**
     * item点击接口
     */
    public interface OnItemViewClickListener {

        /**
         * 点击事件
         *
         * @param n2DataBaseInfo
         */
        public void onItemViewClick(N2DataBaseInfo n2DataBaseInfo);

    }

    public OnItemViewClickListener getOnItemViewClickListener() {
        return mOnItemViewClickListener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    class N2PenQuesSubjectViewHolder extends RecyclerView.ViewHolder {

        public TextView tvN2PenQuesSubjectStuName;
        public TextView tvN2PenQuesSubjectStuScore;

        public N2PenQuesSubjectViewHolder(View itemView) {
            super(itemView);
            tvN2PenQuesSubjectStuName = (TextView) itemView.findViewById(R.id.tvN2PenQuesSubjectStuName);
            tvN2PenQuesSubjectStuScore = (TextView) itemView.findViewById(R.id.tvN2PenQuesSubjectStuScore);
        }
    }
}
