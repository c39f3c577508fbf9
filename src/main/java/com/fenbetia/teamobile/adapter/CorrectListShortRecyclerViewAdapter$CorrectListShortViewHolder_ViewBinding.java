/*
 * Connects the row holder of CorrectListShortRecyclerViewAdapter to its layout. The constructor
 * looks up each view by id under the row's root view and stores it in the holder's field of the
 * same role, and unbind later sets every one of those fields back to null. ButterKnife.bind in the
 * holder's constructor creates this object, so all fields are filled before that constructor goes
 * on to use them.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CorrectListShortRecyclerViewAdapter$CorrectListShortViewHolder_ViewBinding<T extends CorrectListShortRecyclerViewAdapter.CorrectListShortViewHolder>
        implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each lookup uses Utils.findRequiredViewAsType, which throws with the quoted field
     * description in its message when the id is absent under source or the view is of another
     * class. The layout must therefore contain every id listed here.
     */
    @UiThread
    public CorrectListShortRecyclerViewAdapter$CorrectListShortViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mLlQuestionContainer = Utils.findRequiredViewAsType(source, R.id.ll_short_question_container, "field 'mLlQuestionContainer'", LinearLayout.class);
        target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
        target.mTvCleanPath = Utils.findRequiredViewAsType(source, R.id.tv_clean_path, "field 'mTvCleanPath'", TextView.class);
        target.mRcvAnswerList = Utils.findRequiredViewAsType(source, R.id.rcv_answer_list, "field 'mRcvAnswerList'", RecyclerView.class);
        target.mLlAllScore = Utils.findRequiredViewAsType(source, R.id.ll_all_score, "field 'mLlAllScore'", LinearLayout.class);
        // mTv0 to mTv9 are the digit keys; the holder later collects them in this order, so list
        // index equals digit.
        target.mTv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'mTv0'", TextView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
        target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
        target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
        target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv6'", TextView.class);
        target.mTv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'mTv7'", TextView.class);
        target.mTv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'mTv8'", TextView.class);
        target.mTv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'mTv9'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvCleanScore = Utils.findRequiredViewAsType(source, R.id.tv_clean_score, "field 'mTvCleanScore'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mTvGoodAnswer = Utils.findRequiredViewAsType(source, R.id.tv_good_answer, "field 'mTvGoodAnswer'", TextView.class);
        // The step-score block and its five step buttons are required even for rows that never use
        // steps, because every lookup here is required.
        target.mRlStepScore = Utils.findRequiredViewAsType(source, R.id.rl_step_score, "field 'mRlStepScore'", RelativeLayout.class);
        target.mLlStepScoreLine1 = Utils.findRequiredViewAsType(source, R.id.ll_step_score_line_1, "field 'mLlStepScoreLine1'", LinearLayout.class);
        target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'mTvStep1'", TextView.class);
        target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'mTvStep2'", TextView.class);
        target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'mTvStep3'", TextView.class);
        target.mTvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step_4, "field 'mTvStep4'", TextView.class);
        target.mLlStepScoreLine2 = Utils.findRequiredViewAsType(source, R.id.ll_step_score_line_2, "field 'mLlStepScoreLine2'", LinearLayout.class);
        target.mTvStep5 = Utils.findRequiredViewAsType(source, R.id.tv_step_5, "field 'mTvStep5'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlQuestionContainer = null;
        target.mTvStuName = null;
        target.mTvCleanPath = null;
        target.mRcvAnswerList = null;
        target.mLlAllScore = null;
        target.mTv0 = null;
        target.mTv1 = null;
        target.mTv2 = null;
        target.mTv3 = null;
        target.mTv4 = null;
        target.mTv5 = null;
        target.mTv6 = null;
        target.mTv7 = null;
        target.mTv8 = null;
        target.mTv9 = null;
        target.mTvScore = null;
        target.mTvCleanScore = null;
        target.mTvRemark = null;
        target.mTvGoodAnswer = null;
        target.mRlStepScore = null;
        target.mLlStepScoreLine1 = null;
        target.mTvStep1 = null;
        target.mTvStep2 = null;
        target.mTvStep3 = null;
        target.mTvStep4 = null;
        target.mLlStepScoreLine2 = null;
        target.mTvStep5 = null;

        // Clearing target last makes any later unbind hit the check above.
        this.target = null;
    }
}
