/*
 * Connects CorrectResultV2QueFragment's views to its layout and routes its clicks. The constructor
 * looks up each required view in source, stores it in the fragment's package-visible fields, and
 * gives the three header cells a click listener that forwards to onViewClicked. unbind reverses
 * all of this and may run only once.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CorrectResultV2QueFragment_ViewBinding<T extends CorrectResultV2QueFragment> implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields. It is null once unbind has run, which is
     * what the second-call check tests.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners from the same views.
     */
    private View indexClick;
    private View classRateClick;
    private View avgDiffClick;

    @UiThread
    public CorrectResultV2QueFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails if the id is missing from source; the description string names
        // the field and method for that error message.
        View indexClickView = Utils.findRequiredView(source, R.id.index, "field 'mIndex' and method 'onViewClicked'");
        target.mIndex = Utils.castView(indexClickView, R.id.index, "field 'mIndex'", LinearLayout.class);
        indexClick = indexClickView;
        // DebouncingOnClickListener drops clicks that follow one another too closely, then calls
        // doClick. doClick forwards the clicked view so onViewClicked can switch on its id.
        indexClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecLeft = Utils.findRequiredViewAsType(source, R.id.rec_left, "field 'mRecLeft'", RecyclerView.class);
        View classRateClickView = Utils.findRequiredView(source, R.id.class_rate, "field 'mClassRate' and method 'onViewClicked'");
        target.mClassRate = Utils.castView(classRateClickView, R.id.class_rate, "field 'mClassRate'", LinearLayout.class);
        classRateClick = classRateClickView;
        classRateClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View avgDiffClickView = Utils.findRequiredView(source, R.id.avg_diff, "field 'mAvgDiff' and method 'onViewClicked'");
        target.mAvgDiff = Utils.castView(avgDiffClickView, R.id.avg_diff, "field 'mAvgDiff'", LinearLayout.class);
        avgDiffClick = avgDiffClickView;
        avgDiffClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'mRecRight'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIndex = null;
        target.mRecLeft = null;
        target.mClassRate = null;
        target.mAvgDiff = null;
        target.mRecRight = null;

        indexClick.setOnClickListener(null);
        indexClick = null;
        classRateClick.setOnClickListener(null);
        classRateClick = null;
        avgDiffClick.setOnClickListener(null);
        avgDiffClick = null;

        this.target = null;
    }
}
