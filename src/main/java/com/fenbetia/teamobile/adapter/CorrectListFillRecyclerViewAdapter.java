/*
 * Lists students' fill-in-the-blank answers for marking, one row per answer with a nested list of
 * its blanks. Content and per-blank marks are pipe-separated strings. The constructor derives a
 * right flag and a score for each answer that has content, filling unmarked answers from the
 * default mode, and changeCorrectMode rewrites them all with one mode. Binding shows the student,
 * the good-answer and remark states, and a fresh CorrectFillAnswerAdapter. One click listener,
 * keyed by the row position kept in each view's tag, opens the remark dialog or toggles the
 * good-answer bit, writing straight into the shared answer objects.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.CorrectRemarkDialog;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;
import com.fenbetia.teamobile.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CorrectListFillRecyclerViewAdapter extends RecyclerView.Adapter<CorrectListFillRecyclerViewAdapter.CorrectListViewHolder> {
    private final String TAG = "CorrectListFillRecyclerViewAdapter";
    /**
     * The constructor, changeCorrectMode and the click listener change these answers in place, so
     * the caller's list sees every mark, score, remark and tag change.
     */
    private List<HomeworkAnswerSheetAnswerForTea> data;
    private Context context;
    private ArrayList<HomeworkRemarkPojo> remarkList;
    private String rootPath;
    /**
     * Mode applied to unmarked blanks: true counts them right and false counts them wrong. It is
     * also handed to each row's nested adapter.
     */
    private boolean rightMode = true;

    public CorrectListFillRecyclerViewAdapter(List<HomeworkAnswerSheetAnswerForTea> data, ArrayList<HomeworkRemarkPojo> remarkList, Context context, String rootPath, boolean rightMode) {
        this.data = data;
        this.context = context;
        this.rootPath = rootPath;
        this.rightMode = rightMode;
        this.remarkList = remarkList;
        if (data != null && data.size() > 0) {
            int len = data.size();
            for (int i = 0; i < len; ++i) {
                HomeworkAnswerSheetAnswerForTea homeworkAnswerSheetAnswerForTea = data.get(i);
                String content = homeworkAnswerSheetAnswerForTea.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // The regex [|] matches a literal pipe, because a bare | would be an empty
                    // alternation; "a|b|c" gives three blanks.
                    String[] split = content.split("[|]");
                    if (split != null && split.length > 0) {
                        String rightDetail = homeworkAnswerSheetAnswerForTea.getRightDetail();
                        if (homeworkAnswerSheetAnswerForTea.getRight() == -1 || TextUtils.isEmpty(rightDetail)) {
                            // Not corrected yet: mark every blank according to the current mode
                            rightDetail = "";
                            // For three blanks in right mode this builds "1|1|1", sets right to 1
                            // and sets score to 3 × totalScore. In wrong mode it builds "0|0|0"
                            // and sets right and score to 0.
                            final int length = split.length;
                            for (int j = 0; j < length; ++j) {
                                if ((j < length - 1)) {
                                    rightDetail = rightMode ? (rightDetail + "1|") : (rightDetail + "0|");
                                } else {
                                    rightDetail = rightMode ? (rightDetail + "1") : (rightDetail + "0");
                                }
                            }
                            homeworkAnswerSheetAnswerForTea.setRightDetail(rightDetail);
                            homeworkAnswerSheetAnswerForTea.setRight(rightMode ? 1 : 0);
                            // Here totalScore acts as the score of one blank and is multiplied by
                            // the blank count.
                            homeworkAnswerSheetAnswerForTea.setScore(rightMode ? (homeworkAnswerSheetAnswerForTea.getTotalScore() * split.length) : 0);
                        } else {
                            if (!TextUtils.isEmpty(rightDetail)) {
                                String[] split2 = rightDetail.split("[|]");
                                if (split2 != null && split2.length > 0) {
                                    int rightLen = 0;
                                    int notRightLen = 0;
                                    int length2 = split2.length;
                                    // Marks other than "0" or "1", such as the empty middle entry
                                    // of "1||0", are counted by the current mode.
                                    for (int k = 0; k < length2; ++k) {
                                        if ("0".equals(split2[k])) {
                                            notRightLen++;
                                        } else if ("1".equals(split2[k])) {
                                            rightLen++;
                                        } else {
                                            if (!rightMode) {
                                                notRightLen++;
                                            } else {
                                                rightLen++;
                                            }
                                        }
                                    }
                                    // Any wrong blank makes the whole answer wrong, and the score
                                    // counts only right blanks. For example, "1|0|x" in right mode
                                    // gives 2 right and 1 wrong, so right is 0 and score is 2 ×
                                    // totalScore.
                                    homeworkAnswerSheetAnswerForTea.setRight(notRightLen > 0 ? 0 : 1);
                                    homeworkAnswerSheetAnswerForTea.setScore(homeworkAnswerSheetAnswerForTea.getTotalScore() * rightLen);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the constructor, this ignores existing marks and overwrites every blank of every
     * answer with the new mode. Right is set even for answers with empty content, which keep their
     * old detail and score.
     */
    public void changeCorrectMode(boolean correctMode){
        this.rightMode = correctMode;
        if (this.data != null && this.data.size() > 0) {
            int len = data.size();
            for (int i = 0; i < len; ++i) {
                HomeworkAnswerSheetAnswerForTea homeworkAnswerSheetAnswerForTea = data.get(i);
                homeworkAnswerSheetAnswerForTea.setRight(this.rightMode ? 1 : 0);
                String content = homeworkAnswerSheetAnswerForTea.getContent();
                if (!TextUtils.isEmpty(content)) {
                    String[] split = content.split("[|]");
                    if (split != null && split.length > 0) {
                        String rightDetails = "";
                        final int length = split.length;
                        for (int j = 0; j < length; ++j) {
                            if ((j < length - 1)) {
                                rightDetails = rightMode ? (rightDetails + "1|") : (rightDetails + "0|");
                            } else {
                                rightDetails = rightMode ? (rightDetails + "1") : (rightDetails + "0");
                            }
                        }
                        homeworkAnswerSheetAnswerForTea.setRightDetail(rightDetails);
                        homeworkAnswerSheetAnswerForTea.setScore(rightMode ? (homeworkAnswerSheetAnswerForTea.getTotalScore() * split.length) : 0);
                    }
                }
            }
            // Rebinding recreates each row's nested adapter with the new rightMode; with empty
            // data nothing is notified.
            notifyDataSetChanged();
        }
    }


    @Override
    public CorrectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because the
        // RecyclerView attaches it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.correct_fill_question_item, parent, false);
        return new CorrectListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CorrectListViewHolder holder, int position) {
        // A position past the list's end leaves the holder's views untouched.
        if (data != null && data.size() > position) {
            // Rows alternate backgrounds: even rows use correct_bg_color and odd rows the blue
            // variant.
            if (position % 2 == 0) {
                holder.mLlFillContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.correct_bg_color));
            } else {
                holder.mLlFillContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.correct_bg_color_blue));
            }
            HomeworkAnswerSheetAnswerForTea homeworkAnswerPojo = data.get(position);
            String stuName = homeworkAnswerPojo.getStuName();
            String stuNum = homeworkAnswerPojo.getStuNum();
            if (TextUtils.isEmpty(stuName)) {
                stuName = "";
            }
            if (TextUtils.isEmpty(stuNum)) {
                stuNum = "";
            }
            // Missing parts become empty, so a student without a number shows as "Name()".
            holder.mTvStuName.setText(stuName + "(" + stuNum + ")");
            // Odd tags show the enabled good-answer icon and even tags the disabled one.
            if ((homeworkAnswerPojo.getTag() & 0x1) == 1) {
                holder.mTvGoodAnswer.setBackgroundResource(R.drawable.correct_goodanswer_en);
            } else {
                holder.mTvGoodAnswer.setBackgroundResource(R.drawable.correct_goodanswer_dis);
            }

            String remarkId = homeworkAnswerPojo.getRemarkId();
            // Any non-empty remark id shows the remark as set.
            if (!TextUtils.isEmpty(remarkId) && remarkId.length() > 0) {
                holder.mTvRemark.setBackgroundResource(R.drawable.correct_remark_en);
            } else {
                holder.mTvRemark.setBackgroundResource(R.drawable.correct_remark_dis);
            }

            // A new nested adapter and layout manager are made on every bind, so a recycled holder
            // carries nothing from its previous row and picks up the current rightMode.
            holder.mAdapter = new CorrectFillAnswerAdapter(homeworkAnswerPojo, context, rootPath, rightMode);
            holder.mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.mRcvAnswerList.setLayoutManager(holder.mLayoutManager);
            holder.mRcvAnswerList.setAdapter(holder.mAdapter);
            RecyclerViewUtils.closeDefaultAnimator(holder.mRcvAnswerList);

            // Both buttons carry the row position in their tag, and the shared listener reads it
            // back to find the answer.
            holder.mTvRemark.setTag(position);
            holder.mTvRemark.setOnClickListener(clickListener);
            holder.mTvGoodAnswer.setTag(position);
            holder.mTvGoodAnswer.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return (data == null ? 0 : data.size());
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, while mAdapter and mLayoutManager
     * are set only in onBindViewHolder.
     */
    static class CorrectListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stu_name)
        TextView mTvStuName;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.tv_good_answer)
        TextView mTvGoodAnswer;
        @BindView(R.id.ll_fill_container)
        LinearLayout mLlFillContainer;
        @BindView(R.id.rcv_answer_list)
        RecyclerView mRcvAnswerList;
        CorrectFillAnswerAdapter mAdapter;
        LinearLayoutManager mLayoutManager;

        public CorrectListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by the remark and good-answer views of all rows. It tells them apart by view id and
     * finds the answer by the position tag, which it checks against the list size.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            int id = v.getId();
            if (data != null && data.size() > position) {
                final HomeworkAnswerSheetAnswerForTea posItem = data.get(position);
                switch (id) {
                    case R.id.tv_remark:
                        Logger.i(TAG, "click remark : " + posItem.getStuName());
                        // On OK the chosen remark id is saved on the answer and the clicked view's
                        // icon is updated directly, without notifying the adapter. An empty id
                        // turns the icon off.
                        CorrectRemarkDialog dialog = new CorrectRemarkDialog(context, remarkList, posItem, new CorrectRemarkDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick(String remarkId) {
                                if (posItem != null) {
                                    posItem.setRemarkId(remarkId);
                                }
                                if (!TextUtils.isEmpty(remarkId)) {
                                    v.setBackgroundResource(R.drawable.correct_remark_en);
                                } else {
                                    v.setBackgroundResource(R.drawable.correct_remark_dis);
                                }
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.tv_good_answer:
                        // Bit 0 of the tag marks a good answer
                        int tag = posItem.getTag();
                        // Toggles only bit 0 and keeps the other bits: tag 6 becomes 7 and shows
                        // enabled, and 7 becomes 6 and shows disabled.
                        if (((tag & 0x1) == 0)) {
                            posItem.setTag(tag | 0x1);
                            v.setBackgroundResource(R.drawable.correct_goodanswer_en);
                        } else if (((tag & 0x1) == 1)) {
                            posItem.setTag(tag & ~0x1);
                            v.setBackgroundResource(R.drawable.correct_goodanswer_dis);
                        }
                        break;
                }
            }
        }
    };
}
