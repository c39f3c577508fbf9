/*
 * Lists teaching-resource homework in a RecyclerView, one card per TRsHomeworkPojo with name,
 * subject, publisher, grade and term, and creation time, plus per-type question counts and scores
 * when showDetail is on. Colors are read from resources in the constructor and applied through
 * SpannableStringUtils builders while binding. Each bound row and its assemble view get their
 * position as a tag and share one click listener, which turns a click into a TRsHomeworkEventType
 * posted on RxBus with the item attached. The Holder's view fields are filled by ButterKnife when
 * it is created.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.TRsHomeworkEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.TRsHomeworkPojo;
import com.fenbetia.teamobile.utils.SpannableStringUtils;

import java.util.List;

public class TRsHomeworkItemAdapter extends RecyclerView.Adapter<TRsHomeworkItemAdapter.Holder> {

    private List<TRsHomeworkPojo> data;
    private Context context;
    //是否显示详情
    private boolean showDetail;

    /**
     * Starting values only; the constructor always replaces all three with resource colors.
     */
    private int green = 0xff2EB880;
    private int orange = 0xfff9aa55;
    private int blue = 0xff0000ff;

    public TRsHomeworkItemAdapter(Context context, List<TRsHomeworkPojo> data, boolean showDetail) {
        this.context = context;
        this.data = data;
        this.showDetail = showDetail;

        green = ContextCompat.getColor(context, R.color.green);
        orange = ContextCompat.getColor(context, R.color.orange);
        blue = ContextCompat.getColor(context, R.color.text_blue);
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.teaching_resource_homework_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        // Positions outside the list leave the row untouched, so it keeps whatever the recycled
        // view showed.
        if (data != null && data.size() > i) {
            TRsHomeworkPojo pojo = data.get(i);
            String title = pojo.getHomeworkName();
            holder.mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

            String subject = pojo.getSubjectName();
            SpannableStringBuilder stringBuilder = SpannableStringUtils.getBuilder("学科: ")
                    .append(TextUtils.isEmpty(subject) ? "" : subject).setForegroundColor(green)
                    .create();
            holder.mTvSubject.setText(stringBuilder);

            String publisher = pojo.getCreatorName();
            // The emptiness check keeps a null name from being formatted as the word null.
            holder.mTvPublisher.setText(String.format("发布人: %s", TextUtils.isEmpty(publisher) ? "" : publisher));

            String grade = pojo.getGradeName();
            // Grade and term are appended back to back with no separator, both in green.
            String chapter = pojo.getTerm();
            stringBuilder = SpannableStringUtils.getBuilder("年级: ")
                    .append(TextUtils.isEmpty(grade) ? "" : grade).setForegroundColor(green)
                    .append(TextUtils.isEmpty(chapter) ? "" : chapter).setForegroundColor(green)
                    .create();
            holder.mTvGrade.setText(stringBuilder);

            String time = pojo.getCreateDate();
            holder.mTvCreateTime.setText(String.format("创建时间: %s", TextUtils.isEmpty(time) ? "" : time));

            // The group toggles all three question-type views at once.
            if (!showDetail) {
                holder.mQueGroup.setVisibility(View.GONE);
            } else {
                holder.mQueGroup.setVisibility(View.VISIBLE);

                int num = pojo.getObjectiveQuestionNum();
                float score = pojo.getObjectiveQuestionScore();

                // Each block reads label, newline, count, slash, score; for example 3 objective
                // questions worth 7.5 give 客观题 then 3题/7.5分, with the score rounded to one
                // decimal.
                stringBuilder = SpannableStringUtils.getBuilder("客观题\n")
                        .append(String.format("%d题", num)).setForegroundColor(orange)
                        .append("/").setForegroundColor(blue)
                        .append(String.format("%.1f分", score)).setForegroundColor(orange)
                        .create();
                holder.mTvObjectQue.setText(stringBuilder);

                num = pojo.getBlankQuestionNum();
                score = pojo.getBlankQuestionScore();

                stringBuilder = SpannableStringUtils.getBuilder("填空题\n")
                        .append(String.format("%d题", num)).setForegroundColor(orange)
                        .append("/").setForegroundColor(blue)
                        .append(String.format("%.1f分", score)).setForegroundColor(orange)
                        .create();
                holder.mTvFillQue.setText(stringBuilder);

                num = pojo.getOtherQuestionNum();
                score = pojo.getOtherQuestionScore();

                stringBuilder = SpannableStringUtils.getBuilder("其他\n")
                        .append(String.format("%d题", num)).setForegroundColor(orange)
                        .append("/").setForegroundColor(blue)
                        .append(String.format("%.1f分", score)).setForegroundColor(orange)
                        .create();
                holder.mTvOtherQue.setText(stringBuilder);
            }

            // Checked whenever at least one submission exists; a count of zero or less leaves it
            // unchecked.
            holder.mTvAssemble.setChecked(pojo.getSubmitCount() > 0);

            // The position goes into the view tag so the one shared listener can find the row's
            // item; both the row and the assemble view carry it.
            holder.itemView
                    .setTag(R.id.holder_pos_id, i);
            holder.itemView
                    .setOnClickListener(listener);

            holder.mTvAssemble
                    .setTag(R.id.holder_pos_id, i);
            holder.mTvAssemble
                    .setOnClickListener(listener);
        }
    }

    /**
     * Tells the two click sources apart by view id: the assemble view posts event type 1, anything
     * else type 2, each with the item attached.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int positionId = (Integer) v.getTag(R.id.holder_pos_id);

            // The tag holds the position from the last bind; the size check drops clicks whose
            // stored position is past the end of the current list.
            if(data != null && data.size() > positionId) {

                TRsHomeworkPojo pojo = data.get(positionId);

                TRsHomeworkEventType eventType;
                if(v.getId() == R.id.tv_assemble) {
                    eventType = new TRsHomeworkEventType(1);
                } else {
                    eventType = new TRsHomeworkEventType(2);
                }

                eventType.setTRsHomeworkPojo(pojo);
                RxBus.getInstance().post(eventType);
            }
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Fields are package-private so the binding class in this package can assign them;
     * ButterKnife.bind in the constructor fills them all before the holder is used.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_assemble)
        CheckedTextView mTvAssemble;
        @BindView(R.id.tv_subject)
        TextView mTvSubject;
        @BindView(R.id.tv_publisher)
        TextView mTvPublisher;
        @BindView(R.id.tv_grade)
        TextView mTvGrade;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.que_group)
        Group mQueGroup;
        @BindView(R.id.tv_object_que)
        TextView mTvObjectQue;
        @BindView(R.id.tv_fill_que)
        TextView mTvFillQue;
        @BindView(R.id.tv_other_que)
        TextView mTvOtherQue;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
