/*
 * Shows one summary row per question, counting students who scored well, fairly or poorly, did not
 * submit, or are not yet corrected. getView walks each question's student answers and sorts them
 * by submit status and score into counters and three lists. It wires the three score counts to
 * open a SpeakResultHelper dialog with the matching list and a band index of 0, 1 or 2. A title
 * block appears only on the first row.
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
import com.fenbetia.teamobile.component.SpeakResultHelper;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.ArrayList;
import java.util.List;

public class SpeakResultAdapter extends BaseAdapter {
    Context mContext;
    List<QuestionExamPaperAndAnswerBase> mAnswerBases;

    /**
     * The list is kept by reference; null counts as empty.
     */
    public SpeakResultAdapter(Context context, List<QuestionExamPaperAndAnswerBase> answerBases) {
        this.mContext = context;
        this.mAnswerBases = answerBases;

    }

    @Override
    public int getCount() {
        return mAnswerBases != null && mAnswerBases.size() > 0 ? mAnswerBases.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so items are reached only through the list held here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionExamPaperAndAnswerBase questionExamPaperAndAnswerBase = mAnswerBases.get(position);
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_speakresult, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Visibility is set in both branches because a recycled row may have shown the title.
        if (position == 0) {
            viewHolder.llTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llTitle.setVisibility(View.GONE);
        }
        //赋值 内容
        String questionContent = questionExamPaperAndAnswerBase.getQuestionContent();
        if (!TextUtils.isEmpty(questionContent)) {

            viewHolder.tvContent.setText(questionContent);
        }

        //赋值答题情况
        List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswerList = questionExamPaperAndAnswerBase.getQuestionExamPaperStuAnswerList();
        // Counters and lists are rebuilt on every bind, so they match the current answer list. The
        // lists are final so the click listeners below can capture them.
        int goodNum = 0;
        int commonNum = 0;
        int badNum = 0;
        int noCommitNum = 0;
        int noCorrectedNum = 0;

        final List<QuestionExamPaperStuAnswer> goodList = new ArrayList<QuestionExamPaperStuAnswer>();
        final List<QuestionExamPaperStuAnswer> commonList = new ArrayList<QuestionExamPaperStuAnswer>();
        final List<QuestionExamPaperStuAnswer> badList = new ArrayList<QuestionExamPaperStuAnswer>();

        // The answer list must not be null, and each answer lands in exactly one of the five
        // buckets.
        for (int i = 0; i < questionExamPaperStuAnswerList.size(); i++) {
            QuestionExamPaperStuAnswer questionExamPaperAndAnswerBean = questionExamPaperStuAnswerList.get(i);
            String submitStatus = questionExamPaperAndAnswerBean.getSubmitStatus();

            // An empty submit status counts as not submitted and "1" as submitted but not
            // corrected. Any other status is treated as corrected and scored.
            if (TextUtils.isEmpty(submitStatus)) {  //未提交的
                noCommitNum++;
            } else if (submitStatus.equals("1")) { //未批改的
                noCorrectedNum++;
            } else {   //批改之后的

                // The score is truncated to int before banding: 90 and up is good, 70 to 89 is
                // fair, and below 70 is poor. Example: 89.9 becomes 89 and counts as fair, while
                // 69.5 becomes 69 and counts as poor.
                int score = (int) questionExamPaperAndAnswerBean.getGotScore();  //批改出来的分数
                if (score > 90 || score == 90) {   //优秀的
                    goodNum++;
                    goodList.add(questionExamPaperAndAnswerBean);
                } else if ((score > 70 && score < 90) || score == 70) {  //良好的
                    commonNum++;
                    commonList.add(questionExamPaperAndAnswerBean);
                } else {   //差的
                    badNum++;
                    badList.add(questionExamPaperAndAnswerBean);
                }
            }
        }
        // Counts are shown as plain decimal text.
        viewHolder.tvGoodNum.setText(goodNum + "");
        viewHolder.tvCommonNum.setText(commonNum + "");
        viewHolder.tvBadNum.setText(badNum + "");
        viewHolder.noCommitNum.setText(noCommitNum + "");
        viewHolder.tvNoCorrectedNum.setText(noCorrectedNum + "");
        // Each tap creates a new SpeakResultHelper with the band's list and index (0 good, 1 fair,
        // 2 poor) and opens its dialog. The not-submitted and not-corrected counts get no
        // listener.
        viewHolder.tvGoodNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeakResultHelper speakResultHelper=new SpeakResultHelper(mContext,goodList,0);
                speakResultHelper.showAssignHomeworkDialog();
            }
        });
        viewHolder.tvCommonNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeakResultHelper speakResultHelper=new SpeakResultHelper(mContext,commonList,1);
                speakResultHelper.showAssignHomeworkDialog();
            }
        });
        viewHolder.tvBadNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeakResultHelper speakResultHelper=new SpeakResultHelper(mContext,badList,2);
                speakResultHelper.showAssignHomeworkDialog();
            }
        });
        return convertView;
    }

    /**
     * Holds the row views, which ButterKnife.bind fills from the given row.
     */
    static class ViewHolder {
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;
        @BindView(R.id.tv_common_num)
        TextView tvCommonNum;
        @BindView(R.id.tv_bad_num)
        TextView tvBadNum;
        @BindView(R.id.no_commit_num)
        TextView noCommitNum;
        @BindView(R.id.tv_no_corrected_num)
        TextView tvNoCorrectedNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
