/*
 * Lists students' answers to one choice or true/false question, with a mark for each. The
 * constructor copies the given answers into a new list ordered wrong first, then right, then
 * unmarked. getView renders each row from the answer and right strings, using the model string to
 * decide how the answer is spelled out. upDate swaps in a list exactly as given, without that
 * reordering.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.ArrayList;
import java.util.List;

public class QueXuanZeAdapter extends BaseAdapter {
    List<QuestionExamPaperStuAnswer> mQuestionExamPaperStuAnswers;
    Context mContext;
    /**
     * Compared with "xuanze" in getView: that value decodes answers as option bitmasks, while any
     * other value treats "1" as true and everything else as false.
     */
    String model;

    public QueXuanZeAdapter(Context context, List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswers, String model) {
        this.mContext = context;
        initQuestionExamPaperStuAnswers(questionExamPaperStuAnswers);
        this.model = model;
    }

    /**
     * Partitions the answers into three buckets, keeping input order within each: right "0" or any
     * integer other than "1" counts as wrong, "1" as right, and null as unmarked. A right value
     * that is not an integer makes parseInt throw. Null or empty input leaves an empty list, never
     * null.
     */
    private void initQuestionExamPaperStuAnswers(List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswers) {
        List<QuestionExamPaperStuAnswer> corretList = new ArrayList<>();
        List<QuestionExamPaperStuAnswer> errorList = new ArrayList<>();
        List<QuestionExamPaperStuAnswer> otheList = new ArrayList<>();
        mQuestionExamPaperStuAnswers = new ArrayList<>();
        if (questionExamPaperStuAnswers != null && questionExamPaperStuAnswers.size() > 0) {
            for (int i = 0; i < questionExamPaperStuAnswers.size(); i++) {
                QuestionExamPaperStuAnswer questionExamPaperStuAnswer = questionExamPaperStuAnswers.get(i);
                String right = questionExamPaperStuAnswer.getRight();
                if (right != null) {
                    int rightInt = Integer.parseInt(right);
                    if (rightInt == 0) {
                        errorList.add(questionExamPaperStuAnswer);
                    } else if (rightInt == 1) {
                        corretList.add(questionExamPaperStuAnswer);
                    } else {
                        errorList.add(questionExamPaperStuAnswer);
                    }
                } else {
                    otheList.add(questionExamPaperStuAnswer);
                }

            }
        }
        mQuestionExamPaperStuAnswers.addAll(errorList);
        mQuestionExamPaperStuAnswers.addAll(corretList);
        mQuestionExamPaperStuAnswers.addAll(otheList);
    }

    /**
     * Holds the given list by reference, in its given order; getCount treats null as empty.
     */
    public void upDate(List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswers) {
        mQuestionExamPaperStuAnswers = questionExamPaperStuAnswers;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mQuestionExamPaperStuAnswers != null && mQuestionExamPaperStuAnswers.size() > 0 ? mQuestionExamPaperStuAnswers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswers.get(position);
        String stuNum = questionExamPaperStuAnswer.getStuNum();
        String stuName = questionExamPaperStuAnswer.getStuName();
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_que_xuanze, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // Only the first row shows the header strip; both branches are needed because recycled
        // rows keep their previous visibility.
        if (position != 0) {
            holder.llTitle.setVisibility(View.GONE);
        } else {
            holder.llTitle.setVisibility(View.VISIBLE);
        }
        holder.tvStuNum.setText(stuNum);
        holder.tvStuName.setText(stuName);

        String answer = questionExamPaperStuAnswer.getAnswer();

        String right = questionExamPaperStuAnswer.getRight();

        // Right "2" shows the red "不会" label whatever the answer. Otherwise the text is black:
        // getOptionStr letters for "xuanze", else "对" for answer "1" and "错" for anything else. A
        // null answer shows "无".
        if (answer != null) {
            if (model.equals("xuanze")) {
                if (!TextUtils.isEmpty(right)) {
                    if ("2".equals(right)) {
                        holder.tvAnswer.setTextColor(mContext.getResources().getColor(R.color.red));
                        holder.tvAnswer.setText("不会");
                    } else {
                        holder.tvAnswer.setTextColor(mContext.getResources().getColor(R.color.black));
                        String options = getOptionStr(answer);
                        holder.tvAnswer.setText(options);
                    }

                } else {
                    holder.tvAnswer.setTextColor(mContext.getResources().getColor(R.color.black));
                    String options = getOptionStr(answer);
                    holder.tvAnswer.setText(options);
                }
            } else {
                if (!TextUtils.isEmpty(right)) {
                    if ("2".equals(right)) {
                        holder.tvAnswer.setText("不会");
                        holder.tvAnswer.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else {
                        holder.tvAnswer.setTextColor(mContext.getResources().getColor(R.color.black));
                        if (answer.equals("1")) {
                            holder.tvAnswer.setText("对");
                        } else {
                            holder.tvAnswer.setText("错");
                        }
                    }
                } else {
                    holder.tvAnswer.setTextColor(mContext.getResources().getColor(R.color.black));
                    if (answer.equals("1")) {
                        holder.tvAnswer.setText("对");
                    } else {
                        holder.tvAnswer.setText("错");
                    }
                }
            }
        } else {
            holder.tvAnswer.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tvAnswer.setText("无");
        }
        // Mark column: 0 shows the error icon, 1 the correct icon, and any other integer hides the
        // icon and shows textDuicuo instead; null shows the other icon. A non-integer right makes
        // parseInt throw here, as in the sort.
        if (right != null) {
            int rightInt = Integer.parseInt(right);
            if (rightInt == 0) {
                holder.ivDuicuo.setImageResource(R.drawable.error);
                holder.textDuicuo.setVisibility(View.GONE);
                holder.ivDuicuo.setVisibility(View.VISIBLE);
            } else if (rightInt == 1) {
                holder.ivDuicuo.setImageResource(R.drawable.corret);
                holder.textDuicuo.setVisibility(View.GONE);
                holder.ivDuicuo.setVisibility(View.VISIBLE);
            } else {
                holder.ivDuicuo.setImageResource(R.drawable.error);
                holder.textDuicuo.setVisibility(View.VISIBLE);
                holder.ivDuicuo.setVisibility(View.GONE);

            }
        } else {
            holder.ivDuicuo.setImageResource(R.drawable.other);
            holder.textDuicuo.setVisibility(View.GONE);
            holder.ivDuicuo.setVisibility(View.VISIBLE);
        }


        return view;
    }

    /**
     * Turns a numeric answer into option letters. Null or empty gives "无", and 0 or -1 gives
     * "未选择". Otherwise the letters for set bits 0 to 25 are joined in order, so "5" (binary 101)
     * gives "AC" and "2" gives "B". A non-numeric answer makes parseInt throw.
     */
    private String getOptionStr(String answer) {
        if(TextUtils.isEmpty(answer)){
            return "无";
        }else {
            int answerInt = Integer.parseInt(answer);
            if (answerInt == 0 || answerInt == -1) {
                return "未选择";
            }
            // each set bit i of the answer stands for option letter 'A' + i
            String options = "";
            // Only the low 26 bits are checked, one per letter A to Z; 65 is the char code of 'A'.
            for (int i = 0; i < 26; i++) {
                String letter = String.valueOf((char) (i + 65));
                int availDig = 1 << i;
                if ((answerInt & availDig) == availDig) {
                    options += letter;
                }
            }
            return options;
        }
    }


    /**
     * Row views kept as the tag of each row view so recycled rows skip the lookup;
     * ButterKnife.bind fills the fields from their ids.
     */
    static class ViewHolder {
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_stu_num)
        TextView tvStuNum;
        @BindView(R.id.tv_stu_name)
        TextView tvStuName;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.tv_duicuo)
        ImageView ivDuicuo;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.text_duicuo)
        TextView textDuicuo;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
