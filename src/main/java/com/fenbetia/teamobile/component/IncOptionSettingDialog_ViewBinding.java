/*
 * Binds the dialog's annotated fields by looking up each id in the inflated view. It also routes
 * clicks on both buttons to onViewClicked through ButterKnife's debouncing listener, which drops
 * rapid repeat clicks. The constructor performs all lookups and wires the listeners. unbind clears
 * those fields, detaches the listeners and marks itself spent.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class IncOptionSettingDialog_ViewBinding<T extends IncOptionSettingDialog> implements Unbinder {
  /**
   * Stays non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Keeps the default button so unbind can remove its click listener.
   */
  private View view2131296382;

  /**
   * Keeps the sure button for the same reason.
   */
  private View view2131296412;

  @UiThread
  public IncOptionSettingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has another
    // type, so the layout must contain every one of these ids.
    target.mEtStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'mEtStart'", EditText.class);
    target.mEtEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'mEtEnd'", EditText.class);
    target.mNum0 = Utils.findRequiredViewAsType(source, R.id.num_0, "field 'mNum0'", RadioButton.class);
    target.mNum1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'mNum1'", RadioButton.class);
    target.mNum2 = Utils.findRequiredViewAsType(source, R.id.num_2, "field 'mNum2'", RadioButton.class);
    target.mNum3 = Utils.findRequiredViewAsType(source, R.id.num_3, "field 'mNum3'", RadioButton.class);
    target.mNum4 = Utils.findRequiredViewAsType(source, R.id.num_4, "field 'mNum4'", RadioButton.class);
    target.mNum5 = Utils.findRequiredViewAsType(source, R.id.num_5, "field 'mNum5'", RadioButton.class);
    target.mNumContainer = Utils.findRequiredViewAsType(source, R.id.num_container, "field 'mNumContainer'", RadioGroup.class);
    // Looked up as a plain View first because the same view is both stored in a field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'mBtnDefault' and method 'onViewClicked'");
    target.mBtnDefault = Utils.castView(view, R.id.btn_default, "field 'mBtnDefault'", TextView.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so the owner must call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views that are being destroyed.
    target.mEtStart = null;
    target.mEtEnd = null;
    target.mNum0 = null;
    target.mNum1 = null;
    target.mNum2 = null;
    target.mNum3 = null;
    target.mNum4 = null;
    target.mNum5 = null;
    target.mNumContainer = null;
    target.mBtnDefault = null;
    target.mBtnSure = null;

    // Detaching the listeners ensures a stale button cannot call back into the fragment.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;

    this.target = null;
  }
}
