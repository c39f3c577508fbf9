/*
 * Looks up the five views of one question row by id, stores them in the holder's fields, and nulls
 * them again on unbind. Each lookup throws if the row layout lacks that id or the view has another
 * type, so the layout and these ids must stay in step.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ContionueCorrectQueAdapter$ViewHolder_ViewBinding<T extends ContionueCorrectQueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContionueCorrectQueAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mQueNo = Utils.findRequiredViewAsType(source, R.id.que_no, "field 'mQueNo'", TextView.class);
    target.mQueType = Utils.findRequiredViewAsType(source, R.id.que_type, "field 'mQueType'", TextView.class);
    target.mQueLeft = Utils.findRequiredViewAsType(source, R.id.que_left, "field 'mQueLeft'", TextView.class);
    target.mChecked = Utils.findRequiredViewAsType(source, R.id.checked, "field 'mChecked'", CheckedTextView.class);
    target.mCorrectCount = Utils.findRequiredViewAsType(source, R.id.correct_count, "field 'mCorrectCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQueNo = null;
    target.mQueType = null;
    target.mQueLeft = null;
    target.mChecked = null;
    target.mCorrectCount = null;

    this.target = null;
  }
}
