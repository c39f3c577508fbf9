/*
 * Shows homework entries in a RecyclerView, optionally followed by one load-more footer row. The
 * constructor picks the mode: the four-argument one sets two view types and keeps the LoadMoreBean
 * and footer layout, which getItemCount and getItemViewType then use to append the footer at
 * position data.size() and recognise it there. Each bound row tags its three action buttons with
 * its position and shares one click listener. That listener turns a click into an
 * AssignHomeworkEventType carrying the row's HomeworkPojo and posts it on the RxBus singleton.
 * Callers change rows through the list returned by getData, which is the same list the adapter
 * reads.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.AssignHomeworkEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.LoadMoreBean;

import java.util.List;

public class AssignHomeworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, so edits made through getData or the
     * original reference show up after a notify call.
     */
    private List<HomeworkPojo> data;
    //加载更多的对象
    private LoadMoreBean loadmore;
    //加载更多布局id
    private int loadMoreViewId = 0;
    //viewtype 类型的个数
    private int viewTypeCount = 1;
    private Context mContext;

    //最原始的ViewType
    private final int NOMAL_TYPE = 0;
    //加载更多类型的ViewType
    private final int LOADMORE_TYPE = 1;

    public List<HomeworkPojo> getData(){
        return data;
    }

    public AssignHomeworkAdapter(Context context, List<HomeworkPojo> datas) {
        mContext = context;
        data = datas;
    }

    /**
     * The footer is counted only when bean is non-null and loadMoreViewId is non-zero; with a null
     * bean the item count stays at data.size().
     */
    public AssignHomeworkAdapter(Context context, List<HomeworkPojo> datas, LoadMoreBean bean, @LayoutRes int loadMoreViewId) {
        mContext = context;
        data = datas;
        loadmore = bean;
        this.loadMoreViewId = loadMoreViewId;
        //支持两种viewtype类型
        this.viewTypeCount = 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two known ones.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NOMAL_TYPE:
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.assign_homework_item, parent, false);
                holder = new AssignHomeworkHolder(inflate);
                break;
            case LOADMORE_TYPE:
                View loadMoreView = LayoutInflater.from(mContext).inflate(loadMoreViewId, parent, false);
                holder = new LoadMoreViewHolder(loadMoreView);
                break;
        }
        return holder;
    }

    /**
     * One listener serves every row's buttons. The row index comes from the view's tag, set in
     * onBindViewHolder, and the view id picks the event code: 1 for detail, 2 for assign and 5 for
     * analysis.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            int position = (int) v.getTag();
            // Ignores the click when the tagged position no longer lies inside the list, for
            // example after rows were removed without rebinding.
            if (data != null && data.size() > position) {
                switch (id) {
                    case R.id.tv_homework_detail:
                        AssignHomeworkEventType eventType = new AssignHomeworkEventType(1, data.get(position));
                        RxBus.getInstance().post(eventType);
                        break;
                    case R.id.tv_assign_homework:
                        AssignHomeworkEventType AssignHomeworkEventType = new AssignHomeworkEventType(2, data.get(position));
                        RxBus.getInstance().post(AssignHomeworkEventType);
                        break;
                    case R.id.tv_homework_analysis:
                        AssignHomeworkEventType homeworkAnalysisType = new AssignHomeworkEventType(5, data.get(position));
                        RxBus.getInstance().post(homeworkAnalysisType);
                        break;
                }
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemholder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case NOMAL_TYPE:
                AssignHomeworkHolder holder = (AssignHomeworkHolder) itemholder;
                HomeworkPojo entity = data.get(position);
                int homeworkKind = entity.getHomeworkKind();
                String homeworkName = entity.getHomework_name();
                holder.mIdNameTxt.setText(homeworkName);
                String subjectName = entity.getSubject();
                holder.mIdSubjectName.setText(subjectName);
                String grade_name = entity.getGradeName();
                String term = entity.getTerm();
                // A grade G and a term T give the text 年级(学期)：G(T).
                holder.mTvGradeName.setText("年级(学期)：" + grade_name + "(" + term + ")");
                String textbook_version = entity.getTextbook_version();
                holder.mTvVersionName.setText("版本：" + textbook_version);
                String create_user_name = entity.getCreate_user_name();
                holder.mTvPublisherName.setText("发布人：" + create_user_name);
                String create_dt = entity.getCreate_dt();
                holder.mIdCreatTime.setText("创建时间：" + create_dt);
                holder.mTvHomeworkDetail.setTag(position);
                holder.mTvHomeworkDetail.setOnClickListener(listener);
                // Homework of kind 3 gets a grey, disabled analysis button, and every other kind
                // gets the blue, enabled one. Both branches set all three properties because
                // holders are recycled, so a row could otherwise keep the state of a kind 3 row
                // shown earlier.
                if (Integer.parseInt("3") == homeworkKind) {
                    holder.mTvHomeworkAnalysis.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    holder.mTvHomeworkAnalysis.setClickable(false);
                    holder.mTvHomeworkAnalysis.setEnabled(false);
                } else {
                    holder.mTvHomeworkAnalysis.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    holder.mTvHomeworkAnalysis.setClickable(true);
                    holder.mTvHomeworkAnalysis.setEnabled(true);
                }
                holder.mTvHomeworkAnalysis.setTag(position);
                holder.mTvHomeworkAnalysis.setOnClickListener(listener);
                holder.mTvAssignHomework.setTag(position);
                holder.mTvAssignHomework.setOnClickListener(listener);
                break;
            case LOADMORE_TYPE:
                LoadMoreViewHolder moreViewHolder = (LoadMoreViewHolder) itemholder;
                if (loadmore != null) {

                    moreViewHolder.loadMoreContent.setVisibility(View.VISIBLE);
                    // State 1 shows the spinner with the message; state 0 and any other state hide
                    // the spinner and show only the message.
                    if (1 == loadmore.getState()) {
                        moreViewHolder.pbLoading.setVisibility(View.VISIBLE);
                        moreViewHolder.pbLoading.show();
                        moreViewHolder.tvLoadMoreMsg.setText(loadmore.getMsg());
                    } else if (0 == loadmore.getState()) {
                        moreViewHolder.pbLoading.setVisibility(View.GONE);
                        moreViewHolder.tvLoadMoreMsg.setText(loadmore.getMsg());
                    } else {
                        //其他状态
                        moreViewHolder.pbLoading.setVisibility(View.GONE);
                        moreViewHolder.tvLoadMoreMsg.setText(loadmore.getMsg());
                    }

                } else {
                    moreViewHolder.loadMoreContent.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With the footer enabled, 10 homework items give 11 rows; without it they give 10. A null
        // list gives 0 rows even when the footer is enabled.
        int loadtype = 0;
        if (loadmore != null && loadMoreViewId != 0 && viewTypeCount == 2){
            loadtype = 1;
        }
        if (data != null) {
            return data.size() + loadtype;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In two-type mode every position below data.size() is a homework row and the next one is
        // the footer. In one-type mode the base class answer of 0 equals NOMAL_TYPE.
        if (viewTypeCount == 2  && data != null) {
            if (position < data.size()) {
                return NOMAL_TYPE;
            } else {
                return LOADMORE_TYPE;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching generated binding class, so
     * each id must exist in assign_homework_item.
     */
    static class AssignHomeworkHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_name_txt)
        TextView mIdNameTxt;
        @BindView(R.id.id_subject_name)
        TextView mIdSubjectName;
        @BindView(R.id.tv_grade_name)
        TextView mTvGradeName;
        @BindView(R.id.tv_version_name)
        TextView mTvVersionName;
        @BindView(R.id.tv_publisher_name)
        TextView mTvPublisherName;
        @BindView(R.id.id_creat_time)
        TextView mIdCreatTime;
        @BindView(R.id.tv_homework_detail)
        TextView mTvHomeworkDetail;
        @BindView(R.id.tv_homework_analysis)
        TextView mTvHomeworkAnalysis;
        @BindView(R.id.tv_assign_homework)
        TextView mTvAssignHomework;

        public AssignHomeworkHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its three ids must exist in whatever layout was passed as loadMoreViewId.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_loading)
        ContentLoadingProgressBar pbLoading;
        @BindView(R.id.tv_load_more_msg)
        TextView tvLoadMoreMsg;
        @BindView(R.id.ll_load_more_content)
        LinearLayout loadMoreContent;

        public LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
