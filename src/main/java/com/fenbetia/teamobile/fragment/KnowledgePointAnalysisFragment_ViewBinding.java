/*
 * Wires a KnowledgePointAnalysisFragment's view fields to views found by id in a layout, then
 * clears them again. The constructor looks up each required view under source and casts it to the
 * field's type. It also attaches a debounced click listener on the material selector that forwards
 * to the fragment's onViewClicked. Unbind runs once afterwards: it nulls the fields, detaches that
 * listener and drops the target.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.AllSearchInfoView;

public class KnowledgePointAnalysisFragment_ViewBinding<T extends KnowledgePointAnalysisFragment> implements Unbinder {
    protected T target;

    /**
     * Separate reference that lets unbind still reach the selector and detach its listener after
     * the fragment's field is nulled.
     */
    private View tvSelectMatrialView;

    @UiThread
    public KnowledgePointAnalysisFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mTvSubjectGrade = Utils.findRequiredViewAsType(source, R.id.tv_subject_grade, "field 'mTvSubjectGrade'", TextView.class);
        // The view is fetched once as a plain View so it can both fill the field and take the
        // listener.
        View tvSelectMatrial = Utils.findRequiredView(source, R.id.tv_select_matrial, "field 'mTvSelectMatrial' and method 'onViewClicked'");
        target.mTvSelectMatrial = Utils.castView(tvSelectMatrial, R.id.tv_select_matrial, "field 'mTvSelectMatrial'", TextView.class);
        tvSelectMatrialView = tvSelectMatrial;
        // Butter Knife's debouncing listener drops rapid repeat taps, so a burst reaches
        // onViewClicked once.
        tvSelectMatrial.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvSelecterMsg = Utils.findRequiredViewAsType(source, R.id.tv_selecter_msg, "field 'mTvSelecterMsg'", TextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mSearchInfo = Utils.findRequiredViewAsType(source, R.id.search_info, "field 'mSearchInfo'", AllSearchInfoView.class);
        target.mDlDrawer = Utils.findRequiredViewAsType(source, R.id.dl_drawer, "field 'mDlDrawer'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and fails here instead of touching views that are
        // already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mView = null;
        target.mTvSubjectGrade = null;
        target.mTvSelectMatrial = null;
        target.mTvSelecterMsg = null;
        target.mFlContent = null;
        target.mSearchInfo = null;
        target.mDlDrawer = null;

        tvSelectMatrialView.setOnClickListener(null);
        tvSelectMatrialView = null;

        // Clearing target last is what makes a repeated call hit the check above.
        this.target = null;
    }
}
