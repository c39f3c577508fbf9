/*
 * Shows the results of an offline data sync as a RecyclerView list, one row per bean with the
 * student's name/number and the review start time. Rows stay empty until setDatas supplies a
 * non-null list. The click listener can be stored and read back, but onBindViewHolder does not
 * attach it to any view.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.OfflineDataSyncResultBean;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.R;

import java.util.List;

public class N2PenOfflineDataSyncResultAdatper extends RecyclerView.Adapter<N2PenOfflineDataSyncResultAdatper.ViewHolder> {
    /**
     * Null until setDatas is first called, and getItemCount then reports zero rows.
     */
    List<OfflineDataSyncResultBean> datas;
    OnItemClickListener mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_data_sync, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OfflineDataSyncResultBean bean = datas.get(position);
        holder.tvStuName.setText(bean.getStuNameNo());
        // If formatting throws, the exception is swallowed and the time view is not updated for
        // this row.
        try {
            holder.tvReviewStartTime.setText(TimeUtil.parseTimeToYMD(bean.getReviewStartTime(), "yyyy-MM-dd HH:mm"));
        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvStuName;
        TextView tvReviewStartTime;
        public ViewHolder(View itemView) {
            super(itemView);
            tvStuName = (TextView) itemView.findViewById(R.id.tvStuName);
            tvReviewStartTime = (TextView) itemView.findViewById(R.id.tvReviewStartTime);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDatas(List<OfflineDataSyncResultBean> datas){
        // A null list is ignored, so the rows shown before stay.
        if(datas==null){
            return;
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Integer position);
    }
}
