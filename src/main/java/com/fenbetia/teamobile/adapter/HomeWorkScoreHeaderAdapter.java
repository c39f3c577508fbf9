/*
 * Feeds an expandable sticky-header list of homework score rows, grouping rows under date headers
 * that can be collapsed and expanded. The constructor or update builds position-keyed maps from
 * the data: each row's date label, and each row's header id, which is the index of the row that
 * opened its group. The list view asks getHeaderId and getHeaderView for headers and getView for
 * rows. Header clicks come back through onHeaderClick, which toggles the group and records the
 * state in a per-group map that updateExpandStatus can replay. The maps exist only after non-empty
 * data was given, so header calls depend on that.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkScoreStatus;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.StudentScoreComponent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HomeWorkScoreHeaderAdapter extends BaseAdapter implements StickyListHeadersAdapter, StickyListHeadersListView.OnHeaderClickListener {

    private Context context;
    private List<HomeworkScoreStatus> data;
    /**
     * Maps a header id to whether its group is expanded. getHeaderView, onHeaderClick and
     * collapseAllExpOne write it, and updateExpandStatus reads it.
     */
    private Map<Long, Boolean> expandStatusMap;//head展开状态
    /**
     * Maps a row position to its header id, which is the index of the row that started its date
     * group. getHeaderId unboxes from it, so it must hold every position the list asks about.
     */
    private Map<Integer, Long> headerPositionId;
    /**
     * Maps a row position to the first eight characters of that row's create-time string, shown as
     * the header text.
     */
    private Map<Integer, String> headerPosStr;
    /**
     * When true, rows show the submit and correction detail block, and the score component is told
     * to show detail.
     */
    private boolean isShowDetail;
    private ExpandableStickyListHeadersListView listView;

    /**
     * Replaces the rows and rebuilds the grouping maps the same way the constructor does, then
     * refreshes the list. With null or empty data the maps from the previous data are kept.
     */
    public void update(List<HomeworkScoreStatus> data, boolean isShowDetail) {
        this.data = data;
        this.isShowDetail = isShowDetail;
        if (data != null && data.size() > 0) {
            expandStatusMap = new HashMap<Long, Boolean>();
            headerPositionId = new HashMap<Integer, Long>();
            headerPosStr = new HashMap<Integer, String>();
            int size = data.size();
            String date;
            long headerId = 0L;
            for (int i = 0; i < size; i++) {
                // Each create-time string needs at least eight characters, or substring throws
                // StringIndexOutOfBoundsException.
                date = data.get(i).getCreateTimeStr().substring(0, 8);
                // A label not found in any earlier row opens a new group whose id is this row's
                // index; otherwise the row keeps the id of the last opened group. Labels A, A, B,
                // B give ids 0, 0, 2, 2. Because every earlier label is checked, not just the
                // previous one, A, B, A gives 0, 1, 1.
                if (!headerPosStr.containsValue(date)) {
                    headerId = i;
                }
                headerPosStr.put(i, date);
                headerPositionId.put(i, headerId);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the list view and registers itself as the view's header click listener before
     * grouping, so plv must not be null.
     */
    public HomeWorkScoreHeaderAdapter(Context context, List<HomeworkScoreStatus> data, boolean isShowDetail, ExpandableStickyListHeadersListView plv) {
        this.context = context;
        this.data = data;
        this.isShowDetail = isShowDetail;
        this.listView = plv;
        plv.setOnHeaderClickListener(this);
        if (data != null && data.size() > 0) {
            expandStatusMap = new HashMap<Long, Boolean>();
            headerPositionId = new HashMap<Integer, Long>();
            headerPosStr = new HashMap<Integer, String>();
            int size = data.size();
            String date;
            long headerId = 0L;
            for (int i = 0; i < size; i++) {
                date = data.get(i).getCreateTimeStr().substring(0, 8);
                if (!headerPosStr.containsValue(date)) {
                    headerId = i;
                }
                headerPosStr.put(i, date);
                headerPositionId.put(i, headerId);
            }
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ScoreItemHeaderViewHolde scoreItemHeaderViewHolde = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.score_list_parent_item, parent, false);
            scoreItemHeaderViewHolde = new ScoreItemHeaderViewHolde(convertView);
            convertView.setTag(scoreItemHeaderViewHolde);
        } else {
            scoreItemHeaderViewHolde = (ScoreItemHeaderViewHolde) convertView.getTag();
        }
        scoreItemHeaderViewHolde.mTvScoreParentData.setText(headerPosStr.get(position));
        if (listView.isHeaderCollapsed(getHeaderId(position))) {
            scoreItemHeaderViewHolde.mIvScoreParentArrow.setImageResource(R.drawable.arrow_down);
            expandStatusMap.put(getHeaderId(position), false);
        } else {
            scoreItemHeaderViewHolde.mIvScoreParentArrow.setImageResource(R.drawable.arrow_up);
            expandStatusMap.put(getHeaderId(position), true);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Unboxes the stored id, so a position with no entry, or maps that were never built, make
        // this throw NullPointerException.
        return headerPositionId.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing for a position past the end.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreItemSubViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.score_list_child_item, parent, false);
            holder = new ScoreItemSubViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScoreItemSubViewHolder) convertView.getTag();
            convertView.setTag(holder);
        }

        HomeworkScoreStatus information = data.get(position);
        // Day strings of this row and of the rows on either side are compared to find where a
        // day's run of rows starts and ends. A neighbour that does not exist leaves its string
        // empty.
        String day = TimeUtil.formatToNetDay(new Date(information.getCreateTime()));
        String lastDay = "";
        if (position > 0) {
            lastDay = TimeUtil.formatToNetDay(new Date(data.get(position - 1).getCreateTime()));
        }
        String nextDay = "";
        if (position < data.size() - 1) {
            nextDay = TimeUtil.formatToNetDay(new Date(data.get(position + 1).getCreateTime()));
        }

        // The title shows on the first row and on any row whose day differs from the row above, so
        // each run of same-day rows gets one title.
        if (position == 0) {
            holder.mIdTitleLayout.setVisibility(View.VISIBLE);
        } else {
            if (day.equals(lastDay)) {
                holder.mIdTitleLayout.setVisibility(View.GONE);
            } else {
                holder.mIdTitleLayout.setVisibility(View.VISIBLE);
            }
        }

        // A row followed by another on the same day gets the dashed divider. The last row of a
        // day, including the last row overall, gets the wide bottom line instead.
        if (day.equals(nextDay)) {
            holder.mDashedDivider.setVisibility(View.VISIBLE);
            holder.mIdBottomWidthLine.setVisibility(View.GONE);
        } else {
            holder.mDashedDivider.setVisibility(View.GONE);
            holder.mIdBottomWidthLine.setVisibility(View.VISIBLE);
        }

        // Rows dated today get one text color and all others another. dateDesc is either the today
        // label or a short weekday name.
        String dateDesc = formateDate(new Date(information.getCreateTime()));
        if ("今天".equals(dateDesc)) {
            holder.mIdTimeDescTxt.setTextColor(0xFFF9AA55);
        } else {
            holder.mIdTimeDescTxt.setTextColor(0xFF2EB880);
        }
        holder.mIdTimeTxt.setText(TimeUtil.formatToNetDay(new Date(information.getCreateTime())));
        holder.mIdTimeDescTxt.setText(dateDesc);
        holder.mTvScoreChildItemHomeworkName.setText(information.getHomeworkName());
        if (isShowDetail) {
            holder.mLlScoreDetailMessage.setVisibility(View.VISIBLE);
            holder.mTvScoreChildItemTotalScore.setText("满分：100分");
            String submit = information.getUploadStuNum() + "/" + information.getTotalStuNum() + "人";
            // Ratios are truncated, not rounded: 7 uploads out of 30 gives 7 / 30 * 100 = 23.33,
            // shown as 23%.
            String submitRatio = ((int) (information.getUploadStuNum() * 1.0 / information.getTotalStuNum() * 100)) + "%";
            String correct = information.getCorrectCount() + "/" + information.getTotalStuNum() + "人";
            String correctRatio = ((int) (information.getCorrectCount() * 1.0 / information.getTotalStuNum() * 100)) + "%";
            holder.mTvScoreChildItemScoreType.setText("评分方式：逐题评分");
            holder.mTvScoreChildItemSubmitDesc.setText("交卷情况：" + submit);
            holder.mTvScoreChildItemSubmitRatio.setText("交卷率：" + submitRatio);
            holder.mTvScoreChildItemCorrectDesc.setText("批改情况：" + correct);
            holder.mTvScoreChildItemCorrectRatio.setText("批改率：" + correctRatio);
        } else {
            holder.mLlScoreDetailMessage.setVisibility(View.GONE);
        }
        // The submit status picks the panel. Status 2 shows the score component only when the
        // correct count is at least 10, statuses 1 and 0 show their waiting messages, and any
        // other value hides both.
        int scoreState = information.getMySubmitStatus();
        if (2 == scoreState) {
            if (information.getCorrectCount() < 10) {
                holder.noResultTxt.setVisibility(View.VISIBLE);
                holder.noResultTxt.setText("批改人数较少，暂不提供分析信息");
                holder.mSscStudentScoreLevel.setVisibility(View.GONE);
            } else {
                holder.noResultTxt.setVisibility(View.GONE);
                holder.mSscStudentScoreLevel.setVisibility(View.VISIBLE);
                holder.mSscStudentScoreLevel.setShowDetail(isShowDetail);
                holder.mSscStudentScoreLevel.setStudentScoreLevel(information.getStage(), information.getMyScore(), information.getMaxScore());
            }
        } else if (1 == scoreState) {
            holder.noResultTxt.setVisibility(View.VISIBLE);
            holder.noResultTxt.setText("你的作业尚未批改，请耐心等待");
            holder.mSscStudentScoreLevel.setVisibility(View.GONE);
        } else if (0 == scoreState) {
            holder.noResultTxt.setVisibility(View.VISIBLE);
            holder.noResultTxt.setText("你尚未交卷，请尽快完成作业");
            holder.mSscStudentScoreLevel.setVisibility(View.GONE);
        } else {
            holder.noResultTxt.setVisibility(View.GONE);
            holder.mSscStudentScoreLevel.setVisibility(View.GONE);
        }

        // Resets the line to zero height before layout, so the listener below measures this row
        // from a zero-height line rather than from a height left over from an earlier row this
        // recycled view showed.
        ViewGroup.LayoutParams layoutParams = holder.mIdLine.getLayoutParams();
        layoutParams.height = 0;
        holder.mIdLine.setLayoutParams(layoutParams);

        // A recycled view still carries the listener from its last binding. It is removed from the
        // observer it was added to, if that observer is still alive, and from the view's current
        // observer, so each view keeps at most one listener.
        if (holder.mLayoutListener != null) {
            if (holder.mViewTreeObserver != null && holder.mViewTreeObserver.isAlive()) {
                holder.mViewTreeObserver.removeGlobalOnLayoutListener(holder.mLayoutListener);
            }
            convertView.getViewTreeObserver().removeGlobalOnLayoutListener(holder.mLayoutListener);
        }
        // The observer is stored along with the listener so the next rebind can remove it.
        holder.mViewTreeObserver = convertView.getViewTreeObserver();
        // 添加布局监听事件
        final ScoreItemSubViewHolder finalChildViewHolder = holder;
        final View finalConvertView = convertView;
        holder.mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 布局完成后，让竖线高度与整个条目高度一致. Only a changed height is set: setting
                // it asks for another layout, which calls this listener again.
                ViewGroup.LayoutParams layoutParams = finalChildViewHolder.mIdLine.getLayoutParams();
                if (layoutParams.height != finalConvertView.getMeasuredHeight()) {
                    layoutParams.height = finalConvertView.getMeasuredHeight();
                    finalChildViewHolder.mIdLine.setLayoutParams(layoutParams);
                }
            }
        };

        holder.mViewTreeObserver.addOnGlobalLayoutListener(holder.mLayoutListener);

        return convertView;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        ScoreItemHeaderViewHolde tag = (ScoreItemHeaderViewHolde) header.getTag();
        if (listView.isHeaderCollapsed(headerId)) {
            listView.expand(headerId);
            tag.mIvScoreParentArrow.setImageResource(R.drawable.arrow_up);
            expandStatusMap.put(headerId, true);
        } else {
            listView.collapse(headerId);
            tag.mIvScoreParentArrow.setImageResource(R.drawable.arrow_down);
            expandStatusMap.put(headerId, false);
        }
    }

    /**
     * Returns the today label for a date on the current calendar day; otherwise returns the
     * weekday in the short form of the default locale, such as Mon in English.
     */
    private String formateDate(Date date) {
        if (isToday(date)) {
            return "今天";
        } else {
            Calendar.getInstance();
            return new SimpleDateFormat("E").format(date);
        }
    }

    /**
     * Compares year, month and day of the month, both in the default time zone; the time of day
     * plays no part.
     */
    private static boolean isToday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year1 = c.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH) + 1;//月从0开始的
        int day1 = c.get(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        int year2 = now.get(Calendar.YEAR);
        int month2 = now.get(Calendar.MONTH) + 1;//月从0开始的
        int day2 = now.get(Calendar.DAY_OF_MONTH);
        if (year1 == year2 && month1 == month2 && day1 == day2) {
            return true;
        }
        return false;
    }

    /**
     * Walks row positions, not groups, and collapses each row's group unless it is the group of
     * the row at position, recording false for it.
     */
    public void collapseAllExpOne(int position) {
        for (int i = 0; i < headerPositionId.size(); i++) {
            // When position has no entry, its group id is null, no row's id equals it, and every
            // row's group is collapsed.
            if (headerPositionId.get(i) == null || !headerPositionId.get(i).equals(headerPositionId.get(position))) {
                if (headerPositionId.get(i) != null) {
                    listView.collapse(headerPositionId.get(i));
                    expandStatusMap.put(headerPositionId.get(i), false);
                } else {
                    expandStatusMap.put(headerPositionId.get(i), true);
                }
            }
        }
    }

    /**
     * Replays the recorded flags onto the list view once per row, so a group is set once for each
     * of its rows. Groups with no recorded flag are left as they are.
     */
    public void updateExpandStatus() {
        for (int i = 0; i < headerPositionId.size(); i++) {
            if (expandStatusMap.get(headerPositionId.get(i)) != null) {
                if (expandStatusMap.get(headerPositionId.get(i))) {
                    listView.expand(headerPositionId.get(i));
                } else {
                    listView.collapse(headerPositionId.get(i));
                }
            }
        }
    }

    /**
     * Holds the date text and the arrow of one group header view; ButterKnife fills both fields in
     * the constructor.
     */
    static class ScoreItemHeaderViewHolde {
        @BindView(R.id.tv_score_parent_data)
        TextView mTvScoreParentData;
        @BindView(R.id.iv_score_parent_arrow)
        ImageView mIvScoreParentArrow;

        public ScoreItemHeaderViewHolde(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds every view of one score row, plus the listener bookkeeping that getView uses to swap
     * the listener when the view is reused.
     */
    static class ScoreItemSubViewHolder {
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
        @BindView(R.id.id_no_result)
        TextView noResultTxt;
        @BindView(R.id.rl_all_content)
        RelativeLayout mRlAllContent;

        /**
         * The listener added in the last binding and the observer it was added to; both stay null
         * until the first bind.
         */
        ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
        ViewTreeObserver mViewTreeObserver;

        public ScoreItemSubViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
