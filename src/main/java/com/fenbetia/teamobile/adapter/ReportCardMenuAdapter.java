/*
 * Shows the objective and subjective questions of a report as a menu where one row is selected.
 * The constructor filters the given data into question, and every adapter method reads only that
 * list. getView fills each row and stores the question's position, id, order and type as tags on
 * the row layout. The shared click listener reads those tags back and posts a
 * CorrectQuestionListEventType on RxBus. It then moves currentPosition and redraws, so only the
 * chosen row carries the highlight color.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.CorrectQuestionListEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;

import java.util.ArrayList;
import java.util.List;

public class ReportCardMenuAdapter extends BaseAdapter {
    private List<SimpleAsqPojo> data;
    /**
     * Filtered questions, indexed by list position; stays null when data is null or empty, so
     * getCount gives 0 and getItem gives null.
     */
    private List<SimpleAsqPojo> question;
    private Context context;
    /**
     * Index into question of the highlighted row; it starts at 0, so the first listed question is
     * highlighted before any click.
     */
    private int currentPosition;
    /**
     * These literal defaults are replaced in the constructor by the half_orange and sort_gray
     * resource colors.
     */
    private int selectColor = 0x77f9aa55;
    private int unSelectColor = 0xffe9e9e9;

    public ReportCardMenuAdapter(Context context, List<SimpleAsqPojo> data) {
        this.context = context;
        this.data = data;
        selectColor = ContextCompat.getColor(context, R.color.half_orange);
        unSelectColor = ContextCompat.getColor(context, R.color.sort_gray);
        if (data != null && data.size() > 0) {
            question = new ArrayList<>();
            this.currentPosition = 0;
            SimpleAsqPojo temp;
            String type;
            int num = data.size();
            for (int i = 0; i < num; i++) {
                temp = data.get(i);
                type = temp.getQuestion_type();
                // Only objective or subjective types are kept; e.g. 5 items of which 3 qualify
                // give 3 rows, and positions then refer to this shorter list, not to data.
                if (BaseContents.isObjectQuestion(type) || BaseContents.isSubjectQuestion(type)) {
                    question.add(temp);
                }
            }

        }
    }

    public List<SimpleAsqPojo> getQuestion() {
        return question;
    }

    @Override
    public int getCount() {
        return question == null ? 0 : question.size();
    }

    @Override
    public SimpleAsqPojo getItem(int position) {
        if (question != null && question.size() > position) {
            return question.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list has none to recycle; the holder rides in the
        // view's tag so recycled rows skip view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.report_question_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (question != null && question.size() > position) {
            SimpleAsqPojo item = question.get(position);
            String content = item.getQuestion_title();
            Integer order = item.getOrder();
            // Title and order are joined, e.g. title "一" with order 3 gives "一第3题".
            content = String.format("%s第%d题", content, order);
            holder.mTvQuestionContent.setText(content);

            float score = item.getScore();
            // Score is shown with one decimal, e.g. 5 becomes "5.0分".
            holder.mTvQuestionScore.setText(String.format("%.1f分", score));
            String type = item.getQuestion_type();
            String qTypeCn = BaseContents.questionTypeCn.get(type);
            // Types missing from questionTypeCn show as empty text.
            if (TextUtils.isEmpty(qTypeCn)) {
                qTypeCn = "";
            }
            holder.mTvQuestionType.setText(qTypeCn);
            // Each bind repaints the background, so a recycled row never keeps the previous row's
            // highlight.
            if (currentPosition == position) {
                holder.mLlContent.setBackgroundColor(selectColor);
            } else {
                holder.mLlContent.setBackgroundColor(unSelectColor);
            }
            String qId = item.getAnswersheet_question_id();
            // Values are stored under resource-id keys on mLlContent so the shared listener can
            // read them without the holder. The same qId is stored as both value1 and value2, and
            // both are passed into the event.
            holder.mLlContent.setTag(R.id.holder_pos_id, position);
            holder.mLlContent.setTag(R.id.holder_value1_id, qId);
            holder.mLlContent.setTag(R.id.holder_value2_id, qId);
            holder.mLlContent.setTag(R.id.holder_value3_id, String.valueOf(order));
            holder.mLlContent.setTag(R.id.holder_value4_id, type);
            holder.mLlContent.setOnClickListener(clickListener);
        }

        return convertView;
    }

    /**
     * One listener serves every row; it relies on the tags set in getView being present on the
     * clicked view.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer pos = (Integer) v.getTag(R.id.holder_pos_id);
            // Ignores a click whose stored position falls outside question.
            if (question == null || question.size() <= pos) {
                return;
            }
            String qType = (String) v.getTag(R.id.holder_value4_id);
            // Rows come only from the filtered list, so this type check passes for them; other
            // types would post nothing.
            if (!BaseContents.isObjectQuestion(qType) && !BaseContents.isSubjectQuestion(qType)) {
                return;
            }
            String qId1 = (String) v.getTag(R.id.holder_value1_id);
            String qId2 = (String) v.getTag(R.id.holder_value2_id);
            String order = (String) v.getTag(R.id.holder_value3_id);
            CorrectQuestionListEventType eventObj = new CorrectQuestionListEventType(1, qId1, qId2, order);
            RxBus.getInstance().post(eventObj);
            currentPosition = pos;
            // Full redraw lets getView repaint the old row unselected and the new one selected.
            notifyDataSetChanged();
        }
    };

    /**
     * Fields are package-private so the ViewBinding class can assign them when ButterKnife.bind
     * runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_question_content)
        TextView mTvQuestionContent;
        @BindView(R.id.tv_question_score)
        TextView mTvQuestionScore;
        @BindView(R.id.tv_question_type)
        TextView mTvQuestionType;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
