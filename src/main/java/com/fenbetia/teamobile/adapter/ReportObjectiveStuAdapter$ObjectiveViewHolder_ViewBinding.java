/*
 * Links the four option row text views of the student breakdown to the holder's fields by resource
 * id, and clears them again. Unbind may only succeed once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ReportObjectiveStuAdapter$ObjectiveViewHolder_ViewBinding<T extends ReportObjectiveStuAdapter.ObjectiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportObjectiveStuAdapter$ObjectiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
    // or the view is not a TextView.
    target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mTvOption'", TextView.class);
    target.mTvIsAnswer = Utils.findRequiredViewAsType(source, R.id.tv_isAnswer, "field 'mTvIsAnswer'", TextView.class);
    target.mTvChoicePer = Utils.findRequiredViewAsType(source, R.id.tv_choice_per, "field 'mTvChoicePer'", TextView.class);
    target.mTvChoiceStu = Utils.findRequiredViewAsType(source, R.id.tv_choice_stu, "field 'mTvChoiceStu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOption = null;
    target.mTvIsAnswer = null;
    target.mTvChoicePer = null;
    target.mTvChoiceStu = null;

    this.target = null;
  }
}
