/*
 * Binds the load-more footer's container, progress bar and message text of a LoadMoreViewHolder by
 * id, and releases them on unbind. The constructor must succeed before any field is read, and
 * unbind may be called only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class AssignHomeworkAdapter$LoadMoreViewHolder_ViewBinding<T extends AssignHomeworkAdapter.LoadMoreViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AssignHomeworkAdapter$LoadMoreViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw with the quoted field
        // name.
        target.loadMoreContent = Utils.findRequiredViewAsType(source, R.id.ll_load_more_content, "field 'loadMoreContent'", LinearLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.tvLoadMoreMsg = Utils.findRequiredViewAsType(source, R.id.tv_load_more_msg, "field 'tvLoadMoreMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadMoreContent = null;
        target.pbLoading = null;
        target.tvLoadMoreMsg = null;
        // Clearing target makes any later unbind call throw.
        this.target = null;
    }
}
