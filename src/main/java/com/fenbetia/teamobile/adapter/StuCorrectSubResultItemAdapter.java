/*
 * Lists each student's result for one question in a RecyclerView. A row shows the name, number and
 * score, a mark chosen from the answer's right code, and a nested grid of answer images. Each bind
 * builds a fresh StuCorrectSubResultImgAdapter for the grid from the answer string, passing on the
 * question type and homework kind this adapter was given. Holders are reused, so each bind sets
 * both mark views' visibility and the grid's visibility and adapter on every path.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.List;

public class StuCorrectSubResultItemAdapter extends RecyclerView.Adapter<StuCorrectSubResultItemAdapter.StuSubResultViewHolder> {
    private List<QuestionExamPaperStuAnswer> data;
    private Context context;
    private String questionType;
    private final String homeworkKind;

    public StuCorrectSubResultItemAdapter(Context context, List<QuestionExamPaperStuAnswer> data, String questionType, String homeworkKind) {
        this.context = context;
        this.data = data;
        this.questionType = questionType;
        this.homeworkKind = homeworkKind;
    }

    @Override
    public StuSubResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.stu_subject_correct_result_item, parent, false);
        return new StuSubResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StuSubResultViewHolder holder, int position) {
        // Positions past the end of the list leave the holder as it was.
        if (data != null && data.size() > position) {
            QuestionExamPaperStuAnswer stuAnswer = data.get(position);
            String stuName = stuAnswer.getStuName();
            holder.mTvStuName.setText(String.format("姓名：%s", stuName));
            String stuNum = stuAnswer.getStuNum();
            holder.mTvStuNum.setText(String.format("学号：%s", stuNum));
            float gotScore = stuAnswer.getGotScore();
            // The score has one decimal place, so 8 shows as "8.0".
            holder.mTvStuScore.setText(String.format("得分：%.1f", gotScore));
            // Code "0" shows the error icon and "1" the correct icon. "2" hides the icon and shows
            // the can-not text. Any other code, null included, shows the other icon and replaces
            // the score text: "-1" gets the not-graded label, and anything else the not-submitted
            // label.
            String right = stuAnswer.getRight();
            if ("0".equals(right)) {
                holder.mIvRight.setImageResource(R.drawable.error);
                holder.mIvRight.setVisibility(View.VISIBLE);
                holder.mTvCanNot.setVisibility(View.GONE);
            } else if ("1".equals(right)) {
                holder.mIvRight.setImageResource(R.drawable.corret);
                holder.mIvRight.setVisibility(View.VISIBLE);
                holder.mTvCanNot.setVisibility(View.GONE);
            } else if ("2".equals(right)) {
                holder.mIvRight.setImageResource(R.drawable.error);
                holder.mTvCanNot.setVisibility(View.VISIBLE);
                holder.mIvRight.setVisibility(View.GONE);
            } else {
                holder.mIvRight.setImageResource(R.drawable.other);
                holder.mIvRight.setVisibility(View.VISIBLE);
                holder.mTvCanNot.setVisibility(View.GONE);
                if ("-1".equals(right)) {
                    holder.mTvStuScore.setText("得分：未批改");
                } else {
                    holder.mTvStuScore.setText("得分：未提交");
                }
            }
            // A null answer becomes "", so the logger and the branch below both see a non-null
            // string.
            String answer = stuAnswer.getAnswer();
            if (TextUtils.isEmpty(answer)) {
                answer = "";
            }
            Logger.i("answer:", answer);
            // The grid is hidden and its adapter removed, so a reused holder does not keep a
            // previous student's images.
            if (TextUtils.isEmpty(answer)) {
                holder.mTvAnswerDesc.setText("作答结果：未上传");
                holder.mMgvAnswerImg.setVisibility(View.GONE);
                holder.mMgvAnswerImg.setNumColumns(1);
                holder.mMgvAnswerImg.setAdapter(null);
            } else {
                holder.mTvAnswerDesc.setText("作答结果：");
                holder.mMgvAnswerImg.setVisibility(View.VISIBLE);
                // The answer string is split again on every bind, with one image per '|'-separated
                // piece. The new adapter replaces any adapter the reused holder held.
                holder.adapter = new StuCorrectSubResultImgAdapter(context, answer, questionType, homeworkKind);
                holder.mMgvAnswerImg.setNumColumns(1);
                holder.mMgvAnswerImg.setAdapter(holder.adapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class StuSubResultViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field holds the image adapter from the last bind; it is not a ButterKnife binding.
         */
        StuCorrectSubResultImgAdapter adapter;
        @BindView(R.id.tv_stu_num)
        TextView mTvStuNum;
        @BindView(R.id.tv_stu_name)
        TextView mTvStuName;
        @BindView(R.id.tv_stu_score)
        TextView mTvStuScore;
        @BindView(R.id.mgv_answer_img)
        MyGridView mMgvAnswerImg;
        @BindView(R.id.tv_answer_desc)
        TextView mTvAnswerDesc;
        @BindView(R.id.iv_right)
        ImageView mIvRight;
        @BindView(R.id.tv_can_not)
        TextView mTvCanNot;

        public StuSubResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
