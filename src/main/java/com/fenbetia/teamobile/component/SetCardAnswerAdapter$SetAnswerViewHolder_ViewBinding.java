/*
 * Connects a SetAnswerViewHolder to views in its item layout. The constructor finds the title text
 * view and the sub-question list by id and stores them in the holder's fields. unbind clears those
 * fields and drops the held target, so a second unbind call throws.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SetCardAnswerAdapter$SetAnswerViewHolder_ViewBinding<T extends SetCardAnswerAdapter.SetAnswerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SetCardAnswerAdapter$SetAnswerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mMlvSubQuestion = Utils.findRequiredViewAsType(source, R.id.mlv_sub_question, "field 'mMlvSubQuestion'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mMlvSubQuestion = null;
    }
}
