/*
 * Lists students' answers to one question, each row showing name, number and a state icon, with
 * the title block visible only on the first row. ViewHolder fills its views through ButterKnife,
 * and reoderData swaps in a new list and refreshes the rows.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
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

import java.util.List;

public class SingleQueDeatailAdapter extends BaseAdapter {
    Context mContext;
    List<QuestionExamPaperStuAnswer> mQuestionExamPaperStuAnswers;
    /**
     * The list is kept by reference; null is allowed and counts as empty.
     */
    public SingleQueDeatailAdapter(Context context,List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswers){
        this.mContext=context;
        this.mQuestionExamPaperStuAnswers=questionExamPaperStuAnswers;
    }
    /**
     * Replaces the backing list and calls notifyDataSetChanged, so visible rows are rebound in the
     * new order.
     */
    public void reoderData(List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswers) {
        this.mQuestionExamPaperStuAnswers = questionExamPaperStuAnswers;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return mQuestionExamPaperStuAnswers!=null&&mQuestionExamPaperStuAnswers.size()>0?mQuestionExamPaperStuAnswers.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers cannot fetch an item through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswers.get(position);

        String stuNum = questionExamPaperStuAnswer.getStuNum();
        String stuName = questionExamPaperStuAnswer.getStuName();
        String right = questionExamPaperStuAnswer.getRight();

        ViewHolder viewHolder = null;
        // Recycled rows carry their ViewHolder in the tag; new rows inflate item_singlequedeatail
        // and bind a fresh one.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_singlequedeatail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Visibility is set in both branches because a recycled row may come from position 0 with
        // the title showing.
        if (position != 0) {
            viewHolder.llTitle.setVisibility(View.GONE);
        } else {
            viewHolder.llTitle.setVisibility(View.VISIBLE);
        }

        // right is parsed as an int: "0" shows the error icon and "1" the correct icon, while null
        // shows the other icon. Any other number leaves the icon unchanged, and a non-numeric
        // string throws NumberFormatException.
        if (right != null) {
            int right1 = Integer.parseInt(right);
            if (right1==0){   //错误
                viewHolder.ivStuState.setImageResource(R.drawable.error);
            }else if(right1==1){  //正确
                viewHolder.ivStuState.setImageResource(R.drawable.corret);
            }
        }else   {
            viewHolder.ivStuState.setImageResource(R.drawable.other);
        }
        viewHolder.tvStuName.setText(stuName);
        viewHolder.tvStuNum.setText(stuNum);

        return convertView;
    }
    /**
     * Holds the row views, which ButterKnife.bind fills from the annotated ids of the given row.
     */
    static class ViewHolder {
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_stu_name)
        TextView tvStuName;
        @BindView(R.id.tv_stu_num)
        TextView tvStuNum;
        @BindView(R.id.iv_stu_state)
        ImageView ivStuState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
