/*
 * Binds the views of a QuecontentFragment from its inflated layout and wires the study-detail
 * click to the fragment's onViewClicked. The constructor looks up each required view and throws
 * IllegalStateException if an id is missing or has the wrong type, then assigns the target's
 * fields. unbind reverses this by clearing those fields and detaching the listener, and it may run
 * only once per binding.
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

import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;

public class QuecontentFragment_ViewBinding<T extends QuecontentFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View studyDetailView;

    @UiThread
    public QuecontentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvAnswerSheet = Utils.findRequiredViewAsType(source, R.id.tv_answer_sheet, "field 'tvAnswerSheet'", RichTextView.class);
        target.tvXuanxiang = Utils.findRequiredViewAsType(source, R.id.tv_xuanxiang, "field 'tvXuanxiang'", RichTextView.class);
        target.tvDatika = Utils.findRequiredViewAsType(source, R.id.tv_datika, "field 'tvDatika'", TextView.class);
        target.tvQueTitle = Utils.findRequiredViewAsType(source, R.id.tv_que_title, "field 'tvQueTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvXuanzeCorrct = Utils.findRequiredViewAsType(source, R.id.tv_xuanze_corrct, "field 'tvXuanzeCorrct'", TextView.class);
        target.tvTongjiAnswer = Utils.findRequiredViewAsType(source, R.id.tv_tongji_answer, "field 'tvTongjiAnswer'", TextView.class);
        target.mRcvExplanation = Utils.findRequiredViewAsType(source, R.id.rcv_explanation, "field 'mRcvExplanation'", RecyclerView.class);
        View view;
        // The view is looked up once as a plain View and then cast, so the field and the click
        // listener share one instance; the error message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_study_detail, "field 'mTvStudyDetail' and method 'onViewClicked'");
        target.mTvStudyDetail = Utils.castView(view, R.id.tv_study_detail, "field 'mTvStudyDetail'", TextView.class);
        studyDetailView = view;
        // The debouncing listener swallows rapid repeated taps, so a double tap does not open the
        // study-detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAnswerSheet = null;
        target.tvXuanxiang = null;
        target.tvDatika = null;
        target.tvQueTitle = null;
        target.llTitle = null;
        target.tvXuanzeCorrct = null;
        target.tvTongjiAnswer = null;
        target.mRcvExplanation = null;
        target.mTvStudyDetail = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // holds the target through the anonymous listener.
        studyDetailView.setOnClickListener(null);
        studyDetailView = null;

        // Clearing target last makes any later unbind call fail at the guard above.
        this.target = null;
    }
}
