/*
 * Shows digital-pen marking records as RecyclerView rows and turns button taps on a row into bus
 * events. onBindViewHolder fills a row's texts from one DigitalPenData item, shows the replacement
 * class and homework only when they are set, and tags the three buttons with the row position. One
 * shared click listener reads that tag back, rechecks it against the current list, and posts a
 * DigitalPenDataEvent through RxBus for some other component to handle. upDate swaps in a whole
 * new list and redraws every row.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.DigitalPenDataEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.DigitalPenData;
import com.fenbetia.teamobile.utils.SpannableStringUtils;

import java.util.List;

public class DigitalPenDataAdapter extends RecyclerView.Adapter<DigitalPenDataAdapter.Holder> {
    private Context context;
    private List<DigitalPenData> data;
    /**
     * The initial value is overwritten in the constructor by the resource color, which is then
     * used for the class-name text.
     */
    private int green = 0xff2eb880;

    public DigitalPenDataAdapter(Context context, List<DigitalPenData> data) {
        this.context = context;
        this.data = data;
        this.green = ContextCompat.getColor(context, R.color.green);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.digital_pen_data_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A null list or a position past its end skips binding, so the recycled row keeps whatever
        // it showed before.
        if (data != null && data.size() > position) {
            DigitalPenData data = this.data.get(position);
            // Titles count from one, so the row at position 0 shows the number 1.
            holder.mTitle.setText(String.format("批改数据%d", position + 1));
            String className = data.getClassName();
            // An empty or null class name is replaced by the same fallback label the material,
            // homework and subject fields use. The text is built through SpannableStringUtils with
            // the green color.
            holder.mClassName.setText(SpannableStringUtils.getBuilder("")
                    .append("班级: ").append(TextUtils.isEmpty(className) ? "未设定" : className).setForegroundColor(green).create());
            String materialName = data.getMaterialName();
            holder.mMatrialName.setText(String.format("教辅材: %s", TextUtils.isEmpty(materialName) ? "未设定" : materialName));
            String homeworkName = data.getHomeworkName();
            holder.mHomeworkName.setText(TextUtils.isEmpty(homeworkName) ? "未设定" : homeworkName);
            String subjectName = data.getSubjectName();
            holder.mSubjectName.setText(String.format("科目: %s", TextUtils.isEmpty(subjectName) ? "未设定" : subjectName));
            int pageCount = data.getPageCount();
            // Counts are printed as they are with no fallback, so a zero count shows as 0.
            holder.mPageCount.setText(String.format("页数: %d页", pageCount));
            int studentCount = data.getStudentCount();
            holder.mStudentCount.setText(String.format("学生数: %d人", studentCount));
            String downTime = data.getDownloadTime();
            // Missing times leave the label with nothing after it, not the fallback label used for
            // names.
            holder.mDownTime.setText(String.format("数据下载时间: %s", TextUtils.isEmpty(downTime) ? "" : downTime));
            String startTime = data.getStartTime();
            holder.mStartTime.setText(String.format("批改开始时间: %s", TextUtils.isEmpty(startTime) ? "" : startTime));
            String endTime = data.getEndTime();
            holder.mFinishTime.setText(String.format("批改结束时间: %s", TextUtils.isEmpty(endTime) ? "" : endTime));

            // Visibility is set in both branches because holders are recycled. Without the GONE
            // branch, a row could keep showing a previous item's replacement homework.
            String homeworkNameNew = data.getHomeworkNameNew();
            if (!TextUtils.isEmpty(homeworkNameNew)) {
                holder.mHomeworkNameNew.setText(homeworkNameNew);
                holder.mHomeworkNameNew.setVisibility(View.VISIBLE);
            } else {
                holder.mHomeworkNameNew.setVisibility(View.GONE);
            }
            String classNameNew = data.getClassNameNew();
            // The replacement class hides or shows the whole mNewClassContent container, not just
            // its text view.
            if (!TextUtils.isEmpty(classNameNew)) {
                holder.mClassNameNew.setText(classNameNew);
                holder.mNewClassContent.setVisibility(View.VISIBLE);
            } else {
                holder.mNewClassContent.setVisibility(View.GONE);
            }
            // Submit is only possible once a new class or homework class has been chosen
            holder.mSubmit.setEnabled(!(TextUtils.isEmpty(data.getClassIdNew()) && TextUtils.isEmpty(data.getHomeworkClassIdNew())));
            // Every button gets the adapter position as a tag on every bind. The listener depends
            // on this tag, so a recycled button must be re-tagged or it would report an older row.
            holder.mChangeClass.setTag(R.id.holder_pos_id, position);
            // One listener object serves all rows and all three buttons; it tells them apart by
            // view id.
            holder.mChangeClass.setOnClickListener(clickListener);
            holder.mChangeHomework.setTag(R.id.holder_pos_id, position);
            holder.mChangeHomework.setOnClickListener(clickListener);
            holder.mSubmit.setTag(R.id.holder_pos_id, position);
            holder.mSubmit.setOnClickListener(clickListener);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists before
     * any row is bound.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position stored at bind time, so only views tagged in
            // onBindViewHolder can use this listener.
            int pos = (int) v.getTag(R.id.holder_pos_id);
            // The list may have been replaced through upDate since the row was bound, so the
            // stored position is checked against the current size.
            if (data != null && data.size() > pos) {
                DigitalPenData data = DigitalPenDataAdapter.this.data.get(pos);
                DigitalPenDataEvent event = null;
                switch (v.getId()) {
                    case R.id.submit:
                        // Submit sends code 3 with the record URL and three ids. Each id prefers
                        // the newly chosen value and falls back to the item's original one when
                        // the new value is empty. For example, with an empty classIdNew and a
                        // classId of "c1", the event carries "c1". The homework id override comes
                        // from getHomeworkIdRequest, not from a getter ending in New.
                        event = new DigitalPenDataEvent(3);
                        event.setPos(pos);
                        event.setDataUrl(data.getRecordUrl());

                        //班级ID
                        String newClassId = data.getClassIdNew();
                        if (TextUtils.isEmpty(newClassId)) {
                            event.setClassId(data.getClassId());
                        } else {
                            event.setClassId(newClassId);
                        }
                        //班级作业ID
                        String newHomeworkClassId = data.getHomeworkClassIdNew();
                        if (TextUtils.isEmpty(newHomeworkClassId)) {
                            event.setHomeworkClassId(data.getHomeworkClassId());
                        } else {
                            event.setHomeworkClassId(newHomeworkClassId);
                        }
                        //作业ID
                        String newHomeworkId = data.getHomeworkIdRequest();
                        if (TextUtils.isEmpty(newHomeworkId)) {
                            event.setHomeworkId(data.getHomeworkId());
                        } else {
                            event.setHomeworkId(newHomeworkId);
                        }
                        break;
                    case R.id.change_class:
                        // Change-class and change-homework send codes 1 and 2 carrying only the
                        // position, leaving the actual choice to whoever handles the event.
                        event = new DigitalPenDataEvent(1);
                        event.setPos(pos);
                        break;
                    case R.id.change_homework:
                        event = new DigitalPenDataEvent(2);
                        event.setPos(pos);
                        break;
                }
                RxBus.getInstance().post(event);
            }
        }
    };

    /**
     * Fields are package-private so the binding class in the same package can assign them
     * directly.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.down_time)
        TextView mDownTime;
        @BindView(R.id.start_time)
        TextView mStartTime;
        @BindView(R.id.finish_time)
        TextView mFinishTime;
        @BindView(R.id.class_name)
        TextView mClassName;
        @BindView(R.id.subject_name)
        TextView mSubjectName;
        @BindView(R.id.matrial_name)
        TextView mMatrialName;
        @BindView(R.id.homework_name)
        TextView mHomeworkName;
        @BindView(R.id.page_count)
        TextView mPageCount;
        @BindView(R.id.student_count)
        TextView mStudentCount;
        @BindView(R.id.homework_name_new)
        TextView mHomeworkNameNew;
        @BindView(R.id.class_name_new)
        TextView mClassNameNew;
        @BindView(R.id.new_class_content)
        LinearLayout mNewClassContent;
        @BindView(R.id.change_class)
        Button mChangeClass;
        @BindView(R.id.change_homework)
        Button mChangeHomework;
        @BindView(R.id.submit)
        Button mSubmit;

        public Holder(View itemView) {
            super(itemView);
            // Fills every annotated field through the matching binding class, so the row layout
            // must contain each listed id.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the given list reference and redraws all rows; passing null makes the list read as
     * empty.
     */
    public void upDate(List<DigitalPenData> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }
}
