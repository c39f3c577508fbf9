/*
 * Drives an ExpandableListView whose groups come from the data list and where every in-range group
 * shows six child rows. The constructor registers the adapter's own group-click handler on the
 * list. That handler collapses the previously recorded group before expanding a new one, and it
 * tracks the open group in lastItem and currentOpenItem, which openItemGroup also sets. Headers
 * and child rows are filled with fixed texts plus a random score per child rather than with
 * elements of data. isShowDetail decides whether each child row shows its detail block.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.StudentScoreComponent;

import java.util.List;

/**
 * Describe：作业的Adapter
 */

public class ScoreListAdapter<T> extends BaseExpandableListAdapter {
    private ExpandableListView listView;

    private List<T> data;
    private Context contex;

    /**
     * The group the click handler collapses when a different group is expanded; -1 means none is
     * recorded.
     */
    int lastItem = -1;
    /**
     * Reported by getCurrentOpenItem; it starts at 1 before any group is opened and is reset to 0,
     * not -1, when a click collapses a group.
     */
    int currentOpenItem = 1;

    private boolean isShowDetail;

    /**
     * Only rows bound after this call see the new value, because getChildView reads the flag on
     * each bind.
     */
    public void setShowDetail(boolean showDetail) {
        isShowDetail = showDetail;
    }

    public ScoreListAdapter(Context context, List<T> data, ExpandableListView listView, boolean isShowDetail) {
        this.contex = context;
        this.data = data;
        this.listView = listView;
        // mOnGroupClickListener is a field initializer, which Java runs before this constructor
        // body, so the listener passed here is already non-null.
        listView.setOnGroupClickListener(mOnGroupClickListener);
        this.isShowDetail = isShowDetail;
    }

    public int getCurrentOpenItem() {
        return currentOpenItem;
    }

    /**
     * Indices outside 0..size-1 are ignored. Unlike the click handler, this method does not
     * collapse the group held in lastItem before expanding the new one.
     */
    public void openItemGroup(int lastItem) {
        if (lastItem >= 0 && lastItem < data.size()) {
            listView.expandGroup(lastItem);
            this.lastItem = lastItem;
            this.currentOpenItem = lastItem;
        }
    }

    ExpandableListView.OnGroupClickListener mOnGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

