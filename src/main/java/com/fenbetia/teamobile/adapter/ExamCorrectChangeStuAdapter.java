/*
 * Shows one row per student with the student's sort number, marking time, score and a read or
 * unread state. Rows whose getRight() is -1 are drawn as unmarked in one color, and all others as
 * marked in another. Tapping a row reads its position from a view tag. For an unmarked student
 * this only shows a toast; for a marked one it posts an ExamCorrectChangeEvent of type 2, carrying
 * the student id, on RxBus. upDateData swaps in a new list and redraws every row.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.ExamCorrectChangeEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ExamCorrectStudent;

import java.util.List;

public class ExamCorrectChangeStuAdapter extends RecyclerView.Adapter<ExamCorrectChangeStuAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.stu_no)
        TextView mStuNo;
        @BindView(R.id.correct_time)
        TextView mCorrectTime;
        @BindView(R.id.my_score)
        TextView mMyScore;
        @BindView(R.id.correct_state)
        TextView mCorrectState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<ExamCorrectStudent> data;
    private Context context;
    private int correctedColor;     //已批改颜色
    private int unCorrectedColor;   //未批改颜色


    public ExamCorrectChangeStuAdapter(Context context, List<ExamCorrectStudent> data) {
        this.context = context;
        this.data = data;
        // Both colors are resolved once here, so binding a row does no resource lookup.
        correctedColor = ContextCompat.getColor(context, R.color.exam_corrected_txt_color);
        unCorrectedColor = ContextCompat.getColor(context, R.color.exam_uncorrect_txt_color);
    }

    public void upDateData(List<ExamCorrectStudent> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.exam_correct_change_stu_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards a position past the end of the list; the row then keeps whatever a recycled
        // holder last showed.
        if (data == null || data.size() <= position) {
            return;
        }
        if (data == null || data.size() <= 0) {

        } else {
            ExamCorrectStudent student = data.get(position);
            holder.mStuNo.setText(String.valueOf(student.getSortNum()));
            if (student.getRight() == -1) {
                //尚未批改过
                holder.mCorrectTime.setText("——");
                holder.mCorrectTime.setTextColor(unCorrectedColor);
                holder.mMyScore.setText("——");
                holder.mMyScore.setTextColor(unCorrectedColor);
                holder.mCorrectState.setText("未阅");
                holder.mCorrectState.setTextColor(unCorrectedColor);
            } else {
                holder.mCorrectTime.setText(student.getCorrectTime());
                holder.mCorrectTime.setTextColor(correctedColor);
                // One decimal place with the 分 suffix, so a score of 7.5 shows as 7.5分 and a score
                // of 8 as 8.0分.
                holder.mMyScore.setText(String.format("%.1f分", student.getScore()));
                holder.mMyScore.setTextColor(correctedColor);
                holder.mCorrectState.setText("已阅");
                holder.mCorrectState.setTextColor(correctedColor);
            }

            // The position is stored on the row so the single shared clickListener can find the
            // student. It stays current because upDateData rebinds every row.
            holder.itemView.setTag(R.id.holder_pos_id, position);
            holder.itemView.setOnClickListener(clickListener);
        }


    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = (Integer) v.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > i) {
                ExamCorrectStudent student = data.get(i);
                if (student.getRight() == -1) {
                    Toast.makeText(context, "只能切换已批改学生", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the student id travels with the event, so whoever receives it does not
                    // depend on positions in this list.
                    ExamCorrectChangeEvent event = new ExamCorrectChangeEvent(2);
                    event.setStudentId(student.getStudentId());
                    RxBus.getInstance().post(event);
                }
            }
        }
    };
}
