/*
 * RecyclerView list of HomeworkRemarkPojo that shows each item's content in a row from
 * item_n2pen_ques_detail_remark. The list starts null and the view stays empty until setDatas
 * supplies one.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.R;

import java.util.ArrayList;

/**
 * The remarks given to one answer, one text per cell, read only.
 */
public class N2PenCorrectQuesDetailRemarksAdatper extends RecyclerView.Adapter<N2PenCorrectQuesDetailRemarksAdatper.ViewHolder> {

    /**
     * Set only through setDatas in this class, and held as given rather than copied.
     */
    ArrayList<HomeworkRemarkPojo> datas;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_n2pen_ques_detail_remark, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvRemark.setText(datas.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(ArrayList<HomeworkRemarkPojo> datas) {
        // Replacing the list redraws every row, and passing null empties the view.
        this.datas = datas;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            // The text view is found once when the holder is created, so binding only sets its
            // text.
            tvRemark = (TextView) itemView.findViewById(R.id.tv_remark_content);
        }
    }
}
