/*
 * Binds the six views of a ClassMemberInfoAdapter.MembenInfoViewHolder. The constructor fetches
 * each view by id from the row view with a required-type lookup and assigns it to the matching
 * holder field. unbind nulls the same fields and drops the target, so the holder no longer refers
 * to the row's views.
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

public class ClassMemberInfoAdapter$MembenInfoViewHolder_ViewBinding<T extends ClassMemberInfoAdapter.MembenInfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassMemberInfoAdapter$MembenInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing, and the error message names the field.
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mTvStuCode = Utils.findRequiredViewAsType(source, R.id.tv_stu_code, "field 'mTvStuCode'", TextView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mTvStuParents = Utils.findRequiredViewAsType(source, R.id.tv_stu_parents, "field 'mTvStuParents'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvIndex = null;
    target.mTvStuCode = null;
    target.mTvStuName = null;
    target.mTvStuParents = null;
    target.mTvAction = null;
    target.mLlRoot = null;

    this.target = null;
  }
}
