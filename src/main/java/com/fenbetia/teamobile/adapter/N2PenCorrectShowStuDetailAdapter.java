/*
 * Shows one student's per-question marking results as a RecyclerView list with three row kinds,
 * chosen by each bean's getType(): title rows (1), question-label rows with right/wrong tallies
 * (0), and per-question detail rows (2). onCreateViewHolder inflates the layout for the row kind,
 * and onBindViewHolder fills it from the same bean list that getItemViewType reads. Label rows
 * count, across the whole list, the detail rows that share their questionId. Detail rows decode a
 * remarks bit mask into a comment icon and a best-answer badge. Clicks go out through the two
 * listener interfaces that callers register with the setters.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.N2PenQuestionDetailBean;
import com.fenbetia.teamobile.model.N2PenQuestionDetailItemBean;

import java.util.List;

public class N2PenCorrectShowStuDetailAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, read directly by getItemViewType, onBindViewHolder and the two tally scans;
     * setDatas replaces it and appendDatas adds into it.
     */
    List<N2PenQuestionDetailBean> mN2PenQuestionDetailBeens;
    OnItemChildViewClickListener mOnItemChildViewClickListener;//item子view点击
    OnItemClickListener mOnItemClickListener;
    public N2PenCorrectShowStuDetailAdapter(List<N2PenQuestionDetailBean> mN2PenQuestionDetailBeens){
        this.mN2PenQuestionDetailBeens = mN2PenQuestionDetailBeens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case must match the value getItemViewType returns for a row, or the holder type
        // will not match the instanceof checks in onBindViewHolder.
        switch (viewType) {
            case 1:
                View v_title = LayoutInflater.from(parent.getContext()).inflate(R.layout.n2pen_correct_show_studetail_item_title, parent, false);
                return new N2CorrectQuesStuDetailItemTitleViewHolder(v_title);
            case 0:
                View v_label = LayoutInflater.from(parent.getContext()).inflate(R.layout.n2pen_correct_show_studetail_item_label, parent, false);
                return new N2CorrectQuesStuDetailItemLabelViewHolder(v_label);
            case 2:
                View v_detail = LayoutInflater.from(parent.getContext()).inflate(R.layout.n2pen_correct_show_studetail_item, parent, false);
                return new N2CorrectQuesStuDetailItemViewHolder(v_detail);
        }
        // Reached only for a getType() value other than 0, 1 or 2.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final N2PenQuestionDetailBean n2PenQuestionDetailBean = mN2PenQuestionDetailBeens.get(position);
        int count = getItemViewType(position);
        switch (count) {
            // Title rows get no data here; their holder's views keep whatever the inflated layout
            // shows.
            case 1://title
                break;
            case 0://题号+统计
                if(holder instanceof N2CorrectQuesStuDetailItemLabelViewHolder){
                    N2CorrectQuesStuDetailItemLabelViewHolder n2CorrectQuesStuDetailItemLabelViewHolder = (N2CorrectQuesStuDetailItemLabelViewHolder) holder;
                    n2CorrectQuesStuDetailItemLabelViewHolder.tvQuesLabel.setText(n2PenQuestionDetailBean.getTitle());//题号
                    // Both counts come from full scans of the list, so each label bind costs time
                    // in proportion to the list length.
                    n2CorrectQuesStuDetailItemLabelViewHolder.tvQuesLabelResult.setText(holder.itemView. getResources().getString(R.string.stu_detail_ques_label_result, getRightSum(n2PenQuestionDetailBean, mN2PenQuestionDetailBeens) + "", getFaultSum(n2PenQuestionDetailBean, mN2PenQuestionDetailBeens) + ""));//统计

                }
                break;
            case 2://详情
                if(holder instanceof N2CorrectQuesStuDetailItemViewHolder){
                    // A type-2 row without a detail bean is left unbound and gets no click
                    // listeners from this pass.
                    if(n2PenQuestionDetailBean.getQuestionDetailBean() == null){
                        return;
                    }
                    final N2PenQuestionDetailItemBean n2PenQuestionDetailItemBean = n2PenQuestionDetailBean.getQuestionDetailBean();

                    //赋值
                    final N2CorrectQuesStuDetailItemViewHolder itemViewHolder = (N2CorrectQuesStuDetailItemViewHolder) holder;
                    ((N2CorrectQuesStuDetailItemViewHolder) holder).tvQuesOrder.setText(n2PenQuestionDetailItemBean.getOder());//题号
                    ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuesAnswerResult.setSelected(n2PenQuestionDetailItemBean.getIsRight()==1);//0错误 1正确 2半对；
                    ((N2CorrectQuesStuDetailItemViewHolder) holder).tvQuesScored.setText(String.format("%.1f", n2PenQuestionDetailItemBean.getScore()) + "分");//得分
                    ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuestComment.setVisibility(View.GONE);//隐藏批注
                    ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuestBestAnswer.setVisibility(View.GONE);//隐藏最佳答卷

                    //批注:低5位中置位的个数决定批注图标
                    String comment = Integer.toBinaryString(n2PenQuestionDetailItemBean.getRemarks() & 31).replace("0", "");//获取批注列表
                    if (!TextUtils.isEmpty(comment)) {//有批注
                        ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuestComment.setVisibility(View.VISIBLE);//显示批注
                        // Five masked bits give at most five ones, so lengths 1 to 5 cover every
                        // non-empty case.
                        switch (comment.length()) {
                            case 1:
                                ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuestComment.setImageResource(R.drawable.ic_comment1);
                                break;
                            case 2:
                                ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuestComment.setImageResource(R.drawable.ic_comment2);
                                break;
                            case 3:
                                ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuestComment.setImageResource(R.drawable.ic_comment3);
                                break;
                            case 4:
                                ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuestComment.setImageResource(R.drawable.ic_comment4);
                                break;
                            case 5:
                                ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuestComment.setImageResource(R.drawable.ic_comment5);
                                break;
                        }

                        ((N2CorrectQuesStuDetailItemViewHolder) holder).rlQuestOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemViewHolder.ivQuestComment.getVisibility() == View.VISIBLE) {
                                    if (mOnItemChildViewClickListener != null) {
                                        mOnItemChildViewClickListener.onItemClick(itemViewHolder.rlQuestOrder, n2PenQuestionDetailItemBean);
                                    }
                                }
                            }
                        });
                    }

                    //最佳答卷
                    if ((n2PenQuestionDetailItemBean.getRemarks() & 32) != 0) {//有最佳答卷
                        ((N2CorrectQuesStuDetailItemViewHolder) holder).ivQuestBestAnswer.setVisibility(View.VISIBLE);//显示最佳答卷
                    }

                    // Set on every detail bind, so a recycled holder always reports the question
                    // it is showing now.
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mOnItemClickListener!=null){
                                mOnItemClickListener.onItemClick(n2PenQuestionDetailItemBean.getQuestionId(), n2PenQuestionDetailItemBean.getOder());
                            }
                        }
                    });
                }
                break;
        }

    }

    /**
     * Counts the rows that have a detail bean, share questionDetailBean's questionId and have
     * isRight equal to 1. The label row itself has its own questionId, which must not be null
     * because equals is called on it.
     */
    private int getRightSum(N2PenQuestionDetailBean questionDetailBean, List<N2PenQuestionDetailBean> list){
        int count = 0;
        N2PenQuestionDetailItemBean n2PenQuestionDetailItemBean;
        for(N2PenQuestionDetailBean bean:list){
            n2PenQuestionDetailItemBean = bean.getQuestionDetailBean();
            if(n2PenQuestionDetailItemBean !=null && questionDetailBean.getQuestionId().equals(bean.getQuestionId()) && n2PenQuestionDetailItemBean.getIsRight() ==1){//正确
                count++;
            }
        }
        return count;
    }
    /**
     * Counts the same rows as getRightSum but for isRight 0 or 2, so half-right answers count as
     * faults. Any other isRight value falls in neither count.
     */
    private int getFaultSum(N2PenQuestionDetailBean questionDetailBean, List<N2PenQuestionDetailBean> list){
        int count = 0;
        N2PenQuestionDetailItemBean n2PenQuestionDetailItemBean;
        for(N2PenQuestionDetailBean bean:list){
            n2PenQuestionDetailItemBean = bean.getQuestionDetailBean();
            if(n2PenQuestionDetailItemBean !=null && questionDetailBean.getQuestionId().equals(bean.getQuestionId()) && (n2PenQuestionDetailItemBean.getIsRight() ==0 ||n2PenQuestionDetailItemBean.getIsRight() ==2)){//错误+半对
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // depend on its values 0, 1 and 2.
        return mN2PenQuestionDetailBeens.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list rather than an error.
        return mN2PenQuestionDetailBeens == null?0:mN2PenQuestionDetailBeens.size();
    }

    public void setDatas(List<N2PenQuestionDetailBean> list){
        // A null list is ignored and the current rows stay.
        if(list==null){
            return;
        }
        mN2PenQuestionDetailBeens = list;
        notifyDataSetChanged();
    }

    public void appendDatas(List<N2PenQuestionDetailBean> list){
        if(list==null){
            return;
        }
        // Adds into the list held now, which is the caller's list from the constructor or from
        // setDatas, so that list grows too.
        mN2PenQuestionDetailBeens.addAll(list);
        notifyDataSetChanged();
    }

    public OnItemChildViewClickListener getOnItemChildViewClickListener() {
        return mOnItemChildViewClickListener;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener onItemChildViewClickListener) {
        mOnItemChildViewClickListener = onItemChildViewClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Its views are looked up, but onBindViewHolder never fills them.
     */
    class N2CorrectQuesStuDetailItemTitleViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout llQuesTitle;
        public TextView tvQuesTitleOrder;
        public TextView tvQuesTitleRightNum;
        public TextView tvQuesTitleFaultNum;
        public TextView tvQuesTitleRightRatio;
        public N2CorrectQuesStuDetailItemTitleViewHolder(View itemView) {
            super(itemView);
            llQuesTitle = (LinearLayout) itemView.findViewById(R.id.llQuesTitle);
            tvQuesTitleOrder = (TextView) itemView.findViewById(R.id.tvQuesTitleOrder);
            tvQuesTitleRightNum = (TextView) itemView.findViewById(R.id.tvQuesTitleRightNum);
            tvQuesTitleFaultNum = (TextView) itemView.findViewById(R.id.tvQuesTitleFaultNum);
            tvQuesTitleRightRatio = (TextView) itemView.findViewById(R.id.tvQuesTitleRightRatio);
        }
    }

    class N2CorrectQuesStuDetailItemLabelViewHolder extends RecyclerView.ViewHolder{
        public TextView tvQuesLabel;
        public TextView tvQuesLabelResult;
        public N2CorrectQuesStuDetailItemLabelViewHolder(View itemView) {
            super(itemView);
            tvQuesLabel = (TextView) itemView.findViewById(R.id.tvQuesLabel);
            tvQuesLabelResult = (TextView) itemView.findViewById(R.id.tvQuesLabelResult);
        }
    }

    class N2CorrectQuesStuDetailItemViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout llQuestionContent;
        public TextView tvQuesOrder;
        public TextView tvQuesMyAnswer;
        public ImageView ivQuesAnswerResult;
        public TextView tvQuesScored;
        public TextView tvQuesRightAnswer;
        public ImageView ivQuestBestAnswer;
        public ImageView ivQuestComment;
        public RelativeLayout rlQuestOrder;
        public N2CorrectQuesStuDetailItemViewHolder(View itemView) {
            super(itemView);
            llQuestionContent = (LinearLayout) itemView.findViewById(R.id.llQuestionContent);
            tvQuesOrder = (TextView) itemView.findViewById(R.id.tvQuesOrder);
            tvQuesMyAnswer = (TextView) itemView.findViewById(R.id.tvQuesMyAnswer);
            ivQuesAnswerResult = (ImageView) itemView.findViewById(R.id.ivQuesAnswerResult);
            tvQuesScored = (TextView) itemView.findViewById(R.id.tvQuesScored);
            tvQuesRightAnswer = (TextView) itemView.findViewById(R.id.tvQuesRightAnswer);
            ivQuestBestAnswer = (ImageView) itemView.findViewById(R.id.ivQuestBestAnswer);
            ivQuestComment = (ImageView) itemView.findViewById(R.id.ivQuestComment);
            rlQuestOrder = (RelativeLayout) itemView.findViewById(R.id.rlQuestOrder);
        }
    }

    /**
     * Gets the question-order container and the detail bean when a detail row with a comment is
     * tapped.
     */
    public interface OnItemChildViewClickListener {
        void onItemClick(View view, N2PenQuestionDetailItemBean object);
    }

    /**
     * Gets the question id and order of the tapped detail row.
     */
    public interface OnItemClickListener {
        void onItemClick(String questionId, String questionOrder);
    }
}
