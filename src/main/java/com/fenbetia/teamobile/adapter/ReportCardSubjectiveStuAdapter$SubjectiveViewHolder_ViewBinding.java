/*
 * Binds the two views of a SubjectiveViewHolder through ButterKnife and releases them again: the
 * constructor fills the holder's fields, and unbind clears them.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;

public class ReportCardSubjectiveStuAdapter$SubjectiveViewHolder_ViewBinding<T extends ReportCardSubjectiveStuAdapter.SubjectiveViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReportCardSubjectiveStuAdapter$SubjectiveViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
        target.mMgvAnswerList = Utils.findRequiredViewAsType(source, R.id.mgv_answer_list, "field 'mMgvAnswerList'", MyGridView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one clears the target; in the constructor,
        // findRequiredViewAsType likewise fails if either id is missing from the row layout.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvStuName = null;
        target.mMgvAnswerList = null;

        this.target = null;
    }
}
