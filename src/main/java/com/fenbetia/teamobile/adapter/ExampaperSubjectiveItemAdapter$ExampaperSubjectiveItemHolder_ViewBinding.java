/*
 * Binds the five views of a subjective-answer grid cell onto a holder's fields, then clears them
 * again. The constructor looks up each view by id inside the inflated cell and casts it to the
 * field's type. unbind nulls the same fields and drops the holder, so it can run only once per
 * binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExampaperSubjectiveItemAdapter$ExampaperSubjectiveItemHolder_ViewBinding<T extends ExampaperSubjectiveItemAdapter
        .ExampaperSubjectiveItemHolder> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    protected T target;

    @UiThread
    public ExampaperSubjectiveItemAdapter$ExampaperSubjectiveItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing from the cell layout or the
        // view has another type, so layout and field mismatches show up when the cell is bound.
        target.mIvExampaperSubjectiveAnswerItemAnswer = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_subjective_answer_item_answer, "field 'mIvExampaperSubjectiveAnswerItemAnswer'", ImageView.class);
        target.mIvExampaperSubjectiveAnswerItemDelete = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_subjective_answer_item_delete, "field 'mIvExampaperSubjectiveAnswerItemDelete'", ImageView.class);
        target.mIvExampaperToFront = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_to_front, "field 'mIvExampaperToFront'", ImageView.class);
        target.mIvExampaperToBehind = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_to_behind, "field 'mIvExampaperToBehind'", ImageView.class);
        target.mLlExampaperChangePosition = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_change_position, "field 'mLlExampaperChangePosition'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the holder from keeping the cell's views alive after unbinding.
        target.mIvExampaperSubjectiveAnswerItemAnswer = null;
        target.mIvExampaperSubjectiveAnswerItemDelete = null;
        target.mIvExampaperToFront = null;
        target.mIvExampaperToBehind = null;
        target.mLlExampaperChangePosition = null;

        this.target = null;
    }
}
