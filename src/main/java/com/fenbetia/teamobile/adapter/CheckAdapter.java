/*
 * Lists answer-sheet groups in a ListView, one row per map entry, where the entry for key position
 * is a list of HomeworkAnswerSheetAnswerPojo. getItemViewType reads the first entry's question
 * type to choose one of three layouts: an objective block with a nested list, a subjective block
 * with a nested grid, or a parent title for chapters and nested questions. getView then inflates
 * or reuses that layout through a holder kept in the view tag, and hands the group to a freshly
 * built ObjectiveCheckAdapter or SubjectiveCheckAdapter. updateData swaps the map and refreshes
 * the list, while setData swaps it without a refresh.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;
import com.fenbetia.teamobile.component.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckAdapter extends BaseAdapter {

    /**
     * Keyed by row position: getItem and getView look up Integer keys, so the keys must run from 0
     * to size minus 1.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData;

    private Context mContext;

    /**
     * Must exceed the largest value getItemViewType returns, which is 2.
     */
    private int TYPE_COUNT = 3;

    private int TYPE_KEGUAN = 0;
    private int TYPE_ZHUGUAN = 1;
    private int TYPE_PARENT_TITLE = 2;

    /**
     * Maps question type keys to the Chinese labels used in the subjective row title.
     */
    private Map<String, String> questionTitle = new HashMap<>();

    public CheckAdapter(Context context, Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data) {
        mContext = context;
        mData = data;
        questionTitle.put("xuanze", "单选题");
        questionTitle.put("duoxuan", "多选题");
        questionTitle.put("panduan", "判断题");
        questionTitle.put("tiankong", "填空题");
        questionTitle.put("jianda", "简答题");
        questionTitle.put("zuowen_en", "作文题");
        questionTitle.put("zuowen_cn", "作文题");
        questionTitle.put("zhangjie", "章节");
    }

    public void updateData(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data){
        mData = data;
        notifyDataSetChanged();
    }

    public Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> getData() {
        return mData;
    }

    /**
     * Unlike updateData, this does not call notifyDataSetChanged, so the list redraws only when
     * something else triggers it.
     */
    public void setData(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public List<HomeworkAnswerSheetAnswerPojo> getItem(int position) {
        // Returns null when there is no map or when the position is at or past its size.
        if (mData != null && mData.size() > position) {
            return mData.get(position);
        } else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutType = getItemViewType(position);
        // ListView only passes back a convertView of the same view type, so the holder found in
        // its tag matches layoutType.
        View view = convertView;
        ObjectiveHolder objectiveHolder = null;
        SubjectiveHolder subjectiveHolder = null;
        ParentTitleHolder parentTitleHolder = null;
        if (view == null) {
            if (layoutType == TYPE_KEGUAN) {
                view = LayoutInflater.from(mContext).inflate(R.layout.objective_check_list, parent, false);
                objectiveHolder = this.new ObjectiveHolder();
                objectiveHolder.mTvTitleName = (TextView) view.findViewById(R.id.tv_objective_check_title_name);
                objectiveHolder.mTvTitleResult = (TextView) view.findViewById(R.id.tv_objective_check_title_result);
                objectiveHolder.mResultContent = (MyListView) view.findViewById(R.id.lv_objective_check_result_content);
                view.setTag(objectiveHolder);
            } else if (layoutType == TYPE_ZHUGUAN) {
                view = LayoutInflater.from(mContext).inflate(R.layout.correct_result_short_answer_item, parent, false);
                subjectiveHolder = this.new SubjectiveHolder();
                subjectiveHolder.mTvTitleName = (TextView) view.findViewById(R.id.tv_choice_title_name);
                subjectiveHolder.mTvTitleResult = (TextView) view.findViewById(R.id.tv_choice_title_result);
                subjectiveHolder.mResultContent = (MyGridView) view.findViewById(R.id.gv_short_answer_result_content);
                view.setTag(subjectiveHolder);
            } else if (layoutType == TYPE_PARENT_TITLE) {
                view = LayoutInflater.from(mContext).inflate(R.layout.correct_result_parent_title, parent, false);
                parentTitleHolder = new ParentTitleHolder();
                parentTitleHolder.mTitleChapter = (TextView) view.findViewById(R.id.tv_parent_title_chapter);
                parentTitleHolder.mTitleDivider = view.findViewById(R.id.parent_title_divider);
                parentTitleHolder.mTitleQiantao = (RichTextView) view.findViewById(R.id.rtv_parent_title_qiantao);
                view.setTag(parentTitleHolder);
            }
        } else {
            if (view.getTag() instanceof ObjectiveHolder) {
                objectiveHolder = (ObjectiveHolder) view.getTag();

            } else if (view.getTag() instanceof SubjectiveHolder) {
                subjectiveHolder = (SubjectiveHolder) view.getTag();
            } else if (view.getTag() instanceof ParentTitleHolder) {
                parentTitleHolder = (ParentTitleHolder) view.getTag();
            }
        }
        // Read with the position as the key; mData is non-null here because getCount is 0 without
        // a map, so no view is requested.
        final List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojos = mData.get(position);
        if (layoutType == TYPE_KEGUAN) {
            if (homeworkAnswerSheetAnswerPojos.size() > 0) {
                objectiveHolder.mTvTitleName.setText(homeworkAnswerSheetAnswerPojos.get(0).getTitle());
            } else {
                // An empty group at position 4, for example, gets the title "5. " because the int
                // sum is taken before the string is appended.
                objectiveHolder.mTvTitleName.setText(position + 1 + ". ");
            }
            // A new nested adapter is built on every bind from the group and its first entry's
            // question type. The null value clears the nested list for an empty group.
            objectiveHolder.mAdapter = homeworkAnswerSheetAnswerPojos.size() > 0
                    ? new ObjectiveCheckAdapter(mContext, homeworkAnswerSheetAnswerPojos, homeworkAnswerSheetAnswerPojos.get(0).getQuestionType())
                    : null;
            objectiveHolder.mResultContent.setAdapter(objectiveHolder.mAdapter);

        } else if (layoutType == TYPE_ZHUGUAN) {
            if (homeworkAnswerSheetAnswerPojos.size() > 0) {
                subjectiveHolder.mTvTitleName.setText(homeworkAnswerSheetAnswerPojos.get(0).getTitle());
            } else {
                subjectiveHolder.mTvTitleName.setText(position + 1 + ". " + questionTitle.get(homeworkAnswerSheetAnswerPojos.get(0).getQuestionType()));
            }
            String questionType = homeworkAnswerSheetAnswerPojos.get(0).getQuestionType();
            subjectiveHolder.mAdapter = new SubjectiveCheckAdapter(mContext, homeworkAnswerSheetAnswerPojos, homeworkAnswerSheetAnswerPojos.get(0).getQuestionType());
            subjectiveHolder.mResultContent.setAdapter(subjectiveHolder.mAdapter);
            // Groups of type tiankong use two grid columns; all other subjective types use one.
            if ("tiankong".equals(questionType)) {
                subjectiveHolder.mResultContent.setNumColumns(2);
            } else {
                subjectiveHolder.mResultContent.setNumColumns(1);
            }
            // 统一隐藏结果文字
            subjectiveHolder.mTvTitleResult.setVisibility(View.GONE);
            // Item clicks in the grid go to the listener held by the adapter just created, so each
            // bind replaces the previous listener.
            subjectiveHolder.mResultContent.setOnItemClickListener(subjectiveHolder.mAdapter.mItemClickListener);
        } else if (layoutType == TYPE_PARENT_TITLE) {
            // A chapter (zhangjie) shows its title with the divider. Any other parent type shows
            // its title as HTML in the rich text view only. An empty group hides all three views.
            if (homeworkAnswerSheetAnswerPojos.size() > 0) {
                HomeworkAnswerSheetAnswerPojo entity = homeworkAnswerSheetAnswerPojos.get(0);
                String type = entity.getQuestionType();
                if ("zhangjie".equals(type)) {
                    parentTitleHolder.mTitleChapter.setVisibility(View.VISIBLE);
                    parentTitleHolder.mTitleDivider.setVisibility(View.VISIBLE);
                    parentTitleHolder.mTitleChapter.setText(entity.getTitle());
                    parentTitleHolder.mTitleQiantao.setVisibility(View.GONE);
                } else {
                    parentTitleHolder.mTitleChapter.setVisibility(View.GONE);
                    parentTitleHolder.mTitleDivider.setVisibility(View.GONE);
                    parentTitleHolder.mTitleQiantao.setVisibility(View.VISIBLE);
                    // The title is first passed through UrlUtils.formateHtmlStr, and each of the
                    // two size arguments is 20dp converted to pixels for this context.
                    parentTitleHolder.mTitleQiantao.setHtml(UrlUtils.formateHtmlStr(entity.getTitle()),
                            DensityUtils.dip2px(mContext, 20f), DensityUtils.dip2px(mContext, 20f));
                }
            } else {
                parentTitleHolder.mTitleChapter.setVisibility(View.GONE);
                parentTitleHolder.mTitleDivider.setVisibility(View.GONE);
                parentTitleHolder.mTitleQiantao.setVisibility(View.GONE);
            }
        }
        return view;
    }


    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * @param position
     * @return 返回的type只能是数字0~2
     */
    @Override
    public int getItemViewType(int position) {
        // Checking for a map, the size and emptiness first lets an absent, out-of-range or empty
        // group fall through to the base class, which answers 0, the objective type.
        if (mData != null && mData.size() > position && mData.get(position).size() > 0 ) {
            String questionType = mData.get(position).get(0).getQuestionType();
            // Types in BaseContents.objectiveStrList are objective, zhangjie and qiantao are
            // parent titles, and any other type, including an unknown one, gets the subjective
            // layout.
            if (BaseContents.objectiveStrList.contains(questionType)) {  // 客观题
                return TYPE_KEGUAN;
            } else if ("zhangjie".equals(questionType) || "qiantao".equals(questionType)) { // 章节
                return TYPE_PARENT_TITLE;
            } else { // 主观题类型或者别的
                return TYPE_ZHUGUAN;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds the nested list and the adapter last attached to it; getView replaces both on each
     * bind.
     */
    class ObjectiveHolder extends Holder {
        ObjectiveCheckAdapter mAdapter;
        MyListView mResultContent;
    }

    class SubjectiveHolder extends Holder {
        SubjectiveCheckAdapter mAdapter;
        MyGridView mResultContent;
    }

    /**
     * Holder for the parent title row; getView resets which of its three views are visible on
     * every bind.
     */
    static class ParentTitleHolder {
        TextView mTitleChapter;
        View mTitleDivider;
        RichTextView mTitleQiantao;
    }

    /**
     * Title fields shared by both question holders; the subjective row hides mTvTitleResult on
     * every bind.
     */
    class Holder {
        protected TextView mTvTitleName;
        protected TextView mTvTitleResult;
        protected LinearLayout mLlBottomWidthLine;
    }
}
