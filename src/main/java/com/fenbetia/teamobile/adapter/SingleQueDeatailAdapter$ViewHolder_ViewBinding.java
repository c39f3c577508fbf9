/*
 * Binds the four row views of SingleQueDeatailAdapter.ViewHolder by id from a row view and clears
 * them again on unbind. The constructor fills target's fields on the UI thread. unbind sets them
 * to null and can succeed only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SingleQueDeatailAdapter$ViewHolder_ViewBinding<T extends SingleQueDeatailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SingleQueDeatailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class; the quoted field name appears in that error.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.tvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'tvStuNum'", TextView.class);
    target.ivStuState = Utils.findRequiredViewAsType(source, R.id.iv_stu_state, "field 'ivStuState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.tvStuName = null;
    target.tvStuNum = null;
    target.ivStuState = null;

    this.target = null;
  }
}
