/*
 * Lists students, each row with a title and a nested horizontal RecyclerView of that student's
 * evaluation chips. The constructor finds the largest chip count over all students. Each row then
 * waits for its nested list to be laid out and splits that width by this shared count to size the
 * chips.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.Evaluate;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.StudentEvaluate;

import java.util.List;

/**
 * 外部：学生列表穿插评级规则的Adapter
 */
public class SetRemarkOutAdapter extends RecyclerView.Adapter<SetRemarkOutAdapter.Holder> {
    private List<StudentEvaluate> data;
    private Context context;
    /**
     * Starts at 1 so the chip width division never divides by zero, even when every list is null
     * or empty.
     */
    private int maxCount = 1;

    public SetRemarkOutAdapter(Context context, List<StudentEvaluate> data) {
        this.context = context;
        this.data = data;

        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                StudentEvaluate evaluate = data.get(i);
                List<Evaluate> list = evaluate.getEvaluateList();
                if (null != list) {
                    maxCount = Math.max(maxCount, list.size());
                }
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.set_remark_out_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int pos) {
        if(null == data || data.size() <= pos){
            return;
        }
        final StudentEvaluate evaluate = data.get(pos);
        holder.mTitle.setText(evaluate.getName());
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.mRemarks.setLayoutManager(llm);

        // The nested list has no width until layout, so the inner adapter is built in a one-shot
        // global layout callback that removes itself first, so it does not rebuild on later
        // layouts.
        holder.mRemarks.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.mRemarks.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = holder.mRemarks.getWidth();
                // Chip width is (width - maxCount * 1dp + 1) / maxCount with integer division;
                // e.g. width 1000 px, maxCount 4 and 1dp = 3 px gives 989 / 4 = 247 px per chip.
                SetRemarkInAdapter adapter =
                        new SetRemarkInAdapter(evaluate.getEvaluateList(),
                                (width - maxCount * DensityUtils.dip2px(context, 1.0F) + 1) / maxCount);
                holder.mRemarks.setAdapter(adapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.remarks)
        RecyclerView mRemarks;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
