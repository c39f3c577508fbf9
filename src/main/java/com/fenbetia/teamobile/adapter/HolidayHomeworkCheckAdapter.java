/*
 * Shows one scan of submitted homework per list row and lets the checker grade it on two
 * three-level scales, paper and finish. onBindViewHolder loads the image with Glide and checks the
 * buttons that match the record's stored scores. It then tags each radio group with the row
 * position and attaches the shared listener. When the user picks a button, the listener maps its
 * id to a score, writes it into the record in the held list, and asks for that row to be rebound.
 * The list passed in is held by reference, so scores land in the caller's own records.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeworkAllPicSubmitRecord;

import java.util.List;

public class HolidayHomeworkCheckAdapter extends RecyclerView.Adapter<HolidayHomeworkCheckAdapter.Holder> {
    private List<HomeworkAllPicSubmitRecord> data;
    private Context context;

    public HolidayHomeworkCheckAdapter(Context context, List<HomeworkAllPicSubmitRecord> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_homework_check_item, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Positions beyond the list leave the row untouched, still showing whatever the recycled
        // holder last displayed.
        if (data != null && data.size() > position) {
            HomeworkAllPicSubmitRecord hapsr = data.get(position);
            String paperUrl = hapsr.getPaperUrl();

            Glide.with(context).load(paperUrl).fitCenter().into(holder.mPvPaper);
            // Listeners stay detached while the stored scores are shown on the buttons.
            holder.mRgPaperCorrect.setOnCheckedChangeListener(null);
            holder.mRgFinishCorrect.setOnCheckedChangeListener(null);
            // Without the detach above, a recycled holder's groups would still carry an older
            // row's tag, and these setChecked calls would write scores into that other record.
            // Score 3 checks good, 2 middle and 0 bad; any other value, such as 1 or -1, clears
            // all three buttons.
            int paperScore = hapsr.getPaperScore();
            if (3 == paperScore) {
                holder.mRbPaperGood.setChecked(true);
            } else if (2 == paperScore) {
                holder.mRbPaperMiddle.setChecked(true);
            } else if (0 == paperScore) {
                holder.mRbPaperBad.setChecked(true);
            } else {
                holder.mRbPaperGood.setChecked(false);
                holder.mRbPaperMiddle.setChecked(false);
                holder.mRbPaperBad.setChecked(false);
            }

            if (3 == hapsr.getFinishScore()) {
                holder.mRbFinishGood.setChecked(true);
            } else if (2 == hapsr.getFinishScore()) {
                holder.mRbFinishMiddle.setChecked(true);
            } else if (0 == hapsr.getFinishScore()) {
                holder.mRbFinishBad.setChecked(true);
            } else {
                holder.mRbFinishGood.setChecked(false);
                holder.mRbFinishMiddle.setChecked(false);
                holder.mRbFinishBad.setChecked(false);
            }

            // The tag is how the single shared listener learns which record a group belongs to; it
            // is boxed as an Integer here and unboxed in onCheckedChanged.
            holder.mRgPaperCorrect.setTag(R.id.holder_pos_id, position);
            holder.mRgPaperCorrect.setOnCheckedChangeListener(listener);
            holder.mRgFinishCorrect.setTag(R.id.holder_pos_id, position);
            holder.mRgFinishCorrect.setOnCheckedChangeListener(listener);
        }


    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.pv_paper)
        PhotoView mPvPaper;
        @BindView(R.id.rb_paper_good)
        RadioButton mRbPaperGood;
        @BindView(R.id.rb_paper_middle)
        RadioButton mRbPaperMiddle;
        @BindView(R.id.rb_paper_bad)
        RadioButton mRbPaperBad;
        @BindView(R.id.rg_paper_correct)
        RadioGroup mRgPaperCorrect;
        @BindView(R.id.rb_finish_good)
        RadioButton mRbFinishGood;
        @BindView(R.id.rb_finish_middle)
        RadioButton mRbFinishMiddle;
        @BindView(R.id.rb_finish_bad)
        RadioButton mRbFinishBad;
        @BindView(R.id.rg_finish_correct)
        RadioGroup mRgFinishCorrect;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by both groups of every row. The id of the checked button decides which score
     * changes, so paper buttons set only paperScore and finish buttons set only finishScore. An id
     * outside the six cases leaves the record as it was but still rebinds the row.
     */
    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            int pos = (int) radioGroup.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > pos) {
                HomeworkAllPicSubmitRecord hapsr = data.get(pos);
                switch (i) {
                    case R.id.rb_paper_good:
                        hapsr.setPaperScore(3);
                        break;
                    case R.id.rb_paper_middle:
                        hapsr.setPaperScore(2);
                        break;
                    case R.id.rb_paper_bad:
                        hapsr.setPaperScore(0);
                        break;
                    case R.id.rb_finish_good:
                        hapsr.setFinishScore(3);
                        break;
                    case R.id.rb_finish_middle:
                        hapsr.setFinishScore(2);
                        break;
                    case R.id.rb_finish_bad:
                        hapsr.setFinishScore(0);
                        break;
                }
                // Rebinding redraws the buttons from the record just written, going through the
                // detach-then-check path in onBindViewHolder.
                notifyItemChanged(pos);
            }
        }
    };
}
