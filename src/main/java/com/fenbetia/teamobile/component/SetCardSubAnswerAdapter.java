/*
 * Lists the sub-questions of one question. The row count comes from getQuestionNum, and each row
 * shows its 1-based number and a grid fed by a SetCardAnswerOptionAdapter for that row's index.
 * Every row shares the same question object, so getItem returns it whatever the position.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.CcardSetAnswerQuestion;
import com.fenbetia.teamobile.R;

public class SetCardSubAnswerAdapter extends BaseAdapter {

    private Context context;
    private CcardSetAnswerQuestion data;
    /**
     * Stays 0 when the question is null, so the list shows no rows.
     */
    private int count;

    public SetCardSubAnswerAdapter(Context context, CcardSetAnswerQuestion question) {
        this.context = context;
        this.data = question;
        if (question != null) {
            this.count = question.getQuestionNum();
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CcardSetAnswerQuestion getItem(int position) {
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubAnswerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_set_object_answer_option_item, parent, false);
            holder = new SubAnswerViewHolder();
            holder.mTvIndex = (TextView) convertView.findViewById(R.id.tv_index);
            holder.mMgvSubAnswer = (MyGridView) convertView.findViewById(R.id.mgv_options);
            convertView.setTag(holder);
        } else {
            holder = (SubAnswerViewHolder) convertView.getTag();
        }
        // Row 0 is labelled "1.", row 1 "2.", and so on.
        holder.mTvIndex.setText((position + 1) + ".");
        // A new option adapter is made on each bind, so a recycled row reads its selection afresh
        // from the question for its new index instead of keeping the old row's state.
        holder.mOptionAdapter = new SetCardAnswerOptionAdapter(context, data, position);
        holder.mMgvSubAnswer.setAdapter(holder.mOptionAdapter);
        return convertView;
    }

    static class SubAnswerViewHolder {
        TextView mTvIndex;
        MyGridView mMgvSubAnswer;
        SetCardAnswerOptionAdapter mOptionAdapter;
    }

}
