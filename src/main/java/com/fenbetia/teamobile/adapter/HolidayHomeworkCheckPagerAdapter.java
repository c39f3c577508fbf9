/*
 * Pages through submitted homework scans, one per page, each with two three-level grades and a
 * button that turns the image by 90 degrees. The constructor first replaces an unset score of -1
 * with 3 in every record, so each page opens with both grades on good. instantiateItem builds a
 * fresh view per page, shows the image and stored scores, and tags the radio groups with the page
 * position. It then attaches the shared listener, which writes each pick back into the record.
 * Callers read the graded records back through getData, which returns the same list.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeworkAllPicSubmitRecord;

import java.util.List;

public class HolidayHomeworkCheckPagerAdapter extends PagerAdapter {
    private List<HomeworkAllPicSubmitRecord> data;
    private Context context;


    public HolidayHomeworkCheckPagerAdapter(Context context, List<HomeworkAllPicSubmitRecord> data) {
        this.context = context;
        this.data = data;
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                HomeworkAllPicSubmitRecord record = data.get(i);
                // This edits the caller's records in place before any page is shown; for example,
                // a record with scores -1 and 2 ends with 3 and 2.
                if (-1 == record.getPaperScore()) {
                    record.setPaperScore(3);
                }
                if (-1 == record.getFinishScore()) {
                    record.setFinishScore(3);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, matching the null checks in instantiateItem and the
        // listener.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is enough to
        // match them.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = null;
        // An out-of-range position adds nothing to the container and returns null.
        if (data != null && data.size() > position) {
            HomeworkAllPicSubmitRecord hapsr = data.get(position);
            // Each page inflates a new view and Holder, so no button carries an older listener
            // while its checked state is set; the listener is attached only after the scores are
            // shown.
            view = LayoutInflater.from(context).inflate(R.layout.holiday_homework_check_item, null);
            final Holder holder = new Holder(view);
            String paperUrl = hapsr.getPaperUrl();

            Glide.with(context).load(paperUrl).fitCenter().into(holder.mPvPaper);
            int paperScore = hapsr.getPaperScore();
            // Same mapping as the list adapter: 3 is good, 2 middle and 0 bad, and any other value
            // clears the three buttons.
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

            int finishScore = hapsr.getFinishScore();
            if (3 == finishScore) {
                holder.mRbFinishGood.setChecked(true);
            } else if (2 == finishScore) {
                holder.mRbFinishMiddle.setChecked(true);
            } else if (0 == finishScore) {
                holder.mRbFinishBad.setChecked(true);
            } else {
                holder.mRbFinishGood.setChecked(false);
                holder.mRbFinishMiddle.setChecked(false);
                holder.mRbFinishBad.setChecked(false);
            }

            holder.mRgPaperCorrect.setTag(R.id.holder_pos_id, position);
            holder.mRgPaperCorrect.setOnCheckedChangeListener(listener);
            holder.mRgFinishCorrect.setTag(R.id.holder_pos_id, position);
            holder.mRgFinishCorrect.setOnCheckedChangeListener(listener);
            // Each tap adds 90 degrees to the image view. The angle is not stored in the record,
            // so a page that is destroyed and rebuilt starts unrotated again.
            holder.mIvRotate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.mPvPaper.setRotationBy(90.0f);
                }
            });

            container.addView(view);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, and it is removed from the
        // container as the page leaves.
        container.removeView((View) object);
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
        @BindView(R.id.iv_rotate)
        ImageView mIvRotate;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            int pos = (int) radioGroup.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > pos) {
                HomeworkAllPicSubmitRecord hapsr = data.get(pos);
                // Checking the id that has just become checked leaves the group as it is. The
                // switch then maps the button id to a score, and no rebind follows because the
                // page's buttons already show the pick.
                radioGroup.check(i);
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

            }
        }
    };

    /**
     * Returns the held list itself, carrying the defaults set in the constructor and every score
     * picked since.
     */
    public List<HomeworkAllPicSubmitRecord> getData() {
        return data;
    }
}
