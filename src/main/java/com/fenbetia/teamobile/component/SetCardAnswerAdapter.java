/*
 * Shows one row per question in a RecyclerView, with the question title and a list for its
 * sub-questions. That list is filled by SetCardSubAnswerAdapter, which in turn fills each
 * sub-question's option grid through SetCardAnswerOptionAdapter. The adapter keeps the caller's
 * list as given, so later changes to it appear only after the caller notifies the adapter.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.CcardSetAnswerQuestion;
import com.fenbetia.teamobile.R;

import java.util.List;

public class SetCardAnswerAdapter extends RecyclerView.Adapter<SetCardAnswerAdapter.SetAnswerViewHolder> {

    private Context context;
    private List<CcardSetAnswerQuestion> data;
    private boolean hasSubject;

    public SetCardAnswerAdapter(Context context, List<CcardSetAnswerQuestion> questions, boolean hasSubject) {
        this.context = context;
        this.data = questions;
        this.hasSubject = hasSubject;
    }

    @Override
    public SetAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_set_object_answer_item, parent, false);
        return new SetAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SetAnswerViewHolder holder, int position) {
        // The bounds check leaves the row untouched, rather than throwing, when data is null or
        // shorter than position.
        if (data != null && data.size() > position) {
            CcardSetAnswerQuestion question = data.get(position);
            String title = question.getQuestionTitle();
            // Null or empty titles become "" so that a reused TextView never keeps the previous
            // row's title.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            holder.mTvTitle.setText(title);
            // A new sub adapter is built on every bind, so a recycled holder drops the sub adapter
            // of the question it showed before.
            holder.mSubAdapter = new SetCardSubAnswerAdapter(context, question);
            holder.mMlvSubQuestion.setAdapter(holder.mSubAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class SetAnswerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.mlv_sub_question)
        MyListView mMlvSubQuestion;
        SetCardSubAnswerAdapter mSubAdapter;

        public SetAnswerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
