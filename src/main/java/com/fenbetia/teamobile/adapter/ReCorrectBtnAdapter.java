/*
 * Fills a horizontal list of round buttons from a list of labels; the round number of each button
 * is its position in that list. Each bind stores the button's current position in its view tag
 * under holder_pos_id. One listener, shared by every button, reads that tag back on click and
 * posts it on RxBus, so this adapter keeps no selection state of its own.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.ReCorrectEventType;
import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * 批改轮次按钮列表（一评、二评……），第 i 个按钮对应第 i 轮。点击发出 ReCorrectEventType(RECORRECT_TYPE, i)。
 */
public class ReCorrectBtnAdapter extends RecyclerView.Adapter<ReCorrectBtnAdapter.Holder> {

    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private Context context;
    private List<String> data;

    public ReCorrectBtnAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.recorrect_btn_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The label at index i is the button for round i, so the order of the list decides which
        // round each click reports.
        holder.mTvLevel.setText(data.get(position));
        // The tag is written on every bind, so a recycled button reports the position it now shows
        // and not the one it was first bound to.
        holder.mTvLevel.setTag(R.id.holder_pos_id, position);
        holder.mTvLevel.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.holder_pos_id);
            RxBus.getInstance().post(new ReCorrectEventType(ReCorrectEventType.RECORRECT_TYPE, position));
        }
    };

    @Override
    public int getItemCount() {
        // A null list shows an empty list, so onBindViewHolder is never reached with null data.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView mTvLevel;

        public Holder(View itemView) {
            super(itemView);
            // The root of recorrect_btn_item must itself be a TextView, or this cast fails when
            // the holder is created.
            mTvLevel = (TextView) itemView;
        }
    }
}