            // On expand, the recorded group is collapsed unless it is this one or none is
            // recorded. Example: with group 2 open, clicking group 4 collapses 2, sets both
            // trackers to 4 and expands 4.
            if (!listView.isGroupExpanded(groupPosition)) {
                if (lastItem >= 0 && lastItem != groupPosition) {
                    listView.collapseGroup(lastItem);
                }
                lastItem = groupPosition;
                currentOpenItem = groupPosition;
                listView.smoothScrollToPosition(groupPosition);
                listView.expandGroup(groupPosition, false); //第二个参数为false表示不使用动画展开
            } else {
                listView.collapseGroup(groupPosition);
                // After a collapse both trackers become 0, so the next expand of any group other
                // than 0 calls collapseGroup(0), which does nothing if group 0 is closed.
                lastItem = 0;
                currentOpenItem = 0;

            }
            // Returning true consumes the click, so ExpandableListView does not run its own
            // expand/collapse toggle on top of the one done above.
            return true;
        }
    };


    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group inside the data range has exactly six children, whatever its element holds;
        // a position at or beyond data.size() gets none.
        if (data != null && data.size() > groupPosition ) {
            return 6;
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (data != null && data.size() > groupPosition) {
            return data.get(groupPosition);
        }
        return null;
    }

    /**
     * Returns null for every position; child rows are built in getChildView without a child
     * object.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (data != null) {
            data.size();
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds reports false, so ids carry no identity across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ScoreItemParentViewHolde parentViewHolde;
        // A fresh row is inflated and its holder stored as the tag; a recycled row reuses the
        // holder from its tag, so every shown value must be set on each call.
        if(convertView == null) {
            convertView = LayoutInflater.from(contex).inflate(R.layout.score_list_parent_item, parent, false);
            parentViewHolde = new ScoreItemParentViewHolde(convertView);
            convertView.setTag(parentViewHolde);
        }else {
            parentViewHolde = (ScoreItemParentViewHolde) convertView.getTag();
        }
        // The label is the same fixed text for every group; groupPosition affects only the arrow.
        parentViewHolde.mTvScoreParentData.setText("2017年2月");

        // The arrow follows the list's own expansion state for this group: one drawable when
        // expanded, the other when collapsed.
        if(listView.isGroupExpanded(groupPosition)){
            parentViewHolde.mIvScoreParentArrow.setImageResource(R.drawable.arrow_pre);
        }else {
            parentViewHolde.mIvScoreParentArrow.setImageResource(R.drawable.arrow_next);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ScoreItemChildViewHolder childViewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(contex).inflate(R.layout.score_list_child_item, parent, false);
            childViewHolder = new ScoreItemChildViewHolder(convertView);
            childViewHolder.isConvert = false;
            convertView.setTag(childViewHolder);

        }else {
            childViewHolder = (ScoreItemChildViewHolder) convertView.getTag();
            childViewHolder.isConvert = true;
            childViewHolder.isConvert = false;
            convertView.setTag(childViewHolder);
        }

        // Random score from 1 to 5: Math.random() lies in [0,1), times 5 in [0,5), truncation
        // gives 0..4, plus 1. Example: 0.73 gives 3.65, then 3, then 4.
        int tempScore = (int)(Math.random()*5)+1;
        // Drop the listener added by this row's previous bind before adding a new one.
        if (childViewHolder.mLayoutListener != null) {
            // The observer saved at the last bind may have died, and calls on a dead
            // ViewTreeObserver throw, so removal from it is tried only while it is alive. Removal
            // from the view's current observer follows in case the observer was replaced.
            if (childViewHolder.mViewTreeObserver != null && childViewHolder.mViewTreeObserver.isAlive()) {
                childViewHolder.mViewTreeObserver.removeGlobalOnLayoutListener(childViewHolder.mLayoutListener);
            }
            convertView.getViewTreeObserver().removeGlobalOnLayoutListener(childViewHolder.mLayoutListener);
        }
        //必须在convertView初始化完后才能getViewTreeObserver()
        childViewHolder.mViewTreeObserver = convertView.getViewTreeObserver();
        final ScoreItemChildViewHolder finalChildViewHolder1 = childViewHolder;
        final View finalConvertView = convertView;
        // 布局完成后让竖线高度与整个条目一致
        childViewHolder.mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After each layout pass the line is stretched to the row's measured height, so it
                // tracks rows whose detail block is shown or hidden.
                ViewGroup.LayoutParams lp = finalChildViewHolder1.mIdLine.getLayoutParams();
                int height = finalConvertView.getMeasuredHeight();
                lp.height = height;
                finalChildViewHolder1.mIdLine.setLayoutParams(lp);
            }
        };
        childViewHolder.mViewTreeObserver.addOnGlobalLayoutListener(childViewHolder.mLayoutListener);
        //标题
        childViewHolder.mIdTitleLayout.setVisibility(View.VISIBLE);
        //时间
        childViewHolder.mIdTimeTxt.setText("2017-02-28");
        childViewHolder.mIdTimeDescTxt.setText("星期二");
        childViewHolder.mTvScoreChildItemHomeworkName.setText("作业名称"+tempScore);
        // Detail texts are written only when the block is shown; while it is GONE they keep their
        // earlier contents unseen.
        if(isShowDetail) {
            childViewHolder.mLlScoreDetailMessage.setVisibility(View.VISIBLE);
            childViewHolder.mTvScoreChildItemTotalScore.setText("满分：100分");
            childViewHolder.mTvScoreChildItemScoreType.setText("评分方式：逐题评分");
            childViewHolder.mTvScoreChildItemSubmitDesc.setText("交卷情况：20人/40");
            childViewHolder.mTvScoreChildItemSubmitRatio.setText("交卷率：50%");
            childViewHolder.mTvScoreChildItemCorrectDesc.setText("批改情况：20人/40");
            childViewHolder.mTvScoreChildItemCorrectRatio.setText("批改率：50%");
        }else{
            childViewHolder.mLlScoreDetailMessage.setVisibility(View.GONE);
        }
        childViewHolder.mSscStudentScoreLevel.setShowDetail(isShowDetail);
        // The component gets the row's detail flag, then the 1..5 score and 20 times it in both
        // remaining arguments; tempScore 4 gives (4, 80, 80).
        childViewHolder.mSscStudentScoreLevel.setStudentScoreLevel(tempScore, 20*tempScore,20*tempScore);

        childViewHolder.mDashedDivider.setVisibility(View.VISIBLE);
        childViewHolder.mIdBottomWidthLine.setVisibility(View.GONE);
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class, so field names
     * and ids must agree with that class.
     */
    static class ScoreItemParentViewHolde {
        @BindView(R.id.tv_score_parent_data)
        TextView mTvScoreParentData;
        @BindView(R.id.iv_score_parent_arrow)
        ImageView mIvScoreParentArrow;

        public ScoreItemParentViewHolde(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Besides the views bound like the header's, it carries the layout-listener state that
     * getChildView swaps on each bind.
     */
    static class ScoreItemChildViewHolder {
        @BindView(R.id.id_dot_img)
        ImageView mIdDotImg;
        @BindView(R.id.id_dot_line)
        View mIdDotLine;
        @BindView(R.id.id_time_txt)
        TextView mIdTimeTxt;
        @BindView(R.id.id_time_desc_txt)
        TextView mIdTimeDescTxt;
        @BindView(R.id.id_title_layout)
        RelativeLayout mIdTitleLayout;
        @BindView(R.id.tv_score_child_item_homework_name)
        TextView mTvScoreChildItemHomeworkName;
        @BindView(R.id.tv_score_child_item_total_score)
        TextView mTvScoreChildItemTotalScore;
        @BindView(R.id.tv_score_child_item_score_type)
        TextView mTvScoreChildItemScoreType;
        @BindView(R.id.tv_score_child_item_submit_desc)
        TextView mTvScoreChildItemSubmitDesc;
        @BindView(R.id.tv_score_child_item_submit_ratio)
        TextView mTvScoreChildItemSubmitRatio;
        @BindView(R.id.tv_score_child_item_correct_desc)
        TextView mTvScoreChildItemCorrectDesc;
        @BindView(R.id.tv_score_child_item_correct_ratio)
        TextView mTvScoreChildItemCorrectRatio;
        @BindView(R.id.ll_score_detail_message)
        LinearLayout mLlScoreDetailMessage;
        @BindView(R.id.ssc_student_score_level)
        StudentScoreComponent mSscStudentScoreLevel;
        @BindView(R.id.dashed_divider)
        View mDashedDivider;
        @BindView(R.id.id_horizontal_line)
        View mIdHorizontalLine;
        @BindView(R.id.id_horizontal_width_line)
        View mIdHorizontalWidthLine;
        @BindView(R.id.id_horizontal_bottom_line)
        View mIdHorizontalBottomLine;
        @BindView(R.id.id_bottom_width_line)
        LinearLayout mIdBottomWidthLine;
        @BindView(R.id.id_detail_layout)
        LinearLayout mIdDetailLayout;
        @BindView(R.id.id_line)
        View mIdLine;
        @BindView(R.id.rl_all_content)
        RelativeLayout mRlAllContent;

        /**
         * The observer and listener from the latest bind, kept so the next bind of this recycled
         * row can remove the old listener before adding a new one.
         */
        ViewTreeObserver mViewTreeObserver;
        int mHeight;
        ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
        boolean isConvert;


        public ScoreItemChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
