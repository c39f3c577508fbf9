/*
 * Binds the four views of a ReportCardObjectiveStuAdapter option row into its holder and clears
 * them again. The constructor fills the fields from the inflated row, and unbind nulls them and
 * may run only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ReportCardObjectiveStuAdapter$ObjectiveViewHolder_ViewBinding<T extends ReportCardObjectiveStuAdapter.ObjectiveViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReportCardObjectiveStuAdapter$ObjectiveViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the
        // row or has another view type.
        target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mTvOption'", TextView.class);
        target.mTvIsAnswer = Utils.findRequiredViewAsType(source, R.id.tv_isAnswer, "field 'mTvIsAnswer'", TextView.class);
        target.mTvChoicePer = Utils.findRequiredViewAsType(source, R.id.tv_choice_per, "field 'mTvChoicePer'", TextView.class);
        target.mTvChoiceStu = Utils.findRequiredViewAsType(source, R.id.tv_choice_stu, "field 'mTvChoiceStu'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so calling it twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvOption = null;
        target.mTvIsAnswer = null;
        target.mTvChoicePer = null;
        target.mTvChoiceStu = null;

        this.target = null;
    }
}
