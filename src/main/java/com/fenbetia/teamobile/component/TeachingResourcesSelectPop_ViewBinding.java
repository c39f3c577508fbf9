/*
 * Connects TeachingResourcesSelectPop to its inflated layout: the constructor looks up each view
 * by id, stores it in the popup's fields, and routes clicks on the reset and confirm text views to
 * onViewClicked. The required lookups throw when an id is missing or has the wrong type, so a
 * layout change fails at binding time. unbind reverses the binding and may run only once.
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

public class TeachingResourcesSelectPop_ViewBinding<T extends TeachingResourcesSelectPop> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their click listeners.
   */
  private View tvResetView;

  private View tvSureView;

  @UiThread
  public TeachingResourcesSelectPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcvGrade = Utils.findRequiredViewAsType(source, R.id.rcv_grade, "field 'mRcvGrade'"
        , RecyclerView.class);
    target.mRbFirstTerm = Utils.findRequiredViewAsType(source, R.id.rb_first_term, "field 'mRbFirstTerm'"
        , RadioButton.class);
    target.mRbSecondTerm = Utils.findRequiredViewAsType(source, R.id.rb_second_term, "field 'mRbSecondTerm'"
        , RadioButton.class);
    target.mRgTerm = Utils.findRequiredViewAsType(source, R.id.rg_term, "field 'mRgTerm'"
        , RadioGroup.class);
    target.mRcvSubject = Utils.findRequiredViewAsType(source, R.id.rcv_subject, "field 'mRcvSubject'"
        , RecyclerView.class);
    target.mRcvVersion = Utils.findRequiredViewAsType(source, R.id.rcv_version, "field 'mRcvVersion'"
        , RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    tvResetView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap on confirm does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvGrade = null;
    target.mRbFirstTerm = null;
    target.mRbSecondTerm = null;
    target.mRgTerm = null;
    target.mRcvSubject = null;
    target.mRcvVersion = null;
    target.mTvReset = null;
    target.mTvSure = null;

    // Removing the listeners stops the views from calling back into the popup after its fields
    // have been cleared.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
