/*
 * Binds the five TextView fields of a CorrectedResultAdapter.ViewHolder to views found by id
 * inside one row view, and clears them again on unbind. The constructor fills every field, and
 * unbind sets each one back to null and drops the target.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CorrectedResultAdapter$ViewHolder_ViewBinding<T extends CorrectedResultAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public CorrectedResultAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a row layout lacking the id, or holding a view of another
    // type, fails here with a message naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvCorrectState = Utils.findRequiredViewAsType(source, R.id.tv_correct_state, "field 'tvCorrectState'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvNumber = null;
    target.tvSubmitTime = null;
    target.tvRate = null;
    target.tvCorrectState = null;

    this.target = null;
  }
}
