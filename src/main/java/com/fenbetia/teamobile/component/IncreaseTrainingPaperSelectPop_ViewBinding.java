/*
 * Binds the popup's annotated views by looking up each id in the inflated content view. It routes
 * clicks on the sure text to onViewClicked through ButterKnife's debouncing listener. unbind
 * clears those fields and detaches the listener. After that the binding is spent, and a second
 * unbind throws.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class IncreaseTrainingPaperSelectPop_ViewBinding<T extends IncreaseTrainingPaperSelectPop> implements Unbinder {
  protected T target;

  /**
   * Keeps the sure view so unbind can remove its click listener.
   */
  private View view2131298313;

  @UiThread
  public IncreaseTrainingPaperSelectPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or has another type.
    target.mRcvYear = Utils.findRequiredViewAsType(source, R.id.rcv_year, "field 'mRcvYear'", RecyclerView.class);
    target.mRbFirstTerm = Utils.findRequiredViewAsType(source, R.id.rb_first_term, "field 'mRbFirstTerm'", RadioButton.class);
    target.mRbSecondTerm = Utils.findRequiredViewAsType(source, R.id.rb_second_term, "field 'mRbSecondTerm'", RadioButton.class);
    target.mRgTerm = Utils.findRequiredViewAsType(source, R.id.rg_term, "field 'mRgTerm'", RadioGroup.class);
    target.mRcvSubject = Utils.findRequiredViewAsType(source, R.id.rcv_subject, "field 'mRcvSubject'", RecyclerView.class);
    // Looked up as a plain View first because it is both a field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    view2131298313 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvYear = null;
    target.mRbFirstTerm = null;
    target.mRbSecondTerm = null;
    target.mRgTerm = null;
    target.mRcvSubject = null;
    target.mTvSure = null;

    // Detaching the listener stops a stale view from calling into the popup.
    view2131298313.setOnClickListener(null);
    view2131298313 = null;

    this.target = null;
  }
}
