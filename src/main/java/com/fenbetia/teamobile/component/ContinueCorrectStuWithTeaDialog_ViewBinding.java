/*
 * Binds ContinueCorrectStuWithTeaDialog's list and both buttons to views in its inflated layout
 * and sends button clicks to onViewClicked. The dialog keeps the returned instance as its Unbinder
 * and calls unbind in onDestroyView.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ContinueCorrectStuWithTeaDialog_ViewBinding<T extends ContinueCorrectStuWithTeaDialog> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the click listeners.
     */
    private View mCancelView;
    private View mSureView;

    @UiThread
    public ContinueCorrectStuWithTeaDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws IllegalStateException naming teacherList if the layout has no teacher_list view
        // or if that view is not a RecyclerView.
        target.teacherList = Utils.findRequiredViewAsType(source, R.id.teacher_list, "field 'teacherList'", RecyclerView.class);
        View cancelView = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
        target.mCancel = Utils.castView(cancelView, R.id.cancel, "field 'mCancel'", TextView.class);
        mCancelView = cancelView;
        // The debouncing listener drops a click that comes before the previous one has been
        // handled, so a quick double tap on cancel or sure calls onViewClicked once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View sureView = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
        target.mSure = Utils.castView(sureView, R.id.sure, "field 'mSure'", TextView.class);
        mSureView = sureView;
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against calling unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the dialog's list and button fields are null until it binds again.
        target.teacherList = null;
        target.mCancel = null;
        target.mSure = null;

        // Detaching the listeners releases the anonymous classes that hold the dialog.
        mCancelView.setOnClickListener(null);
        mCancelView = null;
        mSureView.setOnClickListener(null);
        mSureView = null;

        this.target = null;
    }
}
