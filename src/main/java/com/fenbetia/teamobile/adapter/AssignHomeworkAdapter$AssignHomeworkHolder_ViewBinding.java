/*
 * Binds the nine TextView fields of an AssignHomeworkHolder to views found by id inside the item's
 * root view, and clears them again on unbind. The constructor does every lookup at once, so the
 * holder's fields can be used as soon as binding returns. Unbind may run at most once per binding,
 * and after it all nine holder fields are null.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class AssignHomeworkAdapter$AssignHomeworkHolder_ViewBinding<T extends AssignHomeworkAdapter.AssignHomeworkHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AssignHomeworkAdapter$AssignHomeworkHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
        // from the layout or the view is not a TextView, so a layout mismatch fails at bind time
        // rather than at first use.
        target.mIdNameTxt = Utils.findRequiredViewAsType(source, R.id.id_name_txt, "field 'mIdNameTxt'", TextView.class);
        target.mIdSubjectName = Utils.findRequiredViewAsType(source, R.id.id_subject_name, "field 'mIdSubjectName'", TextView.class);
        target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'mTvGradeName'", TextView.class);
        target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
        target.mTvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'mTvPublisherName'", TextView.class);
        target.mIdCreatTime = Utils.findRequiredViewAsType(source, R.id.id_creat_time, "field 'mIdCreatTime'", TextView.class);
        target.mTvHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail, "field 'mTvHomeworkDetail'", TextView.class);
        target.mTvHomeworkAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_homework_analysis, "field 'mTvHomeworkAnalysis'", TextView.class);
        target.mTvAssignHomework = Utils.findRequiredViewAsType(source, R.id.tv_assign_homework, "field 'mTvAssignHomework'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIdNameTxt = null;
        target.mIdSubjectName = null;
        target.mTvGradeName = null;
        target.mTvVersionName = null;
        target.mTvPublisherName = null;
        target.mIdCreatTime = null;
        target.mTvHomeworkDetail = null;
        target.mTvHomeworkAnalysis = null;
        target.mTvAssignHomework = null;
        this.target = null;
    }
}
