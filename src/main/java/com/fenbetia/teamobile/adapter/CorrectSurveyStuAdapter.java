/*
 * Lists the students of one question with their submission time and correction state. Each row
 * shows the name, then on a new line the student number in parentheses. It also shows the submit
 * time formatted as yyyy/MM/dd HH:mm and a colored status label picked from the record's type.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkStuSubmitStatusApp;
import com.fenbetia.teamobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 批改单题统计数据适配说明
 */

public class CorrectSurveyStuAdapter extends RecyclerView.Adapter<CorrectSurveyStuAdapter.CorrectSurveuStuHolder> {

    private List<HomeworkStuSubmitStatusApp> data;

    private Context mContext;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * These are fallback values only; the constructor replaces all five with the app's color
     * resources.
     */
    private int orange = 0xFFF9AA55;//橙色
    private int green = 0xFF2EB880;//绿色
    private int pink = 0xFFFF9BA5;//粉色
    private int gray = 0xFFAAAAAA;//灰色
    private int blue = 0xFF0000FF;

    public CorrectSurveyStuAdapter(Context context, List<HomeworkStuSubmitStatusApp> data) {
        this.data = data;
        this.mContext = context;
        // Created once and reused for every bound row.
        mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        orange = ContextCompat.getColor(context, R.color.orange);
        green = ContextCompat.getColor(context, R.color.green);
        pink = ContextCompat.getColor(context, R.color.pink);
        gray = ContextCompat.getColor(context, R.color.gray);
        blue = ContextCompat.getColor(context, R.color.text_blue);
    }

    @Override
    public CorrectSurveuStuHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.correct_survey_stu_item, parent, false);

        return new CorrectSurveuStuHolder(view);

    }

    @Override
    public void onBindViewHolder(CorrectSurveuStuHolder holder, int position) {

        // Guards against a position beyond the list, leaving the row's views as they were.
        if (data == null || data.size() <= position) {
            return;
        }
        HomeworkStuSubmitStatusApp dataSurvey = data.get(position);

        String stuName = dataSurvey.getStudentName();
        String stuNum = dataSurvey.getStuNum();
        stuName = TextUtils.isEmpty(stuName) ? "" : stuName;
        // A number longer than 12 characters keeps its first and last four, so ABCDEFGHIJKLMN
        // becomes ABCD...KLMN. A shorter number is shown whole, and an empty one adds nothing.
        if (!TextUtils.isEmpty(stuNum)) {
            stuNum = "\n(" + ((stuNum.length() > 12) ? stuNum.substring(0, 4) + "..." + stuNum.substring(stuNum.length() - 4, stuNum.length()) : stuNum) + ")";
        } else {
            stuNum = "";
        }
        holder.mTvStudentName.setText(stuName + stuNum);

        int status = dataSurvey.getType();
        Date date = dataSurvey.getSubmitDate();
        // A missing submit date shows 无 for every submitted state.
        String time = date != null ? mSimpleDateFormat.format(date) : "无";
        // Type 0 ignores the date and shows 无, while types 1 to 4 each get their own label and
        // color, with 2 and 4 both pink. Any other type leaves the texts and color from the row's
        // previous binding.
        switch (status) {
            case 0:
                holder.mTvSubmitTime.setText("无");
                holder.mTvCorrectStatus.setTextColor(orange);
                holder.mTvCorrectStatus.setText("未提交");
                break;
            case 1:
                holder.mTvSubmitTime.setText(time);
                holder.mTvCorrectStatus.setTextColor(blue);
                holder.mTvCorrectStatus.setText("未下载");
                break;
            case 2:
                holder.mTvSubmitTime.setText(time);
                holder.mTvCorrectStatus.setTextColor(pink);
                holder.mTvCorrectStatus.setText("批改中");
                break;
            case 3:
                holder.mTvSubmitTime.setText(time);
                holder.mTvCorrectStatus.setTextColor(green);
                holder.mTvCorrectStatus.setText("批改完成");
                break;
            case 4:
                holder.mTvSubmitTime.setText(time);
                holder.mTvCorrectStatus.setTextColor(pink);
                holder.mTvCorrectStatus.setText("回评中");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, matching the guard in onBindViewHolder.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the three text views of a row, filled by Butter Knife from the item layout in the
     * constructor.
     */
    static class CorrectSurveuStuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_student_name)
        TextView mTvStudentName;
        @BindView(R.id.tv_submit_time)
        TextView mTvSubmitTime;
        @BindView(R.id.tv_correct_status)
        TextView mTvCorrectStatus;

        public CorrectSurveuStuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
