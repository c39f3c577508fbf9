/*
 * Lists the students for one objective question marked with a smart pen. Each row shows the
 * student's name with their number in brackets, and a result icon that is selected when getRight
 * is 1. Tapping the icon passes the view and that row's record to an optional listener. setDatas
 * replaces the list and ignores null; appendDatas adds to the held list in place.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.N2DataBaseInfo;

import java.util.List;

/**
 * 智能笔批改客观题
 */

public class N2PenCorrectQuesObjectAdapter extends RecyclerView.Adapter<N2PenCorrectQuesObjectAdapter.N2PenQuesObjectViewHolder> {

    List<N2DataBaseInfo> mN2DataBaseInfos;//批改学生信息
    OnItemChildViewClickListener mOnItemChildViewClickListener;

    public N2PenCorrectQuesObjectAdapter(List<N2DataBaseInfo> n2DataBaseInfos) {
        mN2DataBaseInfos = n2DataBaseInfos;
    }

    @Override
    public N2PenQuesObjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        N2PenQuesObjectViewHolder holder = new N2PenQuesObjectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_n2pen_ques_detail_object, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(N2PenQuesObjectViewHolder holder, int position) {
        // The list must be non-null here; getItemCount reports zero for null, so no bind reaches
        // this line then.
        final N2DataBaseInfo n2DataBaseInfo = mN2DataBaseInfos.get(position);
        holder.tvN2PenQuesObjectStuName.setText(n2DataBaseInfo.getStudentName()
                + "(" + n2DataBaseInfo.getStudentNum() + ")");

        // Any value other than 1 leaves the icon unselected; the selected state drives the icon's
        // look through its drawable state.
        holder.ivN2PenQuesObjectResult.setSelected(n2DataBaseInfo.getRight() == 1);

        // A new listener is made on each bind and captures this row's record, so a tap reports the
        // record that was bound rather than a position looked up later.
        holder.ivN2PenQuesObjectResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // taps.
                if(mOnItemChildViewClickListener!=null){
                    mOnItemChildViewClickListener.onItemChildViewClick(v,n2DataBaseInfo);
                }
            }
        });

    }

    public OnItemChildViewClickListener getOnItemChildViewClickListener() {
        return mOnItemChildViewClickListener;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener onItemChildViewClickListener) {
        mOnItemChildViewClickListener = onItemChildViewClickListener;
    }

    @Override
    public int getItemCount() {
        return mN2DataBaseInfos == null ? 0 : mN2DataBaseInfos.size();
    }


    public void setDatas(List<N2DataBaseInfo> data) {
        // A null argument keeps the current list and skips the refresh.
        if(data!=null){
            mN2DataBaseInfos = data;
            notifyDataSetChanged();
        }
    }

    public void appendDatas(List<N2DataBaseInfo> newData) {
        if (newData != null) {
            // Adds into the list object passed in by the constructor or setDatas, so the caller's
            // list grows too; that list must be non-null and support addAll.
            mN2DataBaseInfos.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    class N2PenQuesObjectViewHolder extends RecyclerView.ViewHolder {
        public TextView tvN2PenQuesObjectStuName;
        public ImageView ivN2PenQuesObjectResult;

        public N2PenQuesObjectViewHolder(View itemView) {
            super(itemView);
            tvN2PenQuesObjectStuName = (TextView) itemView.findViewById(R.id.tvN2PenQuesObjectStuName);
            ivN2PenQuesObjectResult = (ImageView) itemView.findViewById(R.id.ivN2PenQuesObjectResult);
        }
    }

    /**
     * Receives the tapped view and the record bound to its row; the adapter itself changes nothing
     * on the tap.
     */
    public interface OnItemChildViewClickListener{
        void onItemChildViewClick(View view,N2DataBaseInfo n2DataBaseInfo);
    }

}
