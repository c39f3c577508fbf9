/*
 * Builds the option labels for one sub-question and tracks which of them are selected as a bit
 * mask. The constructor derives the labels from the question's option type and count, then decodes
 * this sub-question's stored answer key into rightDetail, with one flag per label index. getView
 * paints each option checked or unchecked from those flags. The click listener toggles flags,
 * re-encodes them as a mask, writes the mask back to the question and redraws. Any adapter built
 * later for the same question and index therefore starts from the key the last click wrote, when
 * that answer entry exists.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.CardAnswerPojo;
import com.android.looedu.homework_lib.model.CcardSetAnswerQuestion;
import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetCardAnswerOptionAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;
    /**
     * Set once in the constructor; when true, clicks toggle options independently, and otherwise a
     * click clears every other option.
     */
    private boolean isMulitChoice = false;
    /**
     * Keyed 0 to labelCount-1; stays null when the question is null or its option type yields no
     * labels.
     */
    private Map<Integer, Boolean> rightDetail;
    private CcardSetAnswerQuestion question;
    /**
     * Index of the sub-question in the question's answers list, used both to read its key and to
     * write it back.
     */
    private int position;
    private int white = 0xffffffff;
    private int green = 0xff2eb880;

    public SetCardAnswerOptionAdapter(Context context, CcardSetAnswerQuestion question, int index) {
        this.context = context;
        white = ContextCompat.getColor(context, R.color.white);
        green = ContextCompat.getColor(context, R.color.green);
        this.question = question;
        this.position = index;
        if (question != null) {
            isMulitChoice = TextUtils.equals("duoxuan", question.getQuestionType());
            data = new ArrayList<>();
            int optionNum = question.getOptionNum();
            String optionType = question.getOptionType();
            // With optionNum 4, the numeric branch gives 1, 2, 3, 4 and the letter branch gives A,
            // B, C, D. The fixed two-label branches ignore optionNum, and an unrecognised type
            // leaves data empty, so getCount returns 0.
            if (TextUtils.equals("shuzi", optionType)) {
                for (int i = 0; i < optionNum; i++) {
                    data.add((i + 1) + "");
                }
            } else if (TextUtils.equals("en_zimu", optionType)) {
                for (int i = 0; i < optionNum; i++) {
                    char ch = (char) ('A' + i);
                    data.add(ch + "");
                }
            } else if (TextUtils.equals("dui_cuo", optionType)) {
                data.add("对");
                data.add("错");
            } else if (TextUtils.equals("t_f", optionType)) {
                data.add("T");
                data.add("F");
            } else if (TextUtils.equals("gou_cha", optionType)) {
                data.add("√");
                data.add("×");
            }
            // the stored key is a bit mask of the selected options
            int detail = 0;
            List<CardAnswerPojo> answers = question.getAnswers();
            if (answers != null && answers.size() > index) {
                String key = answers.get(index).getKey();
                if (!TextUtils.isEmpty(key)) {
                    // A non-empty key must be a decimal integer, or parseInt throws
                    // NumberFormatException. A missing entry or an empty key means nothing is
                    // selected.
                    detail = Integer.parseInt(key);
                }
            }
            if (data != null && data.size() > 0) {
                rightDetail = new HashMap<>();
                for (int i = 0, size = data.size(); i < size; i++) {
                    // Because << binds tighter than &, this tests bit i: key 5 (binary 101) marks
                    // indexes 0 and 2 as selected, e.g. A and C.
                    rightDetail.put(i, (detail & 1 << i) == (1 << i));
                }
            }
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SetAnswerOptionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.object_option_item, parent, false);
            holder = new SetAnswerOptionViewHolder();
            holder.mTvOption = (TextView) convertView.findViewById(R.id.tv_option);
            convertView.setTag(holder);
        } else {
            holder = (SetAnswerOptionViewHolder) convertView.getTag();
        }
        if (rightDetail.get(position)) {
            holder.mTvOption.setBackgroundResource(R.drawable.set_answer_checked);
            holder.mTvOption.setTextColor(white);
        } else {
            holder.mTvOption.setBackgroundResource(R.drawable.set_answer_unchecked);
            holder.mTvOption.setTextColor(green);
        }
        String item = data.get(position);
        holder.mTvOption.setText(item);
        // The position tag is reset on every bind because convertView is recycled, and the shared
        // listener reads this tag to know which option was tapped.
        holder.mTvOption.setTag(R.id.holder_pos_id, position);
        holder.mTvOption.setOnClickListener(listener);
        return convertView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            boolean isRight = !rightDetail.get(pos);
            // In single choice, tapping unselected index 1 selects only index 1 and clears all
            // others; tapping it again clears it, leaving nothing selected.
            if (!isMulitChoice) {
                for (int i = 0, size = rightDetail.size(); i < size; i++) {
                    if (pos != i) {
                        rightDetail.put(i, false);
                    } else {
                        rightDetail.put(i, isRight);
                    }
                }
            } else {
                rightDetail.put(pos, isRight);
            }
            // Re-encodes the flags as the mask the constructor decodes: selected indexes 0 and 2
            // give 1 + 4 = 5.
            int current = 0;
            for (int i = 0, size = rightDetail.size(); i < size; i++) {
                if (rightDetail.get(i)) {
                    current += 1 << i;
                }
            }
            List<CardAnswerPojo> answers = question.getAnswers();
            boolean hasEntry = answers != null && answers.size() > position;
            // An empty selection is stored as "" rather than "0", which matches the constructor's
            // reading of an empty key as no selection.
            if (current == 0) {
                // The local answer map is updated, and so is the answer entry for this
                // sub-question when getAnswers() has an entry at position.
                question.getLocalAnswer().put(position, "");
                if (hasEntry) {
                    answers.get(position).setKey("");
                }
            } else {
                question.getLocalAnswer().put(position, String.valueOf(current));
                if (hasEntry) {
                    answers.get(position).setKey(String.valueOf(current));
                }
            }
            // Redraws every option so that single-choice options cleared above repaint as
            // unchecked.
            notifyDataSetChanged();
        }
    };

    static class SetAnswerOptionViewHolder {
        TextView mTvOption;
    }
}
