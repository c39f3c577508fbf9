/*
 * Connects the title and content text views of a report summary row to its view holder. The
 * constructor looks both views up by id. unbind() clears the two fields and then the holder
 * reference, so a second unbind call throws.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeworkReportCollectAdapter$CollectViewHolder_ViewBinding<T extends HomeworkReportCollectAdapter
        .CollectViewHolder>
        implements
        Unbinder {
    protected T target;

    @UiThread
    public HomeworkReportCollectAdapter$CollectViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView
                .class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Refuses a repeated unbind instead of clearing a holder that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvContent = null;
        this.target = null;
    }
}
