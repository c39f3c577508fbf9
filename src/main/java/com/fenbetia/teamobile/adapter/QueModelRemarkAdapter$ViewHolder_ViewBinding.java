/*
 * Connects the four view fields of a QueModelRemarkAdapter row holder to the views inside an
 * inflated row, and later releases them. The constructor fills the fields from the source view.
 * unbind clears the fields and drops the holder reference, so it can run only once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class QueModelRemarkAdapter$ViewHolder_ViewBinding<T extends QueModelRemarkAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QueModelRemarkAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the row layout lacks that id or
        // the view there has a different type.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvStuNameNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_name_num, "field 'tvStuNameNum'", TextView.class);
        target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind ends up here, because the first call set target to null as its last
        // step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llTitle = null;
        target.tvStuNameNum = null;
        target.tvRemarkNum = null;
        target.tvRemark = null;

        this.target = null;
    }
}
