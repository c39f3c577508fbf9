/*
 * Binds the four views of a ReportCardMenuAdapter row into its ViewHolder and clears them again.
 * The constructor fills the holder's fields from the inflated row. unbind nulls the same fields
 * and can run only once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ReportCardMenuAdapter$ViewHolder_ViewBinding<T extends ReportCardMenuAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReportCardMenuAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the row
        // or has another view type, so a bound holder never holds a null field.
        target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
        target.mTvQuestionScore = Utils.findRequiredViewAsType(source, R.id.tv_question_score, "field 'mTvQuestionScore'", TextView.class);
        target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call lands here and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvQuestionContent = null;
        target.mTvQuestionScore = null;
        target.mTvQuestionType = null;
        target.mLlContent = null;

        this.target = null;
    }
}
