/*
 * Lists a student's questions, each row showing number, type, full score, class average and the
 * student's own score. onBindViewHolder fills the row and tags its root with the position. The
 * shared click listener reads that tag and posts a type 1 CorrectResultStuEvent carrying the
 * question id on RxBus. upDate replaces the list and redraws.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.CorrectResultStuEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.CorrectResultV2StuQueBean;

import java.util.List;

public class CorrectResultV2StuQueAdapter extends RecyclerView.Adapter<CorrectResultV2StuQueAdapter.Holder> {
    private Context context;
    private List<CorrectResultV2StuQueBean> data;


    public CorrectResultV2StuQueAdapter(Context context, List<CorrectResultV2StuQueBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, so the constructor's context
        // decides the row theme.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_correct_result_v2_stu_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A null list or out-of-range position leaves the recycled row unchanged.
        if (data == null || data.size() <= position) {
            return;
        }
        CorrectResultV2StuQueBean info = data.get(position);
        String queNum = info.getQuestionNumber();
        holder.mQueNum.setText(queNum);
        String queType = info.getQuestionType();
        holder.mQueType.setText(queType);
        float queFullScore = info.getTotalScore();
        // All three scores use one decimal plus "分", e.g. 4.56 shows "4.6分".
        holder.mTotalScore.setText(String.format("%.1f分", queFullScore));
        float classAvgScore = info.getClassAvgScore();
        holder.mClassAvg.setText(String.format("%.1f分", classAvgScore));
        float myScore = info.getMyScore();
        holder.mMyScore.setText(String.format("%.1f分", myScore));
        // The position tag is the only link from a click back to the bean.
        holder.mRoot.setTag(R.id.holder_pos_id, position);
        holder.mRoot.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.que_num)
        TextView mQueNum;
        @BindView(R.id.que_type)
        TextView mQueType;
        @BindView(R.id.total_score)
        TextView mTotalScore;
        @BindView(R.id.class_avg)
        TextView mClassAvg;

        @BindView(R.id.my_score)
        TextView mMyScore;
        @BindView(R.id.root)
        LinearLayout mRoot;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the given list by reference and rebinds all rows so position tags match it.
     */
    public void upDate(List<CorrectResultV2StuQueBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the last bind; unboxing assumes the tag was set.
            int position = (int) v.getTag(R.id.holder_pos_id);
            // Skips clicks whose position no longer fits the current list.
            if (data == null || data.size() <= position) {
                return;
            } else {
                CorrectResultV2StuQueBean bean = data.get(position);
                // Type 1 marks a question event, and only the question id is filled in, unlike the
                // student adapter's type 0 event.
                CorrectResultStuEvent event = new CorrectResultStuEvent(1);
                event.setQuestionId(bean.getQuestionId());
                RxBus.getInstance().post(event);
            }
        }
    };
}
