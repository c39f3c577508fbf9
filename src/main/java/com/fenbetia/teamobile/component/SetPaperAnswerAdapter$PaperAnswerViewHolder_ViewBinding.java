/*
 * Connects a PaperAnswerViewHolder to its item layout. The constructor finds the index text view
 * and the options grid by id and assigns them to the holder. unbind nulls those fields and drops
 * the target, so any later unbind throws.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SetPaperAnswerAdapter$PaperAnswerViewHolder_ViewBinding<T extends SetPaperAnswerAdapter.PaperAnswerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SetPaperAnswerAdapter$PaperAnswerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
        target.mMgvOptions = Utils.findRequiredViewAsType(source, R.id.mgv_options, "field 'mMgvOptions'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIndex = null;
        target.mMgvOptions = null;
    }
}
