/*
 * Shows one row per class in a homework day report and turns taps on four sections of a row into
 * DayReportEvent messages on the shared RxBus. The constructor keeps both the report root and its
 * per-class list. onBindViewHolder fills each row from its list entry plus values from the root,
 * and tags the clickable sections with the row position. The single clickListener reads that tag
 * back to find the entry, then posts an event whose type number depends on which section was
 * tapped. With a null report the adapter shows no rows.
 */
package com.fenbetia.teamobile.adapter;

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
import com.fenbetia.teamobile.EventType.DayReportEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.DayReportPojo;

import java.util.List;

public class DayReportClassAdapter extends RecyclerView.Adapter<DayReportClassAdapter.Holder> {

    /**
     * Holds the per-class entries. It stays null when the adapter is built with a null report, and
     * getItemCount turns that into zero rows.
     */
    private List<DayReportPojo.DayReportClassPojo> data;
    /**
     * The whole report, used for the question count on every row and attached to three of the four
     * event types.
     */
    private DayReportPojo rootData;

    public DayReportClassAdapter(DayReportPojo pojo) {
        if (pojo != null) {
            rootData = pojo;
            this.data = pojo.getClassStaInfoList();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_report_class_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A position beyond the list leaves the row unchanged instead of throwing.
        if (data != null && data.size() > position) {
            DayReportPojo.DayReportClassPojo pojo = data.get(position);

            // The score level picks the colour of the name badge: 0 gives green, 1 gives yellow,
            // and any other value, including negative ones, gives orange.
            int level = pojo.getScoreLevel();
            if (level == 0) {
                holder.mClassName.setBackgroundResource(R.drawable.day_report_class_name_green_bg);
            } else if (level == 1) {
                holder.mClassName.setBackgroundResource(R.drawable.day_report_class_name_yellow_bg);
            } else {
                holder.mClassName.setBackgroundResource(R.drawable.day_report_class_name_orange_bg);
            }
            holder.mClassName.setText(pojo.getClassName());
            holder.mPublishTime.setText(pojo.getCreateDate());
            // The question count comes from the report root, so every row shows the same number.
            holder.mQueCount.setText(String.valueOf(rootData.getQueCount()));
            // Joins the two ratios with a slash. For example, a right ratio of 30 and a submit
            // ratio of 40 show as 30/40.
            holder.mRightRact.setText(String.format("%s/%s", pojo.getRightRatio(), pojo.getSubmitRatio()));
            holder.mRemark.setText(String.valueOf(pojo.getRemarkCount()));
            holder.mQueLow.setText(String.valueOf(pojo.getLowScoreQuesNum()));
            holder.mQueBehand.setText(String.valueOf(pojo.getHighScoreDiffQuesNum()));
            holder.mAvgRate.setText(pojo.getScoreDiff());

            // The position is re-tagged on every bind, so a recycled row reports its current
            // position rather than an old one. One listener instance serves all four clickable
            // sections of every row.
            holder.mRactContent.setTag(R.id.holder_pos_id, position);
            holder.mRactContent.setOnClickListener(clickListener);

            holder.mRemarkContent.setTag(R.id.holder_pos_id, position);
            holder.mRemarkContent.setOnClickListener(clickListener);

            holder.mQueLowContent.setTag(R.id.holder_pos_id, position);
            holder.mQueLowContent.setOnClickListener(clickListener);

            holder.mQueBehandContent.setTag(R.id.holder_pos_id, position);
            holder.mQueBehandContent.setOnClickListener(clickListener);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the position written in onBindViewHolder and checks it against the current
            // list size before using it.
            int index = (int) view.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > index) {
                DayReportPojo.DayReportClassPojo classPojo = data.get(index);

                // The id of the tapped section selects the event type. Types 1, 3 and 4 carry the
                // whole report, while type 2 carries only the homework name.
                switch (view.getId()) {
                    case R.id.ract_content:
                        // Type 1 is posted only when the class has at least one submission; with
                        // zero submissions the tap does nothing.
                        if (classPojo.getSubmitCount() > 0) {
                            DayReportEvent event = new DayReportEvent(1, classPojo);
                            event.setRoot(rootData);
                            RxBus.getInstance().post(event);
                        }
                        break;

                    case R.id.remark_content:
                        // Unlike the other sections, a tap on the remark section always posts,
                        // even when the remark count is zero.
                        DayReportEvent event = new DayReportEvent(2, classPojo);
                        event.setHomeworkName(rootData.getHomeworkName());
                        RxBus.getInstance().post(event);
                        break;

                    case R.id.que_low_content:
                        // Type 3 is posted only if the class has at least one low-score question.
                        if (classPojo.getLowScoreQuesNum() > 0) {
                            DayReportEvent event2 = new DayReportEvent(3, classPojo);
                            event2.setRoot(rootData);
                            RxBus.getInstance().post(event2);
                        }
                        break;

                    case R.id.que_behand_content:
                        // Type 4 is posted only if the class has at least one question counted by
                        // getHighScoreDiffQuesNum.
                        if (classPojo.getHighScoreDiffQuesNum() > 0) {
                            DayReportEvent event3 = new DayReportEvent(4, classPojo);
                            event3.setRoot(rootData);
                            RxBus.getInstance().post(event3);
                        }
                        break;
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the views of one row. Four of the LinearLayout containers receive clicks, and the
     * TextView fields show the values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.class_name)
        TextView mClassName;
        @BindView(R.id.publish_time)
        TextView mPublishTime;
        @BindView(R.id.que_count)
        TextView mQueCount;
        @BindView(R.id.que_count_content)
        LinearLayout mQueCountContent;
        @BindView(R.id.right_ract)
        TextView mRightRact;
        @BindView(R.id.ract_content)
        LinearLayout mRactContent;
        @BindView(R.id.remark)
        TextView mRemark;
        @BindView(R.id.remark_content)
        LinearLayout mRemarkContent;
        @BindView(R.id.que_low)
        TextView mQueLow;
        @BindView(R.id.que_low_content)
        LinearLayout mQueLowContent;
        @BindView(R.id.que_behand)
        TextView mQueBehand;
        @BindView(R.id.que_behand_content)
        LinearLayout mQueBehandContent;
        @BindView(R.id.avg_rate)
        TextView mAvgRate;
        @BindView(R.id.avg_rate_content)
        LinearLayout mAvgRateContent;

        public Holder(View itemView) {
            super(itemView);
            // Fills every @BindView field through DayReportClassAdapter$Holder_ViewBinding. The
            // Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
