/*
 * Binds the views of an N2PenQuesDetailObjectiveDetailFragment from a source view. The constructor
 * looks up each required view by id and stores it in the target's fields. It also attaches
 * debounced click listeners to the two student filter text views, and both listeners forward to
 * target.onClick. unbind reverses this by nulling the target's fields and detaching those
 * listeners; it may run once per binding, since a second call throws IllegalStateException.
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

public class N2PenQuesDetailObjectiveDetailFragment_ViewBinding<T extends N2PenQuesDetailObjectiveDetailFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled here; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Kept apart from the target's field so unbind can still remove this view's click listener
     * after the target fields are cleared.
     */
    private View mRightStuView;
    private View mFaultStuView;

    @UiThread
    public N2PenQuesDetailObjectiveDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mTvN2PenQuesObjectStuName = Utils.findRequiredViewAsType(source, R.id.tvN2PenQuesObjectStuName, "field 'mTvN2PenQuesObjectStuName'", TextView.class);
        target.mTvN2PenQuesObjectResult = Utils.findRequiredViewAsType(source, R.id.tvN2PenQuesObjectResult, "field 'mTvN2PenQuesObjectResult'", TextView.class);
        target.mLlN2PenQuesObjectTitle = Utils.findRequiredViewAsType(source, R.id.llN2PenQuesObjectTitle, "field 'mLlN2PenQuesObjectTitle'", LinearLayout.class);
        target.mViewSpliteLine1 = Utils.findRequiredView(source, R.id.viewSpliteLine1, "field 'mViewSpliteLine1'");
        View view;
        // Found as a plain View first so the same reference feeds the typed field, the listener
        // and mRightStuView; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.tvN2PenQuesObjectRightStu, "field 'mTvN2PenQuesObjectRightStu' and method 'onClick'");
        target.mTvN2PenQuesObjectRightStu = Utils.castView(view, R.id.tvN2PenQuesObjectRightStu, "field 'mTvN2PenQuesObjectRightStu'", TextView.class);
        mRightStuView = view;
        // The debouncing listener ignores rapid repeated clicks; target.onClick gets the clicked
        // view and can tell the two filters apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onClick(v);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.tvN2PenQuesObjectFaultStu, "field 'mTvN2PenQuesObjectFaultStu' and method 'onClick'");
        target.mTvN2PenQuesObjectFaultStu = Utils.castView(view, R.id.tvN2PenQuesObjectFaultStu, "field 'mTvN2PenQuesObjectFaultStu'", TextView.class);
        mFaultStuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onClick(v);
                                    }
                                }
        );

        target.mLlN2PenQuesObjectFilter = Utils.findRequiredViewAsType(source, R.id.llN2PenQuesObjectFilter, "field 'mLlN2PenQuesObjectFilter'", LinearLayout.class);
        target.mViewSpliteLine2 = Utils.findRequiredView(source, R.id.viewSpliteLine2, "field 'mViewSpliteLine2'");
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and stops here, before the listener views are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvN2PenQuesObjectStuName = null;
        target.mTvN2PenQuesObjectResult = null;
        target.mLlN2PenQuesObjectTitle = null;
        target.mViewSpliteLine1 = null;
        target.mTvN2PenQuesObjectRightStu = null;
        target.mTvN2PenQuesObjectFaultStu = null;
        target.mLlN2PenQuesObjectFilter = null;
        target.mViewSpliteLine2 = null;
        target.mRecyclerview = null;

        // Removing the listeners drops the anonymous classes' captured reference to the target, so
        // these views no longer hold the fragment.
        mRightStuView.setOnClickListener(null);
        mRightStuView = null;
        mFaultStuView.setOnClickListener(null);
        mFaultStuView = null;

        // Marks the binding as released; any later unbind throws at the check above.
        this.target = null;
    }
}
