/*
 * Lists per-student remark totals (student number, name, total, positive and negative counts) in a
 * RecyclerView, with an optional extra row at the end filled from last instead of the list. Each
 * bound row tags itself with its position and shares one click listener, which posts a
 * TeacherRemarkEventType with code 2 and the clicked student's info to the RxBus singleton.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.TeacherRemarkEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.remark.StudentRemarkInfo;

import java.util.List;

/**
 * function:班级老师评价列表适配器
 */

public class ClassTeacherRemarkAdapter extends RecyclerView.Adapter<ClassTeacherRemarkAdapter.Holder>{
    private Context context;
    private List<StudentRemarkInfo> data;
    /**
     * Optional trailing entry; when non-null it adds one row after the list, e.g. 5 students plus
     * last give 6 rows.
     */
    private StudentRemarkInfo last;

    public ClassTeacherRemarkAdapter(Context context, List<StudentRemarkInfo> data, StudentRemarkInfo last) {
        this.context = context;
        this.data = data;
        this.last = last;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_teacher_remark_item, parent, false);
        Holder holder = new Holder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Rows are filled only when the list has entries; with a null or empty list nothing is
        // set, including the row counted for last.
        if (data != null && data.size() > 0){
            StudentRemarkInfo studentRemarkInfo;
            // A position equal to the list size is the extra row counted for last.
            if (data.size() == position){
                studentRemarkInfo = last;
            }else{
                studentRemarkInfo = data.get(position);
            }
            // 学号
            String studentNum = studentRemarkInfo.getStudentNum();
            // Null or empty text shows as blank.
            holder.mTvStuNum.setText((TextUtils.isEmpty(studentNum)) ? "" : studentNum);
            // 姓名
            String studentName = studentRemarkInfo.getStudentName();
            holder.mTvStuName.setText((TextUtils.isEmpty(studentName)) ? "" : studentName);
            // 总评价数
            holder.mTvTotalCount.setText(String.valueOf(studentRemarkInfo.getTotalCount()));
            //赞次数
            holder.mTvPositiveCount.setText(String.valueOf(studentRemarkInfo.getGoodCount()));
            // 踩次数
            holder.mTvNegativeCount.setText(String.valueOf(studentRemarkInfo.getBadCount()));
            // The shared listener reads this tag to know which student was tapped.
            holder.itemView.setTag(R.id.holder_pos_id, position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        int count;
        // A null list gives 0 rows even when last is set.
        if (data == null){
            count = 0;
        }else{
            if (last != null){
                count = data.size() + 1;
            }else{
                count = data.size();
            }
        }
        return count;
    }

    static class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_stu_num) TextView mTvStuNum;
        @BindView(R.id.tv_stu_name) TextView mTvStuName;
        @BindView(R.id.tv_total_count) TextView mTvTotalCount;
        @BindView(R.id.tv_positive_count) TextView mTvPositiveCount;
        @BindView(R.id.tv_negative_count) TextView mTvNegativeCount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.holder_pos_id);
            // The row for last has position equal to the list size, so it fails this check and a
            // click on it posts nothing.
            if (data != null && data.size() > position){
                // Code 2 event carrying the clicked student's remark info.
                TeacherRemarkEventType eventType = new TeacherRemarkEventType(2);
                eventType.setStudentRemarkInfo(data.get(position));
                RxBus.getInstance().post(eventType);
            }
        }
    };
}
