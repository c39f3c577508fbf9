/*
 * Shows per-question grading statistics in one mixed list, where each bean's getType value picks
 * the layout. Type 0 is a label, types 1 and 3 are fixed header rows for objective and subjective
 * questions, type 2 is an objective question row and type 4 a subjective row that also counts
 * half-right answers. Question rows show order, right and fault counts and the correct ratio.
 * Clicking a question row passes its question id, order, type and total score to the listener.
 * Label rows show the bean's title, and header rows keep the text from their layouts.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.N2PenQuestionModeBean;
import com.fenbetia.teamobile.model.N2PenQuestionModeQuestionBean;

import java.util.List;

public class N2PenCorrectShowQuesModeAdapter extends RecyclerView.Adapter {

    OnItemClickListener mOnItemClickListener;
    /**
     * Source for both item count and view types; appendDatas grows it in place.
     */
    List<N2PenQuestionModeBean> mN2PenQuestionModeBeens;


    public N2PenCorrectShowQuesModeAdapter(List<N2PenQuestionModeBean> n2PenQuestionModeBeens) {
        mN2PenQuestionModeBeens = n2PenQuestionModeBeens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type other than 0 to 4 leaves this null, and null is what gets returned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // label
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.n2pen_correct_show_quesmode_item_label, parent, false);
                holder = new N2CorrectQuesModeItemLabelViewHolder(view);
            }
            break;
            // title
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.n2pen_correct_show_quesmode_item_title, parent, false);
                holder = new N2CorrectQuesModeItemTitleViewHolder(view);
            }
            break;
            // question content
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.n2pen_correct_show_quesmode_item, parent, false);
                holder = new N2CorrectQuesModeItemViewHolder(view);
            }
            break;
            // subjective question title
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.n2pen_correct_show_subject_quesmode_item_title, parent, false);
                // Type 3 inflates the subjective header layout into the question-row holder class,
                // but onBindViewHolder writes nothing to it, so only the layout's own content
                // shows.
                holder = new N2CorrectQuesModeItemViewHolder(view);
            }
            break;
            // subjective question content
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.n2pen_correct_show_subject_quesmode_item, parent, false);
                // Only type 4 uses the holder that has a half-right field.
                holder = new N2CorrectQuesHalfModeItemViewHolder(view);
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final N2PenQuestionModeBean n2PenQuestionModeBean = mN2PenQuestionModeBeens.get(position);
        // Recomputed from the bean, the same value that chose the holder in onCreateViewHolder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                // The instanceof check skips binding if the holder is not the class created for
                // this type.
                if (holder instanceof N2CorrectQuesModeItemLabelViewHolder) {
                    N2CorrectQuesModeItemLabelViewHolder n2CorrectQuesModeItemLabelViewHolder = (N2CorrectQuesModeItemLabelViewHolder) holder;
                    n2CorrectQuesModeItemLabelViewHolder.tvQuesLabel.setText(n2PenQuestionModeBean.getTitle());
                }
            }
            break;
            // Title rows have nothing to bind.
            case 1:
                break;
            case 2: {
                if (holder instanceof N2CorrectQuesModeItemViewHolder) {
                    // Without a question bean the row is left unbound.
                    if (n2PenQuestionModeBean.getQuestionBean() != null) {
                        final N2PenQuestionModeQuestionBean questionBean = n2PenQuestionModeBean.getQuestionBean();
                        N2CorrectQuesModeItemViewHolder itemViewHolder = (N2CorrectQuesModeItemViewHolder) holder;
                        // Order and counts are passed straight to setText.
                        itemViewHolder.tvQuesOrder.setText(questionBean.getOder());
                        itemViewHolder.tvQuesRightNum.setText(questionBean.getRightNum());
                        itemViewHolder.tvQuesFaultNum.setText(questionBean.getFaultNum());
                        // %.1f needs a float or double and rounds to one decimal, and %% prints a
                        // literal percent sign, so 66.666 shows as "66.7%".
                        itemViewHolder.tvQuesRightRatio.setText(String.format("%.1f%%", questionBean.getCorrectRatio()));
                        // The listener is set again on every bind, so a recycled row reports the
                        // question it now shows.
                        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnItemClickListener != null) {
                                    // These are the same four values that the type 4 branch sends.
                                    mOnItemClickListener.onItemClick(questionBean.getQuestionId(), questionBean.getOder(), questionBean.getQuestionType(), questionBean.getTotalScore());
                                }
                            }
                        });
                    }
                }
            }
            break;
            case 3:
                break;
            case 4: {
                if (holder instanceof N2CorrectQuesHalfModeItemViewHolder) {
                    if (n2PenQuestionModeBean.getQuestionBean() != null) {
                        final N2PenQuestionModeQuestionBean questionBean = n2PenQuestionModeBean.getQuestionBean();
                        N2CorrectQuesHalfModeItemViewHolder itemViewHolder = (N2CorrectQuesHalfModeItemViewHolder) holder;
                        itemViewHolder.tvQuesOrder.setText(questionBean.getOder());
                        itemViewHolder.tvQuesRightNum.setText(questionBean.getRightNum());
                        // The half-right count is the only field type 4 adds to the type 2 row.
                        itemViewHolder.tvQuesHalfRightNum.setText(questionBean.getHalfRightNum());
                        itemViewHolder.tvQuesFaultNum.setText(questionBean.getFaultNum());
                        itemViewHolder.tvQuesRightRatio.setText(String.format("%.1f%%", questionBean.getCorrectRatio()));
                        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(questionBean.getQuestionId(), questionBean.getOder(), questionBean.getQuestionType(), questionBean.getTotalScore());
                                }
                            }
                        });
                    }
                }
            }
            break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used as-is, so beans must carry 0 to 4 to match onCreateViewHolder.
        return mN2PenQuestionModeBeens.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mN2PenQuestionModeBeens == null ? 0 : mN2PenQuestionModeBeens.size();
    }

    public void setDatas(List<N2PenQuestionModeBean> datas) {
        // A null list is ignored, leaving the current rows.
        if (datas == null) return;
        mN2PenQuestionModeBeens = datas;
        notifyDataSetChanged();
    }

    public void appendDatas(List<N2PenQuestionModeBean> n2PenQuestionModeBeens) {
        if (n2PenQuestionModeBeens == null) return;
        // Appends into the existing list, so one must already be held, and then every row is
        // redrawn.
        mN2PenQuestionModeBeens.addAll(n2PenQuestionModeBeens);
        notifyDataSetChanged();
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {

        /**
         * 点击事件
         *
         * @param questionId
         * @param questionOder
         * @param questionType
         * @param totalScore
         */
        public void onItemClick(String questionId, String questionOder, String questionType, float totalScore);

    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the objective header's views; they are looked up but never written, so the layout's
     * text shows unchanged.
     */
    class N2CorrectQuesModeItemTitleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llQuesTitle;
        public TextView tvQuesTitleOrder;
        public TextView tvQuesTitleRightNum;
        public TextView tvQuesTitleFaultNum;
        public TextView tvQuesTitleRightRatio;

        public N2CorrectQuesModeItemTitleViewHolder(View itemView) {
            super(itemView);
            llQuesTitle = (LinearLayout) itemView.findViewById(R.id.llQuesTitle);
            tvQuesTitleOrder = (TextView) itemView.findViewById(R.id.tvQuesTitleOrder);
            tvQuesTitleRightNum = (TextView) itemView.findViewById(R.id.tvQuesTitleRightNum);
            tvQuesTitleFaultNum = (TextView) itemView.findViewById(R.id.tvQuesTitleFaultNum);
            tvQuesTitleRightRatio = (TextView) itemView.findViewById(R.id.tvQuesTitleRightRatio);
        }
    }

    /**
     * Holds the order, counts and ratio views for type 2 rows, and is also reused for type 3
     * headers.
     */
    class N2CorrectQuesModeItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llQuestionContent;
        public TextView tvQuesOrder;
        public TextView tvQuesRightNum;
        public TextView tvQuesFaultNum;
        public TextView tvQuesRightRatio;

        public N2CorrectQuesModeItemViewHolder(View itemView) {
            super(itemView);
            llQuestionContent = (LinearLayout) itemView.findViewById(R.id.llQuestionContent);
            tvQuesOrder = (TextView) itemView.findViewById(R.id.tvQuesOrder);
            tvQuesRightNum = (TextView) itemView.findViewById(R.id.tvQuesRightNum);
            tvQuesFaultNum = (TextView) itemView.findViewById(R.id.tvQuesFaultNum);
            tvQuesRightRatio = (TextView) itemView.findViewById(R.id.tvQuesRightRatio);
        }
    }

    /**
     * Holds the one text view that shows the bean's title for type 0 rows.
     */
    class N2CorrectQuesModeItemLabelViewHolder extends RecyclerView.ViewHolder {
        public TextView tvQuesLabel;

        public N2CorrectQuesModeItemLabelViewHolder(View itemView) {
            super(itemView);
            tvQuesLabel = (TextView) itemView.findViewById(R.id.tvQuesLabel);
        }
    }

    /**
     * Same views as the type 2 holder plus tvQuesHalfRightNum, all looked up by the same ids.
     */
    class N2CorrectQuesHalfModeItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llQuestionContent;
        public TextView tvQuesOrder;
        public TextView tvQuesRightNum;
        public TextView tvQuesFaultNum;
        public TextView tvQuesRightRatio;
        public TextView tvQuesHalfRightNum;

        public N2CorrectQuesHalfModeItemViewHolder(View itemView) {
            super(itemView);
            llQuestionContent = (LinearLayout) itemView.findViewById(R.id.llQuestionContent);
            tvQuesOrder = (TextView) itemView.findViewById(R.id.tvQuesOrder);
            tvQuesRightNum = (TextView) itemView.findViewById(R.id.tvQuesRightNum);
            tvQuesFaultNum = (TextView) itemView.findViewById(R.id.tvQuesFaultNum);
            tvQuesRightRatio = (TextView) itemView.findViewById(R.id.tvQuesRightRatio);
            tvQuesHalfRightNum = (TextView) itemView.findViewById(R.id.tvQuesHalfRightNum);
        }
    }
}
