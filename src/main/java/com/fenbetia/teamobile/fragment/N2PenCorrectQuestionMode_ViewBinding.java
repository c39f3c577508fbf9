/*
 * Binds the five views of N2PenCorrectQuestionMode to its fields by id and clears them again on
 * unbind.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class N2PenCorrectQuestionMode_ViewBinding<T extends N2PenCorrectQuestionMode> implements Unbinder {
  protected T target;

  @UiThread
  public N2PenCorrectQuestionMode_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given type; ButterKnife
    // throws if the view is absent, naming the field in the message.
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tvHomeworkName, "field 'tvHomeworkName'", TextView.class);
    target.tvHighRatio = Utils.findRequiredViewAsType(source, R.id.tvHighRatio, "field 'tvHighRatio'", TextView.class);
    target.tvLowRatio = Utils.findRequiredViewAsType(source, R.id.tvLowRatio, "field 'tvLowRatio'", TextView.class);
    target.tvAverageRatio = Utils.findRequiredViewAsType(source, R.id.tvAverageRatio, "field 'tvAverageRatio'", TextView.class);
    target.recycviewContent = Utils.findRequiredViewAsType(source, R.id.recycviewContent, "field 'recycviewContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.tvHomeworkName = null;
    target.tvHighRatio = null;
    target.tvLowRatio = null;
    target.tvAverageRatio = null;
    target.recycviewContent = null;

    this.target = null;
  }
}
