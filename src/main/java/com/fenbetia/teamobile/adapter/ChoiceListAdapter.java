/*
 * Lists a student's objective answers for one question type, one row per
 * HomeworkAnswerSheetAnswerPojo. Each row shows the row number, the student's answer, the correct
 * answer and a right or wrong mark. questionType is fixed by the constructor and picks which
 * ObjectiveAnswerUtils converter turns the stored numeric strings into display text in getView.
 * setShowAnswer only stores a flag, so its effect shows on rows bound after the call.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.ObjectiveAnswerUtils;
import com.android.looedu.homework_lib.util.StringUtil;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;

import java.util.List;

public class ChoiceListAdapter extends BaseAdapter {
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    private Context mContext;
    public class ChoiceHolder
    {
        public TextView numTxt;
        public TextView answerTxt;
        public ImageView resultImg;
        public TextView rightTxt;
    }
    private String questionType;
    /**
     * Starts false, so the correct-answer column is hidden until setShowAnswer(true) is called and
     * rows are bound again.
     */
    private boolean isShowAnswer = false;

    public ChoiceListAdapter(List<HomeworkAnswerSheetAnswerPojo> data, Context context, String questionType)
    {
        mData = data;
        mContext = context;
        this.questionType = questionType;
    }

    public void setShowAnswer(boolean isShowAnswer)
    {
        this.isShowAnswer = isShowAnswer;
    }

    @Override
    public int getCount()
    {
        return mData == null? 0:mData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mData == null? null:mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChoiceHolder holder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choice_item_result_item, parent, false);
            holder = new ChoiceHolder();
            holder.numTxt = (TextView) convertView.findViewById(R.id.id_tv_choice_item_number);
            holder.answerTxt = (TextView) convertView.findViewById(R.id.id_tv_choice_item_my_answer);
            holder.resultImg = (ImageView) convertView.findViewById(R.id.id_tv_choice_result);
            holder.rightTxt = (TextView) convertView.findViewById(R.id.id_iv_choice_item_right_answer);
            convertView.setTag(holder);
        }
        else
            holder = (ChoiceHolder) convertView.getTag();

        HomeworkAnswerSheetAnswerPojo choiceAnswerData = (HomeworkAnswerSheetAnswerPojo) getItem(position);
        // Rows are numbered from 1, so position 0 shows "1".
        holder.numTxt.setText((position + 1) + "");
        // content fills the answer column and key fills the correct-answer column. Both are parsed
        // with Integer.valueOf, so a blank value leaves the text empty and a non-numeric value
        // throws NumberFormatException.
        String content = choiceAnswerData.getContent();
        String key = choiceAnswerData.getKey();
        String answer = "";
        String rightAnswer = "";

        // The question type picks the converter for both strings. Any type other than the three
        // checked leaves both strings empty.
        if ("xuanze".equals(questionType))
        {
            if (!StringUtil.isAllNullOrEmpty(content))
                // 单选
                answer = ObjectiveAnswerUtils.getDanxuanAnswer(Integer.valueOf(content));
            if (!StringUtil.isAllNullOrEmpty(key))
                rightAnswer = ObjectiveAnswerUtils.getDanxuanAnswer(Integer.valueOf(key));
        }
        else if ("duoxuan".equals(questionType))
        {
            if (!StringUtil.isAllNullOrEmpty(content))
                // 多选
                answer = ObjectiveAnswerUtils.getDuoxuanAnswer(Integer.valueOf(content));
            if (!StringUtil.isAllNullOrEmpty(key))
                rightAnswer = ObjectiveAnswerUtils.getDuoxuanAnswer(Integer.valueOf(key));
        }
        else if ("panduan".equals(questionType))
        {
            if (!StringUtil.isAllNullOrEmpty(content))
                answer = ObjectiveAnswerUtils.getPanduanAnswer(Integer.valueOf(content));
            if (!StringUtil.isAllNullOrEmpty(key))
                rightAnswer = ObjectiveAnswerUtils.getPanduanAnswer(Integer.valueOf(key));
        }

        holder.answerTxt.setText(answer);

        // INVISIBLE, rather than GONE, keeps the view's space in the layout while hiding the text.
        if (isShowAnswer)
            holder.rightTxt.setVisibility(View.VISIBLE);
        else
            holder.rightTxt.setVisibility(View.INVISIBLE);

        // The text is set on every bind, visible or not, so a recycled row never keeps the correct
        // answer of the row it showed before.
        holder.rightTxt.setText(rightAnswer);

        // getRight() of 0 shows the wrong mark and 1 shows the right mark. Any other value still
        // issues a Glide request, with an empty string, into the same recycled image view.
        if (choiceAnswerData.getRight() == 0)
            Glide.with(mContext).load(R.drawable.wrong_result_img).into(holder.resultImg);
        else if (choiceAnswerData.getRight() == 1)
            Glide.with(mContext).load(R.drawable.right_result_img).into(holder.resultImg);
        else
            Glide.with(mContext).load("").into(holder.resultImg);

        return convertView;
    }
}
