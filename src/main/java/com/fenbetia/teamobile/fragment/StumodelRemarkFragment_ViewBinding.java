/*
 * Binds the fragment's nine views from its inflated layout into its fields and clears them again
 * on unbind, following ButterKnife's Unbinder contract.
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

public class StumodelRemarkFragment_ViewBinding<T extends StumodelRemarkFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StumodelRemarkFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from source
    // or the view is not of the given class.
    target.tvClassSubject = Utils.findRequiredViewAsType(source, R.id.tv_class_subject, "field 'tvClassSubject'", TextView.class);
    target.tvHighestrate = Utils.findRequiredViewAsType(source, R.id.tv_highestrate, "field 'tvHighestrate'", TextView.class);
    target.tvLowestrate = Utils.findRequiredViewAsType(source, R.id.tv_lowestrate, "field 'tvLowestrate'", TextView.class);
    target.tvAveragerate = Utils.findRequiredViewAsType(source, R.id.tv_averagerate, "field 'tvAveragerate'", TextView.class);
    target.lvRemarkerType = Utils.findRequiredViewAsType(source, R.id.lv_remarker_type, "field 'lvRemarkerType'", ListView.class);
    target.tcContent = Utils.findRequiredViewAsType(source, R.id.tc_content, "field 'tcContent'", TextView.class);
    target.btQuecollectType = Utils.findRequiredViewAsType(source, R.id.bt_quecollect_type, "field 'btQuecollectType'", RadioButton.class);
    target.btTypeCollect = Utils.findRequiredViewAsType(source, R.id.bt_type_collect, "field 'btTypeCollect'", RadioButton.class);
    target.rgStuRemark = Utils.findRequiredViewAsType(source, R.id.rg_stu_remark, "field 'rgStuRemark'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClassSubject = null;
    target.tvHighestrate = null;
    target.tvLowestrate = null;
    target.tvAveragerate = null;
    target.lvRemarkerType = null;
    target.tcContent = null;
    target.btQuecollectType = null;
    target.btTypeCollect = null;
    target.rgStuRemark = null;

    // Dropping the fragment reference last is what lets the null check above detect an unbind that
    // has already been done.
    this.target = null;
  }
}
