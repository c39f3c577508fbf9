/*
 * Lists every student as a row with a numbered title and a wrapping grid of that student's fill-in
 * answers, each grid run by its own ExamCorrectFillItemAdapter. This adapter also holds the
 * marking cursor: stuIndex picks the row and blankIndex picks the blank, and item adapters read
 * both to place their check marker. setCurrentCorrectBlank moves the cursor, and onScoreChanged
 * writes a score into the blank under it. Both end in notifyDataSetChanged, so every row and its
 * inner grid is rebound.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ExamCorrectFill;
import com.fenbetia.teamobile.model.ExamCorrectStudent;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class ExamCorrectFillContainerAdapter extends RecyclerView.Adapter<ExamCorrectFillContainerAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.stu_no)
        TextView mStuNo;
        @BindView(R.id.answer_fill)
        RecyclerView mAnswerFill;
        /**
         * Replaced on every bind, so it never outlives the student it was built for.
         */
        ExamCorrectFillItemAdapter adapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<ExamCorrectStudent> data;

    private Context context;

    private String blankCol; //填空题的列宽
    private int width;
    /**
     * Package-private so ExamCorrectFillItemAdapter can compare them with its own indexes.
     * stuIndex indexes data, the same value each item adapter receives as its stuIndex.
     */
    int stuIndex;       //当前批改的学生index
    int blankIndex;     //当前批改的学生的空index

    public ExamCorrectFillContainerAdapter(Context context, int width, List<ExamCorrectStudent> data, String blankCol) {
        this.context = context;
        this.width = width;
        this.data = data; //班级中所有填空学生的填空成绩数组
        this.blankCol = blankCol;
        stuIndex = 0;
        blankIndex = 0;
    }

    public ExamCorrectFillContainerAdapter(Context context, int width, List<ExamCorrectStudent> data, String blankCol, int stu) {
        this.context = context;
        this.width = width;
        this.data = data; //班级中所有填空学生的填空成绩数组
        this.blankCol = blankCol;
        stuIndex = stu;
        blankIndex = 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.exam_correct_fill_container_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // The layout manager is set once per holder, because holders are recycled while only the
        // adapter changes on each bind. Wrapping from the start lets two half-width answers sit
        // side by side.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexWrap(FlexWrap.WRAP);                     // 按正常方向换行
        manager.setJustifyContent(JustifyContent.FLEX_START); //主轴上从起点开始排列
        holder.mAnswerFill.setLayoutManager(manager);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data == null || data.size() <= position) {
            return;
        }
        ExamCorrectStudent student = data.get(position);
        holder.mStuNo.setText(String.format("第%d个学生", student.getSortNum()));

        ExamCorrectStudent fillStu = data.get(position);
        // The row position becomes the item adapter's stuIndex, which is what lets it match this
        // adapter's cursor.
        holder.adapter = new ExamCorrectFillItemAdapter(context, position, width, student.getFillBlank(), blankCol, this);
        holder.mAnswerFill.setAdapter(holder.adapter);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    //当前批改的位置
    public void setCurrentCorrectBlank(int stu, int blank) {
        stuIndex = stu;
        blankIndex = blank;
        notifyDataSetChanged();
    }

    //当前批改的位置的分数改变
    public void onScoreChanged(float score) {
        if (stuIndex < 0 || data == null || data.size() <= stuIndex) {
            return;
        }
        List<ExamCorrectFill> fillBlank = data.get(stuIndex).getFillBlank();
        if (fillBlank != null && fillBlank.size() > blankIndex) {
            ExamCorrectFill f = fillBlank.get(blankIndex);
            float blankScore = f.getBlankScore();
            // Clamps to the blank's full score. With a blankScore of 2, a score of 3 stores 2 with
            // right 1, while 1.5 stores 1.5 with right 0, which the item adapter shows as half
            // right because the score is above zero.
            if (blankScore <= score) {
                f.setScore(blankScore);
                f.setRight(1);
            } else {
                f.setScore(score);
                if (score > 0) {

                    f.setRight(0);
                } else {
                    f.setRight(0);
                }
            }
        }
        notifyDataSetChanged();
    }
}
