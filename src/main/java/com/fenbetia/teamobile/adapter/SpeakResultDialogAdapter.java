/*
 * Shows one row per student answer with the student number, name and score. A title header appears
 * only in the first row. The constructor sorts the list it is given in place, by student number.
 * reOrderlist can sort the same list again, by number or by score, and then refreshes the list
 * view. Rows are built from view holders stored in each reused view's tag.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpeakResultDialogAdapter extends BaseAdapter {
    Context mContext;
    List<QuestionExamPaperStuAnswer> mAnswers;

    public SpeakResultDialogAdapter(Context mContext, List<QuestionExamPaperStuAnswer> list) {
        this.mContext = mContext;
        this.mAnswers = list;

        // Collections.sort works on the caller's list itself, so the list must be non-null and the
        // caller sees the new order.
        reOrderlist(0);
    }

    @Override
    public int getCount() {
        if (mAnswers != null && mAnswers.size() > 0) {
            return mAnswers.size();
        }

        return 0;
    }

    // 0: order by student number, 1: order by score
    public void reOrderlist(int position) {
        // Student numbers are compared as strings, so the order is lexicographic: "10" sorts
        // before "9". Every answer needs a non-null number, or compareTo throws.
        if (position == 0) {
            Collections.sort(mAnswers, new Comparator<QuestionExamPaperStuAnswer>() {
                @Override
                public int compare(QuestionExamPaperStuAnswer lhs, QuestionExamPaperStuAnswer rhs) {
                    if (lhs.getStuNum().compareTo(rhs.getStuNum()) == 0) {
                        return 0;
                    }
                    return lhs.getStuNum().compareTo(rhs.getStuNum());
                }
            });
        } else if (position == 1) {
            // Scores are sorted in ascending order, lowest first; for example 3.5, 7.0, 9.0.
            Collections.sort(mAnswers, new Comparator<QuestionExamPaperStuAnswer>() {

                @Override
                public int compare(QuestionExamPaperStuAnswer lhs, QuestionExamPaperStuAnswer rhs) {
                    return Float.compare(lhs.getGotScore(), rhs.getGotScore());
                }

            });
        }
        // Runs for every position value, even one that matches no branch and leaves the order
        // unchanged.
        this.notifyDataSetChanged();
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

        ViewHolder viewHolder;
        QuestionExamPaperStuAnswer stu_Answer = mAnswers.get(position);
        // A reused view already carries its holder in its tag. Only new views are inflated and
        // bound.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_speakresultdialog, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        String stuNum = stu_Answer.getStuNum();
        String stuName = stu_Answer.getStuName();
        float gotScore = stu_Answer.getGotScore();

        // The header must be hidden explicitly on other rows, because a reused view may come from
        // row 0 with the header visible.
        if (position == 0) {
            viewHolder.llTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(stuNum)) {
            viewHolder.tvStuNum.setText(stuNum);
        }

        if (!TextUtils.isEmpty(stuName)) {
            // The student name is written into tvNum, not into a name field.
            viewHolder.tvNum.setText(stuName);
        }

        // The float is turned into text by string concatenation, so 5 shows as "5.0".
        viewHolder.tvScore.setText(gotScore + "");

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated ViewBinding class, which
     * throws if any id is missing from the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_stu_num)
        TextView tvStuNum;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_score)
        TextView tvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
