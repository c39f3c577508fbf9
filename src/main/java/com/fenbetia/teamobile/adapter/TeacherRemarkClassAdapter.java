/*
 * Lists classes, each row showing the class name, its student count and how many remarks the class
 * has. Tapping a row posts a TeacherRemarkEventType with code 1 and that row's ClassInfo on RxBus,
 * so subscribers can react without a direct callback. The click listener is one shared instance
 * and finds the row through a position tag set during binding.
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
import com.fenbetia.teamobile.model.remark.ClassInfo;

import java.util.List;

public class TeacherRemarkClassAdapter extends RecyclerView.Adapter<TeacherRemarkClassAdapter.Holder> {

    private Context context;
    private List<ClassInfo> data;

    public TeacherRemarkClassAdapter(Context context, List<ClassInfo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The position is read back from the tag on the row view. The size check ignores a click on a
     * position that no longer exists.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > pos) {
                // Code 1 is sent along with the ClassInfo of the tapped row.
                final TeacherRemarkEventType eventType =
                        new TeacherRemarkEventType(1);
                eventType.setClassInfo(data.get(pos));
                RxBus.getInstance().post(eventType);
            }
        }
    };

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.teacher_remark_class_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (data != null && data.size() > position) {
            ClassInfo info = data.get(position);

            String className = info.getClassName();
            int stuCount = info.getStudentCount();

            // For a class named "A" with 30 students this shows "A : 30人". An empty or null name
            // leaves only " : 30人".
            holder.mTvClassInfo.setText(String.format("%s : %d人",TextUtils.isEmpty(className)?"":className,stuCount));

            int remarks = info.getCount();
            // For example, a count of 5 shows "共计 5 个评语", meaning 5 remarks in total.
            holder.mTvRemark.setText(String.format("共计 %d 个评语",remarks));

            // The tag and listener are set on the whole row, so a tap anywhere in the row selects
            // the class.
            holder.itemView.setTag(R.id.holder_pos_id,position);
            holder.itemView.setOnClickListener(listener);
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return data == null ? 0 : data.size();
    }


    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_class_info)
        TextView mTvClassInfo;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
