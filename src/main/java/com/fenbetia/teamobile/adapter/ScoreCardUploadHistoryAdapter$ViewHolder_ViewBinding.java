/*
 * Fills the nine row views of a ScoreCardUploadHistoryAdapter.ViewHolder from one inflated item
 * view and clears them later. The constructor resolves each id in the source view, checks its type
 * and writes the result straight into the holder's package-visible field. unbind sets the same
 * nine fields and its own target reference back to null.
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

public class ScoreCardUploadHistoryAdapter$ViewHolder_ViewBinding<T extends ScoreCardUploadHistoryAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ScoreCardUploadHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: if an id is missing from the layout, or its view is not a
        // TextView (a LinearLayout for the container), construction stops with an exception that
        // names the field.
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mPageCount = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'mPageCount'", TextView.class);
        target.mFinishCount = Utils.findRequiredViewAsType(source, R.id.finish_count, "field 'mFinishCount'", TextView.class);
        target.mOtherCount = Utils.findRequiredViewAsType(source, R.id.other_count, "field 'mOtherCount'", TextView.class);
        target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
        target.mCalibErrCount = Utils.findRequiredViewAsType(source, R.id.calib_err_count, "field 'mCalibErrCount'", TextView.class);
        target.mWaitDealWrongCount = Utils.findRequiredViewAsType(source, R.id.wait_deal_wrong_count, "field 'mWaitDealWrongCount'", TextView.class);
        target.mSuccessCount = Utils.findRequiredViewAsType(source, R.id.success_count, "field 'mSuccessCount'", TextView.class);
        target.mFinishDealContainer = Utils.findRequiredViewAsType(source, R.id.finish_deal_container, "field 'mFinishDealContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks the binding as already cleared, so a second unbind call throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDate = null;
        target.mPageCount = null;
        target.mFinishCount = null;
        target.mOtherCount = null;
        target.mDetail = null;
        target.mCalibErrCount = null;
        target.mWaitDealWrongCount = null;
        target.mSuccessCount = null;
        target.mFinishDealContainer = null;

        this.target = null;
    }
}
