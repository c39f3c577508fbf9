/*
 * Lists exam-correction tasks in a RecyclerView, one row per ExamCorrectTask, and turns taps on a
 * row's detail or correct button into an ExamCorrectTaskEventType posted on RxBus instead of
 * handling them here. Each button carries its row position as a tag, which the one shared click
 * listener reads back to find the task. upDate swaps in a new list and redraws all rows.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.ExamCorrectTaskEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ExamCorrectTask;
import com.fenbetia.teamobile.utils.SpannableStringUtils;

import java.util.List;

public class ExamCorrectTaskAdapter extends RecyclerView.Adapter<ExamCorrectTaskAdapter.ViewHolder> {
    private Context mContext;
    private List<ExamCorrectTask> data;

    public ExamCorrectTaskAdapter(Context context, List<ExamCorrectTask> data) {
        this.mContext = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.exam_correct_task_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips binding when the list is null or too short, leaving the recycled row's old content
        // on screen.
        if (data == null || data.size() <= position) return;
        ExamCorrectTask item = data.get(position);
        holder.mName.setText(item.getHomeworkName());
        String grade = item.getGradeName();
        String term = item.getTerm();
        // Grade, term and subject run together with no separator, then two spaces and the type; a
        // null part prints as the text null.
        holder.mExamInfo.setText(String.format("%s%s%s  %s", grade, term, item.getSubjectName(), item.getType()));
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("阅卷状态：")
                .append(item.getCorrectState()).setForegroundColor(0xFF333333).create();
        holder.mCorrectState.setText(builder);
        int shouldNum = item.getTotalCount();
        int haveNum = item.getSubmitCount();
        // Shows submitted over absent, absent being total minus submitted: 40 expected and 37
        // submitted gives 37/3.
        builder = SpannableStringUtils.getBuilder("参考/缺考人数：")
                .append(String.format("%d/%d", haveNum, (shouldNum - haveNum))).setForegroundColor(0xFF333333).create();
        holder.mStuNum.setText(builder);
        builder = SpannableStringUtils.getBuilder("创建时间：")
                .append(item.getTestTime()).setForegroundColor(0xFF333333).create();
        holder.mCrateTime.setText(builder);
        // Status 3 disables the correct button and any other status enables it, which also resets
        // recycled rows.
        holder.mCorrect.setEnabled(item.getStatus() == 3 ? false : true);
        // Position as of this bind; the click listener relies on this tag to look up the task.
        holder.mDetail.setTag(R.id.holder_pos_id, position);
        holder.mDetail.setOnClickListener(clickListener);
        holder.mCorrect.setTag(R.id.holder_pos_id, position);
        holder.mCorrect.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.exam_info)
        TextView mExamInfo;
        @BindView(R.id.correct_state)
        TextView mCorrectState;
        @BindView(R.id.stu_num)
        TextView mStuNum;
        @BindView(R.id.crate_time)
        TextView mCrateTime;
        @BindView(R.id.detail)
        Button mDetail;
        @BindView(R.id.correct)
        Button mCorrect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void upDate(List<ExamCorrectTask> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Shared by both buttons of every row; the clicked view's id picks the event code, 1 for
     * detail and 2 for correct, sent along with the task's homework id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The bounds check below drops clicks whose stored position no longer exists after a
            // shorter list was set.
            int pos = (int) v.getTag(R.id.holder_pos_id);
            if (data == null || data.size() <= pos) return;
            ExamCorrectTaskEventType type = null;
            ExamCorrectTask item = data.get(pos);
            // 1: open detail, 2: start correcting
            switch (v.getId()) {
                case R.id.detail:
                    type = new ExamCorrectTaskEventType(1, item.getHomeworkId());
                    break;
                case R.id.correct:
                    type = new ExamCorrectTaskEventType(2, item.getHomeworkId());
                    break;
            }
            RxBus.getInstance().post(type);
        }
    };
}
