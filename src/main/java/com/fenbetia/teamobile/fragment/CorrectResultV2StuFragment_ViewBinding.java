/*
 * Binds CorrectResultV2StuFragment's two sort headers and its student list to the layout. The
 * constructor finds each required view in source, stores it in the fragment's fields, and attaches
 * to both headers a click listener that forwards to onViewClicked. unbind clears those fields and
 * listeners, and throws if it is run twice.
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

public class CorrectResultV2StuFragment_ViewBinding<T extends CorrectResultV2StuFragment> implements Unbinder {
    protected T target;

    /**
     * Header views kept so unbind can remove their click listeners.
     */
    private View sortStuNumClick;
    private View sortRightRateClick;

    @UiThread
    public CorrectResultV2StuFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View sortStuNumClickView = Utils.findRequiredView(source, R.id.sort_stu_num,
                "field 'mSortStuNum' and method 'onViewClicked'");
        target.mSortStuNum = Utils.castView(sortStuNumClickView, R.id.sort_stu_num, "field 'mSortStuNum'", LinearLayout
                .class);
        sortStuNumClick = sortStuNumClickView;
        sortStuNumClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View sortRightRateClickView = Utils.findRequiredView(source, R.id.sort_right_rate,
                "field 'mSortRightRate' and method 'onViewClicked'");
        target.mSortRightRate = Utils.castView(sortRightRateClickView, R.id.sort_right_rate, "field 'mSortRightRate'",
                LinearLayout.class);
        sortRightRateClick = sortRightRateClickView;
        // As with the number header, the listener drops closely spaced clicks and then forwards
        // the view. onViewClicked uses the view's id to pick the right-rate sort.
        sortRightRateClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRcvStuList = Utils.findRequiredViewAsType(source, R.id.rcv_stu_list, "field 'mRcvStuList'",
                RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's view fields are nulled first; target is released last, and that null is
        // what marks this binding as cleared.
        target.mSortStuNum = null;
        target.mSortRightRate = null;
        target.mRcvStuList = null;

        sortStuNumClick.setOnClickListener(null);
        sortStuNumClick = null;
        sortRightRateClick.setOnClickListener(null);
        sortRightRateClick = null;

        this.target = null;
    }
}
