/*
 * Lists the detail entries of one training paper and turns taps on an entry into events on the
 * shared RxBus. The constructor captures paper-level values that every row shares: id, name,
 * correct-rate bounds and status. onBindViewHolder fills each row's question counts, rate range
 * and update time, and stores the row position as a tag on the clickable views. The single
 * clickListener reads that tag back, picks an event code from the tapped view's id, and posts an
 * IncreaseTrainingEvent. The event carries either the paper URL and name, the paper id, or the
 * entry's detail id. When status is 1, the row itself is not clickable and its buttons are
 * disabled.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.IncreaseTrainingEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.IncreaseTrainingPaperDetail;
import com.fenbetia.teamobile.utils.SpannableStringUtils;

import java.util.List;

public class IncreaseTrainingPaperDetailAdapter extends RecyclerView.Adapter<IncreaseTrainingPaperDetailAdapter.ViewHolder> {
    private List<IncreaseTrainingPaperDetail> data;
    private int type;
    private Context context;
    private String paperId;
    /**
     * These are the lower and upper correct-rate bounds, printed with a percent sign appended. For
     * example, min 60.5 and max 90 show as "60.5%~90.0%".
     */
    private float min;
    private float max;
    private int count;
    /**
     * This is a paper-wide status; the value 1 disables every row's actions in onBindViewHolder.
     */
    private int status;
    private String paperName;

    public IncreaseTrainingPaperDetailAdapter(Context context, List<IncreaseTrainingPaperDetail> data, int type, String paperId, float min, float max, int count, int status,String paperName) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.paperId = paperId;
        this.min = min;
        this.max = max;
        this.count = count;
        this.status = status;
        this.paperName = paperName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.increase_training_paper_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This guards against a null list or an out-of-range position. In that case the recycled
        // row keeps its previous content and listeners.
        if (data != null && data.size() > position) {
            IncreaseTrainingPaperDetail detail = data.get(position);
            holder.mType.setText(detail.getPaperName());
            int questionNum = detail.getQuestionNum();
            // Each label is a styled string built from a fixed prefix and a formatted value
            // through SpannableStringUtils.
            SpannableStringBuilder question = SpannableStringUtils.getBuilder("原题：")
                    .append(String.format("%d题", questionNum)).setForegroundColor(0xff333333).create();
            holder.mOrgQuestion.setText(question);
            int similarQuesNum = detail.getSimilarQuesNum();
            SpannableStringBuilder simQuestion = SpannableStringUtils.getBuilder("相似题：")
                    .append(String.format("%d题", similarQuesNum)).setForegroundColor(0xff333333).create();
            holder.mSimQuestion.setText(simQuestion);
            SpannableStringBuilder allQuestion = SpannableStringUtils.getBuilder("总题量：")
                    .append(String.format("%d题", questionNum + similarQuesNum)).setForegroundColor(0xff333333).create();
            holder.mAllQuestion.setText(allQuestion);
            SpannableStringBuilder rate = SpannableStringUtils.getBuilder("正确率：")
                    .append(String.format("%.1f%%~%.1f%%", min, max)).setForegroundColor(0xff333333).create();
            holder.mRightRate.setText(rate);
            // The update time is appended exactly as the model returns it, with no date
            // formatting.
            String lastUpdateTime = detail.getLastUpdateTime();
            SpannableStringBuilder time = SpannableStringUtils.getBuilder("更新时间：")
                    .append(lastUpdateTime).setForegroundColor(0xff333333).create();
            holder.mChangeTime.setText(time);
            // The spacer and consumer button are hidden, and the button's listener removed, on
            // every bind. This stops a recycled row from carrying them over from earlier state.
            holder.mSpace2.setVisibility(View.GONE);
            holder.mConsumer.setVisibility(View.GONE);
            holder.mConsumer.setOnClickListener(null);
            // The position is stored under holder_pos_id so the shared clickListener can find the
            // entry. It is rewritten on every bind because holders move between positions.
            holder.mDownloadWord.setTag(R.id.holder_pos_id, position);
            holder.mDownloadWord.setOnClickListener(clickListener);
            holder.mCollectDetail.setTag(R.id.holder_pos_id, position);
            holder.mCollectDetail.setOnClickListener(clickListener);
            // With status 1 the buttons keep clickListener but are disabled, and the row's own
            // listener is removed so tapping the row does nothing.
            if (status == 1) {
                holder.mDownloadWord.setEnabled(false);
                holder.mCollectDetail.setEnabled(false);
                holder.mConsumer.setEnabled(false);
                holder.itemView.setOnClickListener(null);
            } else {
                // Only this branch gives the whole row a tag and the listener; row taps reach the
                // listener's default case.
                holder.itemView.setTag(R.id.holder_pos_id, position);
                holder.itemView.setOnClickListener(clickListener);
                holder.mDownloadWord.setEnabled(true);
                holder.mCollectDetail.setEnabled(true);
                holder.mConsumer.setEnabled(true);
            }
        }
    }

    /**
     * One listener instance serves the row view and both buttons of every row. It is a field
     * initializer, so it exists before the first bind.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxing the tag relies on it having been set. Every view given this listener in
            // onBindViewHolder has its tag set just before.
            int pos = (int) v.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > pos) {
                IncreaseTrainingPaperDetail detail = data.get(pos);
                IncreaseTrainingEvent event;
                // download_word sends code 1 with the entry's paper URL and the adapter's paper
                // name, and collect_detail sends code 2 with the paper id. Any other id sends code
                // 4 with the entry's detail id; here that can only be the row view.
                switch (v.getId()) {
                    case R.id.download_word:
                        event = new IncreaseTrainingEvent(1);
                        event.setPaperUrl(detail.getPaperUrl());
                        event.setPaperName(paperName);
                        break;
                    case R.id.collect_detail:
                        event = new IncreaseTrainingEvent(2);
                        event.setPaperId(paperId);
                        break;
                    default:
                        event = new IncreaseTrainingEvent(4);
                        event.setPaperDetailId(detail.getPaperDetailId());
                }
                // The event goes to the process-wide RxBus instance, and subscribers elsewhere act
                // on it; this adapter does no further work for the click.
                RxBus.getInstance().post(event);
            }
        }
    };

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return data == null ? 0 : data.size();
    }

    /**
     * The fields are package-visible so the binding class in this package can assign them during
     * ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.all_question)
        TextView mAllQuestion;
        @BindView(R.id.org_question)
        TextView mOrgQuestion;
        @BindView(R.id.sim_question)
        TextView mSimQuestion;
        @BindView(R.id.right_rate)
        TextView mRightRate;
        @BindView(R.id.change_time)
        TextView mChangeTime;
        @BindView(R.id.download_word)
        Button mDownloadWord;
        @BindView(R.id.collect_detail)
        Button mCollectDetail;
        @BindView(R.id.del)
        Button mDel;
        @BindView(R.id.consumer)
        Button mConsumer;
        @BindView(R.id.space_2)
        Space mSpace2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
