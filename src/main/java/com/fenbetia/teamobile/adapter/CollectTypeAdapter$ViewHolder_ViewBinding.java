/*
 * Finds the title bar and four text views of a remark-collection row by resource id and stores
 * them in the given holder. unbind() clears the same fields and drops the holder, so it can run
 * successfully only once.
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

public class CollectTypeAdapter$ViewHolder_ViewBinding<T extends CollectTypeAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind(), which the guard there uses to reject a repeat call.
   */
  protected T target;

  @UiThread
  public CollectTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view is not of the stated class.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.tvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'tvStuNum'", TextView.class);
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.tvStuName = null;
    target.tvStuNum = null;
    target.tvRemarkNum = null;
    target.tvRemark = null;

    this.target = null;
  }
}
