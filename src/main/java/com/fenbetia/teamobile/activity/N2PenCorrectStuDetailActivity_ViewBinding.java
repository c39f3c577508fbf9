/*
 * Connects the four view fields of N2PenCorrectStuDetailActivity to views looked up by id in a
 * source view. unbind sets those fields and its own target to null, and it can succeed only once
 * per binding.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class N2PenCorrectStuDetailActivity_ViewBinding<T extends N2PenCorrectStuDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public N2PenCorrectStuDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source; the quoted text names the field in the
    // library's error when a view is missing.
    target.rlN2PenStuDetailSummarize = Utils.findRequiredViewAsType(source, R.id.rlN2PenStuDetailSummarize, "field 'rlN2PenStuDetailSummarize'", RelativeLayout.class);
    target.tvN2PenStuDetailSummarize = Utils.findRequiredViewAsType(source, R.id.tvN2PenStuDetailSummarize, "field 'tvN2PenStuDetailSummarize'", TextView.class);
    target.tvN2PenStuDetailScore = Utils.findRequiredViewAsType(source, R.id.tvN2PenStuDetailScore, "field 'tvN2PenStuDetailScore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlN2PenStuDetailSummarize = null;
    target.tvN2PenStuDetailSummarize = null;
    target.tvN2PenStuDetailScore = null;
    target.recyclerView = null;

    this.target = null;
  }
}
