/*
 * Connects a view holder's seven TextView fields to the views of one row: the constructor finds
 * each view by id in source and stores it in target, and unbind sets those fields and the stored
 * target back to null, succeeding only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamScoreListAdapter$ExamScoreItemViewHolder_ViewBinding<T extends ExamScoreListAdapter.ExamScoreItemViewHolder>
        implements Unbinder {
    /**
     * Holder being filled; null once unbind has run.
     */
    protected T target;

    @UiThread
    public ExamScoreListAdapter$ExamScoreItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if source lacks the id or the view is
        // not a TextView.
        target.mTvExamScoreDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_date,
                "field 'mTvExamScoreDate'", TextView.class);
        target.mTvExamScoreName = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_name,
                "field 'mTvExamScoreName'", TextView.class);
        target.mTvExamScoreScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_score,
                "field 'mTvExamScoreScore'", TextView.class);
        target.mTvExamScoreMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_max_score,
                "field 'mTvExamScoreMaxScore'", TextView.class);
        target.mTvExamScoreAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_avg_score,
                "field 'mTvExamScoreAvgScore'", TextView.class);
        target.mTvExamScoreMinScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_min_score,
                "field 'mTvExamScoreMinScore'", TextView.class);
        target.mTvExamScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_exam_score_desc,
                "field 'mTvExamScoreDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is cleared so the holder no longer refers to the row's
        // views.
        target.mTvExamScoreDate = null;
        target.mTvExamScoreName = null;
        target.mTvExamScoreScore = null;
        target.mTvExamScoreMaxScore = null;
        target.mTvExamScoreAvgScore = null;
        target.mTvExamScoreMinScore = null;
        target.mTvExamScoreDesc = null;

        // Clearing target is what makes any later unbind call throw.
        this.target = null;
    }
}
