/*
 * Fills the four row views of a ScannerAdapter.ViewHolder from an inflated item view and releases
 * them again. The constructor looks up each view by id and stores it in the matching holder field.
 * unbind nulls those fields and the stored target, so each binding can be cleared only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ScannerAdapter$ViewHolder_ViewBinding<T extends ScannerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ScannerAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so the row layout must contain all four ids with these view types.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mIp = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mIp'", TextView.class);
        target.mBand = Utils.findRequiredViewAsType(source, R.id.band, "field 'mBand'", TextView.class);
        target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", CheckedTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mName = null;
        target.mIp = null;
        target.mBand = null;
        target.mSelect = null;

        this.target = null;
    }
}
