/*
 * Binds the help dialog's title and content TextViews from a view by id and clears them again on
 * unbind. The constructor fails if either id is missing or is not a TextView; unbind nulls both
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectHelpDialog_ViewBinding<T extends ExamCorrectHelpDialog> implements Unbinder {

    protected T target;

    @UiThread
    public ExamCorrectHelpDialog_ViewBinding(T target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTitle = null;
        target.mContent = null;
        this.target = null;
    }
}
