/*
 * Binds the six views StudenTrendFragment reads (the chart, the placeholder text and four title
 * labels) by id into its fields, and fails at bind time if any id is missing or has the wrong
 * type. No view gets a listener, so unbind only nulls the fields and then target.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.github.mikephil.charting.charts.CombinedChart;

public class StudenTrendFragment_ViewBinding<T extends StudenTrendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudenTrendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.stuChart = Utils.findRequiredViewAsType(source, R.id.stu_chart, "field 'stuChart'", CombinedChart.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvClassSubject = Utils.findRequiredViewAsType(source, R.id.tv_class_subject, "field 'tvClassSubject'", TextView.class);
    target.tvShowstu = Utils.findRequiredViewAsType(source, R.id.tv_showstu, "field 'tvShowstu'", TextView.class);
    target.tvShowstarttime = Utils.findRequiredViewAsType(source, R.id.tv_showstarttime, "field 'tvShowstarttime'", TextView.class);
    target.tvShowendtime = Utils.findRequiredViewAsType(source, R.id.tv_showendtime, "field 'tvShowendtime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stuChart = null;
    target.tvContent = null;
    target.tvClassSubject = null;
    target.tvShowstu = null;
    target.tvShowstarttime = null;
    target.tvShowendtime = null;

    // Cleared last, so the null check at the top rejects a repeated unbind with an
    // IllegalStateException.
    this.target = null;
  }
}
