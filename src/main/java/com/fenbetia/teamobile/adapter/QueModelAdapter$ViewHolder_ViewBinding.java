/*
 * Binds and unbinds the seven view fields of a QueModelAdapter.ViewHolder. The constructor looks
 * up each view by resource id inside the row view and assigns it to the target's fields. unbind
 * nulls every field and then clears target. Because of that, a second unbind throws instead of
 * touching a stale holder.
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

public class QueModelAdapter$ViewHolder_ViewBinding<T extends QueModelAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QueModelAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source, and the quoted field name appears in
    // the error.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvQueNum = Utils.findRequiredViewAsType(source, R.id.tv_que_num, "field 'tvQueNum'", TextView.class);
    target.tvQueRightNum = Utils.findRequiredViewAsType(source, R.id.tv_que_right_num, "field 'tvQueRightNum'", TextView.class);
    target.tvQueErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_que_error_num, "field 'tvQueErrorNum'", TextView.class);
    target.tvQueNocomiitNum = Utils.findRequiredViewAsType(source, R.id.tv_que_nocomiit_num, "field 'tvQueNocomiitNum'", TextView.class);
    target.tvGoodAnswer = Utils.findRequiredViewAsType(source, R.id.tv_good_answer, "field 'tvGoodAnswer'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard makes unbinding a one-time
    // operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContent = null;
    target.tvQueNum = null;
    target.tvQueRightNum = null;
    target.tvQueErrorNum = null;
    target.tvQueNocomiitNum = null;
    target.tvGoodAnswer = null;
    target.tvRightRate = null;

    this.target = null;
  }
}
