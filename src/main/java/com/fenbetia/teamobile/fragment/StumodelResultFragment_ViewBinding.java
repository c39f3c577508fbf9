/*
 * Connects StumodelResultFragment's annotated view fields to the inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, failing with
 * a message naming the field when a view is absent or of the wrong type; unbind sets each of those
 * fields and its own target to null.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class StumodelResultFragment_ViewBinding<T extends StumodelResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StumodelResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are assigned directly from this class, which is why the fragment's bound views
    // are not private.
    target.tvClassSubject = Utils.findRequiredViewAsType(source, R.id.tv_class_subject, "field 'tvClassSubject'", TextView.class);
    target.tvHighestrate = Utils.findRequiredViewAsType(source, R.id.tv_highestrate, "field 'tvHighestrate'", TextView.class);
    target.tvLowestrate = Utils.findRequiredViewAsType(source, R.id.tv_lowestrate, "field 'tvLowestrate'", TextView.class);
    target.tvAveragerate = Utils.findRequiredViewAsType(source, R.id.tv_averagerate, "field 'tvAveragerate'", TextView.class);
    target.lvStumodelResult = Utils.findRequiredViewAsType(source, R.id.lv_stumodel_result, "field 'lvStumodelResult'", ListView.class);
    target.btStunumber = Utils.findRequiredViewAsType(source, R.id.bt_stunumber, "field 'btStunumber'", RadioButton.class);
    target.btStuTate = Utils.findRequiredViewAsType(source, R.id.bt_stu_tate, "field 'btStuTate'", RadioButton.class);
    target.btStuSubmit = Utils.findRequiredViewAsType(source, R.id.bt_stu_submit, "field 'btStuSubmit'", RadioButton.class);
    target.rgStuModel = Utils.findRequiredViewAsType(source, R.id.rg_stu_model, "field 'rgStuModel'", RadioGroup.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so a binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClassSubject = null;
    target.tvHighestrate = null;
    target.tvLowestrate = null;
    target.tvAveragerate = null;
    target.lvStumodelResult = null;
    target.btStunumber = null;
    target.btStuTate = null;
    target.btStuSubmit = null;
    target.rgStuModel = null;

    this.target = null;
  }
}
