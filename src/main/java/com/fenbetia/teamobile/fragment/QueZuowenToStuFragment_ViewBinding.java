/*
 * Butter Knife view binding for QueZuowenToStuFragment. The constructor copies the ten views
 * looked up by id from the inflated layout into the fragment's fields, and unbind sets them back
 * to null so the fragment no longer holds its views.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class QueZuowenToStuFragment_ViewBinding<T extends QueZuowenToStuFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  protected T target;

  @UiThread
  public QueZuowenToStuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout change surfaces here rather than as a later null field.
    target.tvQueTitle = Utils.findRequiredViewAsType(source, R.id.tv_que_title, "field 'tvQueTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.lvZuowen = Utils.findRequiredViewAsType(source, R.id.lv_zuowen, "field 'lvZuowen'", ListView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbGood = Utils.findRequiredViewAsType(source, R.id.rb_good, "field 'rbGood'", RadioButton.class);
    target.rbSoso = Utils.findRequiredViewAsType(source, R.id.rb_soso, "field 'rbSoso'", RadioButton.class);
    target.rbBad = Utils.findRequiredViewAsType(source, R.id.rb_bad, "field 'rbBad'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.rgStuModel = Utils.findRequiredViewAsType(source, R.id.rg_stu_model, "field 'rgStuModel'", RadioGroup.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call cleared target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQueTitle = null;
    target.llTitle = null;
    target.lvZuowen = null;
    target.rbAll = null;
    target.rbGood = null;
    target.rbSoso = null;
    target.rbBad = null;
    target.rbOther = null;
    target.rgStuModel = null;
    target.tvContent = null;

    this.target = null;
  }
}
