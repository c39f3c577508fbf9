/*
 * Lays out a row of evaluation chips that all share one fixed width, each checked when its
 * Evaluate count is above zero. Tapping a chip flips that count between 0 and 1 on the Evaluate
 * object in the list and redraws the whole list, so the selection lives in the data objects, not
 * in the adapter.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.Evaluate;
import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * 内部 评级Adapter
 */
public class SetRemarkInAdapter extends RecyclerView.Adapter<SetRemarkInAdapter.Holder> {
    private List<Evaluate> data;
    /**
     * Pixel width given to every chip, supplied by the caller.
     */
    private int width;

    public SetRemarkInAdapter(List<Evaluate> data, int w) {
        this.data = data;
        width = w;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.set_remark_in_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int pos) {
        if (null == data || data.size() <= pos) {
            return;
        }
        Evaluate e = data.get(pos);
        holder.mRemark.setText(e.getEvaluateName());
        // The width is written on every bind so reused holders also get it.
        ViewGroup.LayoutParams lp = holder.mRemark.getLayoutParams();
        lp.width = width;
        holder.mRemark.setLayoutParams(lp);
        holder.mRemark.setChecked(e.getCount() > 0);
        holder.mRemark.setTag(R.id.holder_pos_id, pos);
        holder.mRemark.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            if (null == data || data.size() <= 0) {
                return;
            }
            Evaluate evaluate = data.get(pos);

            // Any positive count, e.g. 3, becomes 0, and 0 becomes 1, so a tap always toggles the
            // chip even when the count started above 1.
            if (evaluate.getCount() > 0) {
                evaluate.setCount(0);
            } else {
                evaluate.setCount(1);
            }

            notifyDataSetChanged();
        }
    };

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.remark)
        CheckedTextView mRemark;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
