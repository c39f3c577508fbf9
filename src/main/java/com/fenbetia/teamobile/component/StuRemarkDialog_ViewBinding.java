/*
 * Wires the five views that StuRemarkDialog marks with BindView by finding each under the inflated
 * source view by id and casting it to the field's type. unbind sets those fields back to null and
 * works only once.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class StuRemarkDialog_ViewBinding<T extends StuRemarkDialog> implements Unbinder {
  protected T target;

  @UiThread
  public StuRemarkDialog_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail, and the quoted field name is used in
    // the error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosRemarkDesc = Utils.findRequiredViewAsType(source, R.id.tv_pos_remark_desc, "field 'mTvPosRemarkDesc'", TextView.class);
    target.mRcvPosRemark = Utils.findRequiredViewAsType(source, R.id.rcv_pos_remark, "field 'mRcvPosRemark'", RecyclerView.class);
    target.mTvNegRemarkDesc = Utils.findRequiredViewAsType(source, R.id.tv_neg_remark_desc, "field 'mTvNegRemarkDesc'", TextView.class);
    target.mRcvNegRemark = Utils.findRequiredViewAsType(source, R.id.rcv_neg_remark, "field 'mRcvNegRemark'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target has been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvPosRemarkDesc = null;
    target.mRcvPosRemark = null;
    target.mTvNegRemarkDesc = null;
    target.mRcvNegRemark = null;

    this.target = null;
  }
}
