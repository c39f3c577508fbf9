/*
 * Looks up the four row views of ExamCorrectTaskQueAdapter.ViewHolder by layout id into the
 * holder's fields, and clears them on unbind. Each lookup throws, naming the field, when the id is
 * missing or the view has another class.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectTaskQueAdapter$ViewHolder_ViewBinding<T extends ExamCorrectTaskQueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamCorrectTaskQueAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mQueNo = Utils.findRequiredViewAsType(source, R.id.que_no, "field 'mQueNo'", TextView.class);
    target.mQueType = Utils.findRequiredViewAsType(source, R.id.que_type, "field 'mQueType'", TextView.class);
    target.mQueFullScore = Utils.findRequiredViewAsType(source, R.id.que_full_score, "field 'mQueFullScore'", TextView.class);
    target.mMyJob = Utils.findRequiredViewAsType(source, R.id.my_job, "field 'mMyJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQueNo = null;
    target.mQueType = null;
    target.mQueFullScore = null;
    target.mMyJob = null;

    this.target = null;
  }
}
