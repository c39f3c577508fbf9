/*
 * Shows one row per paper question in a RecyclerView, each with its question number and a grid of
 * options. The options are handed to a SetPaperAnswerOptionAdapter together with the question's
 * kind. ButterKnife binds the holder's views in the holder constructor, and each bind replaces the
 * holder's option adapter with a fresh one.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.WordQuestionPojo;
import com.fenbetia.teamobile.R;

import java.util.List;

/**
 * 试卷设置客观题答案
 */
public class SetPaperAnswerAdapter extends RecyclerView.Adapter<SetPaperAnswerAdapter.PaperAnswerViewHolder> {

    private Context context;
    private List<WordQuestionPojo> data;

    public SetPaperAnswerAdapter(Context context, List<WordQuestionPojo> wordQuestionPojoList) {
        this.context = context;
        this.data = wordQuestionPojoList;
    }

    @Override
    public PaperAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_set_object_answer, parent, false);
        return new PaperAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaperAnswerViewHolder holder, int position) {
        // Rows are bound only when the list is non-empty; getItemCount is 0 for a null list, so no
        // bind happens in that case.
        if (data != null && data.size() > 0) {
            WordQuestionPojo question = data.get(position);
            String optionType = question.getKind();
            // The label uses the index stored on the question, not the row position: a
            // questionIndex of 3 shows "第3题:" wherever the row sits.
            int questionIndex = question.getQuestionIndex();
            holder.mTvIndex.setText(String.format("第%d题:", questionIndex));
            // The question's kind is passed as the option type, so each row's grid gets the kind
            // of its own question.
            holder.adapter = new SetPaperAnswerOptionAdapter(context, question.getOptionPojoList(), optionType);
            holder.mMgvOptions.setAdapter(holder.adapter);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class PaperAnswerViewHolder extends RecyclerView.ViewHolder {
        SetPaperAnswerOptionAdapter adapter;
        @BindView(R.id.tv_index)
        TextView mTvIndex;
        @BindView(R.id.mgv_options)
        MyGridView mMgvOptions;

        public PaperAnswerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
