/*
 * Feeds a list of objective questions to a ListView-style widget, one row per
 * HomeworkAnswerSheetAnswerPojo, and writes the student's choices back into each item's content.
 * The constructor builds letter/index lookup tables and one selection map per question. getView
 * inflates or reuses a row holder, labels its options, and then either attaches a click listener
 * or disables clicks, depending on isAnswerResult. The single-choice and multiple-choice listeners
 * update the question's map, encode the selection as a bitmask string through setContent, and the
 * holder restyles the options from that string.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExampaperObjectiveAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The questions shown, one row each. An index into this list is the row position used
     * everywhere else, including in resultList.
     */
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    /**
     * Question type. "xuanze" and "panduan" behave as single choice and "duoxuan" as multiple
     * choice. Any other value still gets option labels but receives no click listener and no
     * status restyling.
     */
    private String kind;
    /**
     * When true, rows are read-only and show the result block instead of accepting clicks.
     */
    private boolean isAnswerResult;
    /** 用于设置和取出数据 */
    private List<Map<Integer, Boolean>> resultList;
    /**
     * POSITION and HOLDER are resource ids used as keys for View.setTag/getTag, so each option
     * view can carry its row position and its holder.
     */
    private int POSITION = R.id.exampaper_position_id;
    private int STATUS = R.id.exampaper_status_id;
    private int HOLDER = R.id.exampaper_holder_id;

    /**
     * key:选项数字-->"0"  ;   value:选项字母-->"A"
     */
    private Map<Integer, String> optionsStr;
    /**
     * key:选项字母-->"A"  ;   value:选项数字-->"0"
     */
    private Map<String, Integer> answerStr;

    public ExampaperObjectiveAdapter(Context mContext, List<HomeworkAnswerSheetAnswerPojo> mData, String kind, boolean isAnswerResult) {
        this.mContext = mContext;
        this.mData = mData;
        this.kind = kind;
        this.isAnswerResult = isAnswerResult;
        optionsStr = new HashMap<>();
        optionsStr.put(0, "A");
        optionsStr.put(1, "B");
        optionsStr.put(2, "C");
        optionsStr.put(3, "D");
        optionsStr.put(4, "E");
        optionsStr.put(5, "F");
        optionsStr.put(6, "G");
        optionsStr.put(7, "H");
        optionsStr.put(8, "I");
        optionsStr.put(9, "J");
        answerStr = new HashMap<>();
        answerStr.put("A", 0);
        answerStr.put("B", 1);
        answerStr.put("C", 2);
        answerStr.put("D", 3);
        answerStr.put("E", 4);
        answerStr.put("F", 5);
        answerStr.put("G", 6);
        answerStr.put("H", 7);
        answerStr.put("I", 8);
        answerStr.put("J", 9);
        // The maps are built only when there is data. Each map gets one false entry per option, so
        // index i matches option letter i and bit i of the content mask. A question with optionNum
        // of 0 or less gets an empty map.
        if (mData != null && mData.size() > 0) {
            resultList = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                Map<Integer, Boolean> map = new HashMap<>();
                //获取选项个数解析获取
                int optionNum = mData.get(i).getOptionNum();
                if (optionNum > 0) {
                    for (int j = 0; j < optionNum; j++) {
                        map.put(j, false);
                    }
                }
                resultList.add(i, map);
            }
        }

    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        // For a position at or past the end of the list this returns null instead of throwing.
        return mData != null && mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExampaperObjectiveItemHolder holder = null;
        // Views are recycled: a new row is inflated and its holder stored in the tag, while a
        // reused row gives back that holder. Every per-row setting below must therefore be
        // reapplied on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_objective_answer_item, parent, false);
            holder = new ExampaperObjectiveItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExampaperObjectiveItemHolder) convertView.getTag();
        }

        HomeworkAnswerSheetAnswerPojo human = mData.get(position);
        //显示题目编号
        holder.mTvExampaperObjectiveAnswerItemNum.setText(human.getOrder() + ".");
        //显示选项
        showOptions(holder, kind, human.getOptionNum());
        if (!isAnswerResult) {
            //设置点击事件
            setOptionsListener(holder, kind, human.getOptionNum(), position);
        } else {
            //设置点击不可用
            setUnclickAble(holder, kind, human.getOptionNum(), position);
            //显示正确答案
            holder.mLlExampaperObjectiveAnswerItemResult.setVisibility(View.VISIBLE);
            holder.mIvExampaperObjectiveAnswerItemResultImg.setImageResource(R.drawable.right_result_img);
            holder.mTvExampaperObjectiveAnswerItemResultRight.setText("正确答案：A");
        }
        // Restyling runs on every bind, so a recycled row shows this question's saved content
        // rather than the previous question's highlight.
        if ("xuanze".equals(kind) || "panduan".equals(kind)) {
            //更新item状态
            holder.updateStatus(resultList.get(position), mData.get(position));
        } else if ("duoxuan".equals(kind)) {
            holder.updateMulStatus(resultList.get(position), mData.get(position));
        }
        return convertView;
    }

    /**
     * @param holder
     * @param kind
     * @param optionNum
     */
    private void showOptions(ExampaperObjectiveItemHolder holder, String kind, int optionNum) {
        // hideAll hides options first, and then the first optionNum are made visible. For example,
        // optionNum 4 hides choices 0–4 and collapses the second line, then shows A–D; choice 4
        // stays invisible but keeps its space.
        holder.hideAll(optionNum);
        for (int i = 0; i < optionNum; i++) {
            holder.options.get(i).setVisibility(View.VISIBLE);
            // True/false questions relabel only the first two options, as 对 and 错.
            if ("panduan".equals(kind)) {
                if (i == 0) {
                    holder.options.get(i).setText("对");
                } else if (i == 1) {
                    holder.options.get(i).setText("错");
                }
            } else {
                holder.options.get(i).setText(optionsStr.get(i));
            }
        }
    }

    /**
     * 设置点击选项监听器
     *
     * @param holder
     * @param kind
     * @param optionNum
     * @param position
     */
    private void setOptionsListener(ExampaperObjectiveItemHolder holder, String kind, int optionNum, int position) {
        // Both listeners are single shared instances. Tagging each option with the row position
        // and holder is what lets them find the right question after the row has been recycled.
        if ("xuanze".equals(kind) || "panduan".equals(kind)) {
            for (int i = 0; i < optionNum; i++) {
                holder.options.get(i).setTag(POSITION, position);
                holder.options.get(i).setTag(HOLDER, holder);
                holder.options.get(i).setOnClickListener(choiceListener);
            }
        } else if ("duoxuan".equals(kind)) {
            for (int i = 0; i < optionNum; i++) {
                holder.options.get(i).setTag(POSITION, position);
                holder.options.get(i).setTag(HOLDER, holder);
                holder.options.get(i).setOnClickListener(mulChoiceListener);
            }
        }
    }

    /**
     * 设置控件不可点击
     *
     * @param holder
     * @param kind
     * @param optionNum
     * @param position
     */
    private void setUnclickAble(ExampaperObjectiveItemHolder holder, String kind, int optionNum, int position) {
        // Only the first optionNum options are changed here.
        for (int i = 0; i < optionNum; i++) {
            holder.options.get(i).setClickable(false);
        }
    }

    private View.OnClickListener choiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Position and holder come from the tags set in setOptionsListener, so this one
            // listener serves whichever row currently owns the clicked view.
            int position = (int) v.getTag(POSITION);
            ExampaperObjectiveItemHolder hd = (ExampaperObjectiveItemHolder) v.getTag(HOLDER);
            HomeworkAnswerSheetAnswerPojo mHuman = mData.get(position);
            Map<Integer, Boolean> map = resultList.get(position);
            CheckedTextView tv = (CheckedTextView) v;
            String str = tv.getText().toString();
            // The true/false labels map to A and B, so their answers use the same index and bit
            // encoding as letter options.
            if ("对".equals(str)) {
                str = "A";
            } else if ("错".equals(str)) {
                str = "B";
            }
            // Whether the clicked option was already selected decides the toggle below. The lookup
            // finds an index only when the label is a letter A–J or 对/错.
            boolean status = map.get(answerStr.get(str));
            // Single choice: every option is unchecked, every map entry cleared and every option
            // restyled before the click is applied, so at most one option stays selected.
            hd.setAllUnChecked();
            //全部取false
            for (int i = 0; i < map.size(); i++) {
                map.put(i, false);
            }
            hd.cleanAllStatus();
            // Clicking the already-selected option again clears the answer to an empty string.
            // Otherwise the option's bit becomes the content: choosing C (index 2) stores "4", and
            // choosing 错 (index 1) stores "2".
            if (status) {
                map.put(answerStr.get(str), false);
                mHuman.setContent("");
            } else {
                tv.setChecked(true);
                map.put(answerStr.get(str), true);
                //单选把Boolean型 转为 int型
                mHuman.setContent("" + (1 << answerStr.get(str)));
            }
            // updateStatus reads the content just written and highlights the chosen option from
            // it.
            hd.updateStatus(resultList.get(position), mHuman);
        }
    };

    private View.OnClickListener mulChoiceListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(POSITION);
            ExampaperObjectiveItemHolder hd = (ExampaperObjectiveItemHolder) v.getTag(HOLDER);
            HomeworkAnswerSheetAnswerPojo mHuman = mData.get(position);
            Map<Integer, Boolean> map = resultList.get(position);
            CheckedTextView tv = (CheckedTextView) v;
            // Set the new state from the map first, so isChecked reflects the new state recorded in the map.
            tv.setChecked(!map.get(answerStr.get(tv.getText().toString())));
            boolean status = tv.isChecked();
            if (status) {
                map.put(answerStr.get(tv.getText()), true);
            } else {
                map.put(answerStr.get(tv.getText()), false);
            }
            // 每个选中的选项对应一个二进制位
            int result = 0;
            // The loop reads keys 0..size-1, which works because the constructor filled the map
            // with contiguous indices. For example, with A and C selected the result is 1 + 4 = 5,
            // stored as "5".
            for (int i = 0; i < map.size(); i++) {
                boolean statusTemp = map.get(i);
                if (statusTemp) {
                    result += 1 << i;
                }
            }
            // When no option is selected, an empty content is stored, the same value single choice
            // uses for no answer.
            if (result == 0) {
                mHuman.setContent("");
            } else {
                mHuman.setContent("" + result);
            }
            hd.updateMulStatus(resultList.get(position), mHuman);
        }
    };

    /**
     * Holds the views of one row. options lists the ten choice views in index order 0–9, so a list
     * index, an option letter and a content bit all line up.
     */
    static class ExampaperObjectiveItemHolder {

        @BindView(R.id.tv_exampaper_objective_answer_item_num)
        TextView mTvExampaperObjectiveAnswerItemNum;
        @BindView(R.id.tv_choice_0)
        CheckedTextView mTvChoice0;
        @BindView(R.id.tv_choice_1)
        CheckedTextView mTvChoice1;
        @BindView(R.id.tv_choice_2)
        CheckedTextView mTvChoice2;
        @BindView(R.id.tv_choice_3)
        CheckedTextView mTvChoice3;
        @BindView(R.id.tv_choice_4)
        CheckedTextView mTvChoice4;
        @BindView(R.id.ll_exampaper_objective_answer_item_choice_line1)
        LinearLayout mLlExampaperObjectiveAnswerItemChoiceLine1;
        @BindView(R.id.tv_choice_5)
        CheckedTextView mTvChoice5;
        @BindView(R.id.tv_choice_6)
        CheckedTextView mTvChoice6;
        @BindView(R.id.tv_choice_7)
        CheckedTextView mTvChoice7;
        @BindView(R.id.tv_choice_8)
        CheckedTextView mTvChoice8;
        @BindView(R.id.tv_choice_9)
        CheckedTextView mTvChoice9;
        @BindView(R.id.ll_exampaper_objective_answer_item_choice_line2)
        LinearLayout mLlExampaperObjectiveAnswerItemChoiceLine2;
        @BindView(R.id.iv_exampaper_objective_answer_item_result_img)
        ImageView mIvExampaperObjectiveAnswerItemResultImg;
        @BindView(R.id.tv_exampaper_objective_answer_item_result_right)
        TextView mTvExampaperObjectiveAnswerItemResultRight;
        @BindView(R.id.ll_exampaper_objective_answer_item_result)
        LinearLayout mLlExampaperObjectiveAnswerItemResult;
        @BindView(R.id.ll_exampaper_objective_answer_item_layout)
        LinearLayout mLlExampaperObjectiveAnswerItemLayout;

        private List<CheckedTextView> options;

        public ExampaperObjectiveItemHolder(View v) {
            options = new ArrayList<CheckedTextView>();
            // options is filled after ButterKnife.bind because the choice fields stay null until
            // binding assigns them.
            ButterKnife.bind(this, v);
            options.add(mTvChoice0);
            options.add(mTvChoice1);
            options.add(mTvChoice2);
            options.add(mTvChoice3);
            options.add(mTvChoice4);
            options.add(mTvChoice5);
            options.add(mTvChoice6);
            options.add(mTvChoice7);
            options.add(mTvChoice8);
            options.add(mTvChoice9);
        }

        /**
         * 根据option的个数来 显示和隐藏某些控件
         *
         * @param num
         */
        public void hideAll(int num) {
            // Up to five options fit on the first line: choices 0–4 are hidden but keep their
            // space, and the second line is removed. With more than five, the second line is shown
            // and all ten choices are hidden, and showOptions then reveals the first num of them.
            if (num <= 5) {
                mTvChoice0.setVisibility(View.INVISIBLE);
                mTvChoice1.setVisibility(View.INVISIBLE);
                mTvChoice2.setVisibility(View.INVISIBLE);
                mTvChoice3.setVisibility(View.INVISIBLE);
                mTvChoice4.setVisibility(View.INVISIBLE);
                mLlExampaperObjectiveAnswerItemChoiceLine2.setVisibility(View.GONE);
            } else {
                mLlExampaperObjectiveAnswerItemChoiceLine2.setVisibility(View.VISIBLE);
                for (TextView tv : options) {
                    tv.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * 更新状态,单选
         *
         * @param map
         * @param human
         */
        public void updateStatus(Map<Integer, Boolean> map, HomeworkAnswerSheetAnswerPojo human) {
            // Starts from the all-normal style and then highlights the one option whose bit is
            // set. The index is log2 of the content, so "8" gives 3, which is option D. The
            // content is expected to be a power of two, as choiceListener writes it.
            cleanAllStatus();
            String content = human.getContent();
            if (!TextUtils.isEmpty(content)) {
                int temp = Integer.parseInt(content);
                int index = (int) ((Math.log(temp) / Math.log(2)));
                options.get(index).setBackgroundResource(R.drawable.exampaper_objective_item_select_bg);
                options.get(index).setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                //全部设置为false
                for (int i = 0; i < map.size(); i++) {
                    options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_nomal_bg);
                    options.get(i).setTextColor(Color.parseColor("#7D7D7D"));
                }
            }
        }

        /***
         * 更新多选状态
         *
         * @param map
         * @param humam
         */
        public void updateMulStatus(Map<Integer, Boolean> map, HomeworkAnswerSheetAnswerPojo humam) {
            cleanAllStatus();
            String content = humam.getContent();
            if (!TextUtils.isEmpty(content)) {
                // Each of the first map.size() options is tested against its own bit. For example,
                // "5" is binary 101, which highlights options 0 and 2 (A and C) and leaves option
                // 1 normal.
                int temp = Integer.parseInt(content);
                for (int i = 0; i < map.size(); i++) {
                    int aa = (1 << i);
                    if ((aa & temp) == aa) {
                        options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_select_bg);
                        options.get(i).setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_nomal_bg);
                        options.get(i).setTextColor(Color.parseColor("#7D7D7D"));
                    }
                }
            } else {
                //全部设置为false
                for (int i = 0; i < map.size(); i++) {
                    options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_nomal_bg);
                    options.get(i).setTextColor(Color.parseColor("#7D7D7D"));
                }
            }
        }

        /**
         * 清除所有的状态样式
         */
        public void cleanAllStatus() {
            // Resets all ten options to the normal background and grey text, not just the visible
            // ones.
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setBackgroundResource(R.drawable.exampaper_objective_item_nomal_bg);
                options.get(i).setTextColor(Color.parseColor("#7D7D7D"));
            }
        }

        //设置全不选
        public void setAllUnChecked() {
            // Clears only the checked state; background and text colour are handled separately by
            // cleanAllStatus.
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setChecked(false);
            }
        }

    }


}
