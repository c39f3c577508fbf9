/*
 * Feeds a ListView that shows an exam paper as one row per map entry. The value stored under each
 * row position is a list of answer records, and its first record describes the question or
 * heading. getItemViewType reads that first record's question type to pick one of three row kinds:
 * objective, subjective or section header. getView inflates the matching layout, keeps a holder in
 * the view's tag and fills the header texts. For question rows, it hands the whole list to a
 * nested child adapter. The subjective child adapter also receives this adapter, and through it
 * the clickView accessors.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;

import java.util.List;
import java.util.Map;

public class StuExampaperAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Keyed by row position. getCount uses the map size while getView and getItemViewType look up
     * by position, so keys must run from 0 to size-1 with no gaps, and each list must be
     * non-empty.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData;
    /**
     * Passed unchanged to every child adapter built in getView.
     */
    private boolean isAnswerResult;

    /**
     * Must equal the number of distinct values getItemViewType returns (0, 1 and 2). ListView
     * keeps recycled views per type and needs each type below this count.
     */
    private int TYPE_COUNT = 3;
    private int TYPE_KEGUAN = 0;
    private int TYPE_ZHUGUAN = 1;
    private int TYPE_PARENT_TITLE = 2;

    /**
     * Only stored and returned here; the subjective child adapter gets this adapter and can reach
     * it through the accessors.
     */
    private View clickView;
    public View getClickView() {
        return clickView;
    }
    public void setClickView(View clickView) {
        this.clickView = clickView;
    }

    public StuExampaperAdapter(Context mContext, Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData,boolean isAnswerResult) {
        this.mContext = mContext;
        this.mData = mData;
        this.isAnswerResult = isAnswerResult;
    }

    /**
     * Replaces the map reference itself; notifyDataSetChanged then makes the list re-read the
     * count and rebuild its visible rows.
     */
    public void updateData(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public List<HomeworkAnswerSheetAnswerPojo> getItem(int position) {
        // Bounds are checked against size, not against the keys. With size 3 and keys 0, 1, 5,
        // position 2 passes the check but returns null.
        if (mData != null && mData.size() > position) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        ExampaperObjectiveViewHolder objectiveViewHolder = null;
        ExampaperSubjectiveViewHolder subjectiveViewHolder = null;
        ExampaperParentTitleViewHolder parentTitleViewHolder = null;
        // No recycled view: inflate the layout for this row type and keep its holder in the tag so
        // later reuse skips the view lookups.
        if (convertView == null) {
            if (itemViewType == TYPE_KEGUAN) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_objective_answer, parent, false);
                objectiveViewHolder = new ExampaperObjectiveViewHolder(convertView);
                convertView.setTag(objectiveViewHolder);
            } else if (itemViewType == TYPE_ZHUGUAN) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_subjective_answer, parent, false);
                subjectiveViewHolder = new ExampaperSubjectiveViewHolder(convertView);
                convertView.setTag(subjectiveViewHolder);
            } else if (itemViewType == TYPE_PARENT_TITLE) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_parent_title, parent, false);
                parentTitleViewHolder = new ExampaperParentTitleViewHolder(convertView);
                convertView.setTag(parentTitleViewHolder);
            }
        } else {
            // The holder is recovered by its class. The type methods make ListView hand back only
            // views of the same type, so the recovered holder matches the branch used below.
            if (convertView.getTag() instanceof ExampaperObjectiveViewHolder) {
                objectiveViewHolder = (ExampaperObjectiveViewHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof ExampaperSubjectiveViewHolder) {
                subjectiveViewHolder = (ExampaperSubjectiveViewHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof ExampaperParentTitleViewHolder) {
                parentTitleViewHolder = (ExampaperParentTitleViewHolder) convertView.getTag();
            }
        }

        // A null or empty list skips all filling, and a recycled view then keeps whatever the
        // previous row put in it.
        List<HomeworkAnswerSheetAnswerPojo> pojoList = mData.get(position);
        if (itemViewType == TYPE_KEGUAN) {
            if (pojoList != null && pojoList.size() > 0) {
                //第一条数据即为当前的题目信息
                HomeworkAnswerSheetAnswerPojo titlePojo = pojoList.get(0);
                // For a nested question, the parent's sub-title prefixes the title: sub-title 3
                // and title 2 give "3. 2". The bottom line shows only under the last question of
                // its group, while plain questions always show it.
                if (titlePojo.isNest()){   //是嵌套题需要显示第一题号
                    objectiveViewHolder.mSpace.setVisibility(View.VISIBLE);
                    objectiveViewHolder.mTvExampaperObjectiveTitleName.setText(titlePojo.getpSubTitle()+". "+titlePojo.getTitle());
                    if (titlePojo.isLast()){
                        objectiveViewHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
                    }else {
                        objectiveViewHolder.mLlBottomWidthLine.setVisibility(View.GONE);
                    }
                }else {
                    objectiveViewHolder.mSpace.setVisibility(View.GONE);
                    objectiveViewHolder.mTvExampaperObjectiveTitleName.setText(titlePojo.getTitle());
                    objectiveViewHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
                }
                // The result text is hidden on every bind, whatever a recycled view showed before.
                objectiveViewHolder.mTvExampaperObjectiveTitleResult.setVisibility(View.GONE);

                // A new child adapter is built on every bind, recycled rows included, so the inner
                // list always shows this row's records.
                objectiveViewHolder.mAdapter = new ExampaperObjectiveAdapter(mContext, pojoList, titlePojo.getQuestionType(),isAnswerResult);
                objectiveViewHolder.mLvExampaperObjectiveContent.setAdapter(objectiveViewHolder.mAdapter);
            }

        } else if (itemViewType == TYPE_ZHUGUAN) {
            if (pojoList != null && pojoList.size() > 0) {
                //第一条数据即为当前的题目信息
                HomeworkAnswerSheetAnswerPojo titlePojo = pojoList.get(0);
                // Set to visible on every bind, so this view never keeps an earlier hidden state.
                subjectiveViewHolder.mAllContent.setVisibility(View.VISIBLE);
                if (titlePojo.isNest()){   //是嵌套题需要显示第一题号
                    subjectiveViewHolder.mSpace.setVisibility(View.VISIBLE);
                    subjectiveViewHolder.mTvExampaperSubjectiveTitleName.setText(titlePojo.getpSubTitle()+". "+titlePojo.getTitle());
                    if (titlePojo.isLast()){
                        subjectiveViewHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
                    }else {
                        subjectiveViewHolder.mLlBottomWidthLine.setVisibility(View.GONE);
                    }
                }else {
                    subjectiveViewHolder.mSpace.setVisibility(View.GONE);
                    subjectiveViewHolder.mTvExampaperSubjectiveTitleName.setText(titlePojo.getTitle());
                    subjectiveViewHolder.mLlBottomWidthLine.setVisibility(View.VISIBLE);
                }
                subjectiveViewHolder.mTvExampaperSubjectiveTitleResult.setVisibility(View.GONE);

                // Unlike the objective case, the child adapter also gets this adapter.
                subjectiveViewHolder.mAdapter = new ExampaperSubjectiveAdapter(mContext, pojoList, titlePojo.getQuestionType(), this,isAnswerResult);
                subjectiveViewHolder.mLvExampaperSubjectiveContent.setAdapter(subjectiveViewHolder.mAdapter);
            }
        } else if (itemViewType == TYPE_PARENT_TITLE) {
            if (pojoList != null && pojoList.size() > 0) {
                //第一条数据即为当前的题目信息
                HomeworkAnswerSheetAnswerPojo titlePojo = pojoList.get(0);
                // "zhangjie" rows show a plain-text chapter title with a divider. Any other type
                // reaching this branch ("qiantao" per getItemViewType) shows the title as HTML in
                // the rich text view instead.
                if ("zhangjie".equals(titlePojo.getQuestionType())){
                    parentTitleViewHolder.mTvParentTitleChapter.setVisibility(View.VISIBLE);
                    //章节标题
                    parentTitleViewHolder.mTvParentTitleChapter.setText(titlePojo.getTitle());
                    parentTitleViewHolder.mParentTitleDivider.setVisibility(View.VISIBLE);
                    parentTitleViewHolder.mRtvParentTitleQiantao.setVisibility(View.GONE);
                }else {
                    parentTitleViewHolder.mTvParentTitleChapter.setVisibility(View.GONE);
                    parentTitleViewHolder.mParentTitleDivider.setVisibility(View.GONE);
                    //嵌套标题
                    parentTitleViewHolder.mRtvParentTitleQiantao.setVisibility(View.VISIBLE);
                    String htmlStr = UrlUtils.formateHtmlStr(titlePojo.getTitle());
                    // Both 20dp values are converted to pixels for the current screen density
                    // before being handed to the rich text view.
                    parentTitleViewHolder.mRtvParentTitleQiantao.setHtml(htmlStr, DensityUtils.dip2px(mContext, 20f), DensityUtils.dip2px(mContext, 20f));
                }
            }

        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {

        if (mData != null && mData.size() > position) {
            // The type comes from the first record, so an empty list fails here. The objective
            // list is checked first. "qiantao" and "zhangjie" then map to the header row, and any
            // other value falls through to subjective.
            String questionType = mData.get(position).get(0).getQuestionType();
            if (BaseContents.objectiveStrList.contains(questionType)) {
                return TYPE_KEGUAN;
            }
            if ("qiantao".equals(questionType) || "zhangjie".equals(questionType)){   //区分嵌套标题和主观题
                return TYPE_PARENT_TITLE;
            }else {
                return TYPE_ZHUGUAN;
            }
        }
        // Out-of-range positions get BaseAdapter's default of 0, the same value as the objective
        // type.
        return super.getItemViewType(position);
    }

    /**
     * ButterKnife.bind fills the annotated fields by id from the row view; mAdapter is not bound
     * and is set in getView.
     */
    static class ExampaperObjectiveViewHolder {
        @BindView(R.id.tv_exampaper_objective_title_name)
        TextView mTvExampaperObjectiveTitleName;
        @BindView(R.id.tv_exampaper_objective_title_result)
        TextView mTvExampaperObjectiveTitleResult;
        @BindView(R.id.lv_exampaper_objective_content)
        MyListView mLvExampaperObjectiveContent;
        @BindView(R.id.ll_bottom_width_line)
        LinearLayout mLlBottomWidthLine;
        @BindView(R.id.first_space)
        Space mSpace;
        ExampaperObjectiveAdapter mAdapter;

        public ExampaperObjectiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same pattern as the objective holder, plus the outer content container that getView forces
     * visible.
     */
    static class ExampaperSubjectiveViewHolder {
        @BindView(R.id.tv_exampaper_subjective_title_name)
        TextView mTvExampaperSubjectiveTitleName;
        @BindView(R.id.tv_exampaper_subjective_title_result)
        TextView mTvExampaperSubjectiveTitleResult;
        @BindView(R.id.lv_exampaper_subjective_content)
        MyListView mLvExampaperSubjectiveContent;
        @BindView(R.id.ll_bottom_width_line)
        LinearLayout mLlBottomWidthLine;
        @BindView(R.id.id_all_content)
        LinearLayout mAllContent;
        @BindView(R.id.first_space)
        Space mSpace;
        ExampaperSubjectiveAdapter mAdapter;

        public ExampaperSubjectiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header rows have no inner list, so this holder carries no child adapter.
     */
    static class ExampaperParentTitleViewHolder {
        @BindView(R.id.tv_parent_title_chapter)
        TextView mTvParentTitleChapter;
        @BindView(R.id.parent_title_divider)
        View mParentTitleDivider;
        @BindView(R.id.rtv_parent_title_qiantao)
        RichTextView mRtvParentTitleQiantao;

        public ExampaperParentTitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
