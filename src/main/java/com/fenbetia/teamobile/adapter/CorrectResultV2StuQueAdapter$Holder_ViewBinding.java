/*
 * Connects the question-row holder of CorrectResultV2StuQueAdapter to its layout views and later
 * releases them. The constructor finds six views by id and assigns them to the holder. unbind
 * nulls those fields and the target, and throws if called again.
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

public class CorrectResultV2StuQueAdapter$Holder_ViewBinding<T extends CorrectResultV2StuQueAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectResultV2StuQueAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description when the id is missing or the
    // view type differs, so the row layout must define all six ids.
    target.mQueNum = Utils.findRequiredViewAsType(source, R.id.que_num, "field 'mQueNum'", TextView.class);
    target.mQueType = Utils.findRequiredViewAsType(source, R.id.que_type, "field 'mQueType'", TextView.class);
    target.mTotalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'mTotalScore'", TextView.class);
    target.mClassAvg = Utils.findRequiredViewAsType(source, R.id.class_avg, "field 'mClassAvg'", TextView.class);
    target.mMyScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'mMyScore'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
	@CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a repeat call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQueNum = null;
    target.mQueType = null;
    target.mTotalScore = null;
    target.mClassAvg = null;
    target.mMyScore = null;
    target.mRoot = null;

    // Clearing the target frees the holder and arms the guard above.
    this.target = null;
  }
}
