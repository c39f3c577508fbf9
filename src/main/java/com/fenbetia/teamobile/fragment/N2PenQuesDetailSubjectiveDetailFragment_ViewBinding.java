/*
 * Looks up the fragment's views in an inflated layout and stores them in the target's fields.
 * Three TextViews also get a click listener that forwards to the target's onClick. unbind reverses
 * all of this. The constructor runs on the UI thread against the layout's root view. After the
 * first unbind, target is null, so a second unbind throws IllegalStateException. The three private
 * View fields keep the clickable views so unbind can detach their listeners.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class N2PenQuesDetailSubjectiveDetailFragment_ViewBinding<T extends N2PenQuesDetailSubjectiveDetailFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Keeps the tvN2PenQuesSubjectRightStu view so unbind can remove its listener; the next two
     * fields do the same for the half-right and fault TextViews.
     */
    private View view2131297809;

    private View view2131297807;

    private View view2131297806;

    @UiThread
    public N2PenQuesDetailSubjectiveDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or of another type, so the layout must
        // contain every id bound here.
        target.mTvN2PenQuesSubjectStuName = Utils.findRequiredViewAsType(source, R.id.tvN2PenQuesSubjectStuName, "field 'mTvN2PenQuesSubjectStuName'", TextView.class);
        target.mTvN2PenQuesSubjectResult = Utils.findRequiredViewAsType(source, R.id.tvN2PenQuesSubjectResult, "field 'mTvN2PenQuesSubjectResult'", TextView.class);
        target.mLlN2PenQuesSubjectTitle = Utils.findRequiredViewAsType(source, R.id.llN2PenQuesSubjectTitle, "field 'mLlN2PenQuesSubjectTitle'", LinearLayout.class);
        target.mViewSpliteLine1 = Utils.findRequiredView(source, R.id.viewSpliteLine1, "field 'mViewSpliteLine1'");
        // Fetched as a plain View first because the same view is both cast into the field and kept
        // for its listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tvN2PenQuesSubjectRightStu, "field 'mTvN2PenQuesSubjectRightStu' and method 'onClick'");
        target.mTvN2PenQuesSubjectRightStu = Utils.castView(view, R.id.tvN2PenQuesSubjectRightStu, "field 'mTvN2PenQuesSubjectRightStu'", TextView.class);
        view2131297809 = view;
        // The debouncing listener ignores rapid repeat clicks. All three TextViews call the same
        // target.onClick, so onClick must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvN2PenQuesSubjectHalfRightStu, "field 'mTvN2PenQuesSubjectHalfRightStu' and method 'onClick'");
        target.mTvN2PenQuesSubjectHalfRightStu = Utils.castView(view, R.id.tvN2PenQuesSubjectHalfRightStu, "field 'mTvN2PenQuesSubjectHalfRightStu'", TextView.class);
        view2131297807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvN2PenQuesSubjectFaultStu, "field 'mTvN2PenQuesSubjectFaultStu' and method 'onClick'");
        target.mTvN2PenQuesSubjectFaultStu = Utils.castView(view, R.id.tvN2PenQuesSubjectFaultStu, "field 'mTvN2PenQuesSubjectFaultStu'", TextView.class);
        view2131297806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlN2PenQuesSubjectFilter = Utils.findRequiredViewAsType(source, R.id.llN2PenQuesSubjectFilter, "field 'mLlN2PenQuesSubjectFilter'", LinearLayout.class);
        target.mViewSpliteLine2 = Utils.findRequiredView(source, R.id.viewSpliteLine2, "field 'mViewSpliteLine2'");
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvN2PenQuesSubjectStuName = null;
        target.mTvN2PenQuesSubjectResult = null;
        target.mLlN2PenQuesSubjectTitle = null;
        target.mViewSpliteLine1 = null;
        target.mTvN2PenQuesSubjectRightStu = null;
        target.mTvN2PenQuesSubjectHalfRightStu = null;
        target.mTvN2PenQuesSubjectFaultStu = null;
        target.mLlN2PenQuesSubjectFilter = null;
        target.mViewSpliteLine2 = null;
        target.mRecyclerview = null;

        // Clearing each listener drops the anonymous listener, which captures the target, before
        // the stored view reference is released.
        view2131297809.setOnClickListener(null);
        view2131297809 = null;
        view2131297807.setOnClickListener(null);
        view2131297807 = null;
        view2131297806.setOnClickListener(null);
        view2131297806 = null;

        this.target = null;
    }
}
