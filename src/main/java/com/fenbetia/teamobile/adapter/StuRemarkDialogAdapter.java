/*
 * Lists evaluation remarks in a RecyclerView, one row per Evaluate. Each row shows the remark name
 * with an optional count, beside a dot. One dot image is used for the whole list, chosen by the
 * isPositive flag given to the constructor. The list is kept by reference, so changes to it appear
 * after the caller notifies the adapter.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.Evaluate;
import com.fenbetia.teamobile.R;

import java.util.List;

public class StuRemarkDialogAdapter extends RecyclerView.Adapter<StuRemarkDialogAdapter.Holder> {
    private boolean isPositive;
    private List<Evaluate> data;

    public StuRemarkDialogAdapter(boolean isPositive, List<Evaluate> data) {
        this.isPositive = isPositive;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.student_remark_dialog_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Rows whose position lies past the end of the list are left as they are.
        if (data != null && data.size() > position) {
            Evaluate evaluate = data.get(position);
            int count = evaluate.getCount();
            String name = evaluate.getEvaluateName();
            // A count above zero is appended, e.g. name Neat with count 3 gives "Neat : 3个". A
            // count of zero or below shows the name alone, and a null or empty name becomes an
            // empty string.
            if (count > 0) {
                holder.mTvContent.setText(String.format("%s : %d个", TextUtils.isEmpty(name) ? "" : name, count));
            } else {
                holder.mTvContent.setText(String.format("%s", TextUtils.isEmpty(name) ? "" : name));
            }
            // Every row in the adapter gets the same dot, positive or negative as set in the
            // constructor.
            if (isPositive) {
                holder.mIvPoint.setImageResource(R.drawable.pos_reamrk_dot);
            } else {
                holder.mIvPoint.setImageResource(R.drawable.neg_remark_dot);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_point)
        ImageView mIvPoint;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
