/*
 * Finds the five views a ClassTrendFragment displays and stores them in its fields; each lookup
 * throws if a view is missing or of another type. unbind nulls those fields and the target, and a
 * second unbind throws.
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

public class ClassTrendFragment_ViewBinding<T extends ClassTrendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassTrendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", CombinedChart.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvClassSubject = Utils.findRequiredViewAsType(source, R.id.tv_class_subject, "field 'tvClassSubject'", TextView.class);
    target.tvShowstarttime = Utils.findRequiredViewAsType(source, R.id.tv_showstarttime, "field 'tvShowstarttime'", TextView.class);
    target.tvShowendtime = Utils.findRequiredViewAsType(source, R.id.tv_showendtime, "field 'tvShowendtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released while the fragment itself stays alive.
    target.chart = null;
    target.tvContent = null;
    target.tvClassSubject = null;
    target.tvShowstarttime = null;
    target.tvShowendtime = null;

    this.target = null;
  }
}
