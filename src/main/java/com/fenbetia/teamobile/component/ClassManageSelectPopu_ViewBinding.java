/*
 * Connects a ClassManageSelectPopu to the views of its inflated layout: the constructor looks up
 * the selecter and both buttons by id, stores them in the popup's fields and routes clicks on
 * either button to onViewClicked. The button views are also kept here so unbind can detach their
 * listeners, clear the popup's fields and drop the target; a second unbind then throws.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ClassManageSelectPopu_ViewBinding<T extends ClassManageSelectPopu> implements Unbinder {
  protected T target;

  private View view2131297893;

  private View view2131298313;

  @UiThread
  public ClassManageSelectPopu_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mClassSelecter = Utils.findRequiredViewAsType(source, R.id.class_selecter, "field 'mClassSelecter'", ClassSelecter.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    view2131297893 = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    view2131298313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClassSelecter = null;
    target.mTvCancle = null;
    target.mTvSure = null;

    view2131297893.setOnClickListener(null);
    view2131297893 = null;
    view2131298313.setOnClickListener(null);
    view2131298313 = null;

    this.target = null;
  }
}
