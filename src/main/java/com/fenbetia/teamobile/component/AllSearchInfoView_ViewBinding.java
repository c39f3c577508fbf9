/*
 * Connects AllSearchInfoView's RecyclerView and TextView fields to views found by id in the given
 * source view. It also routes clicks on the OK view to onViewClicked. unbind() reverses both steps
 * and can run only once.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class AllSearchInfoView_ViewBinding<T extends AllSearchInfoView> implements Unbinder {
  protected T target;

  private View tvOkView;

  @UiThread
  public AllSearchInfoView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all five ids.
    target.mRcvGradeList = Utils.findRequiredViewAsType(source, R.id.rcv_grade_list, "field 'mRcvGradeList'", RecyclerView.class);
    target.mRcvTermList = Utils.findRequiredViewAsType(source, R.id.rcv_term_list, "field 'mRcvTermList'", RecyclerView.class);
    target.mRcvSubjectList = Utils.findRequiredViewAsType(source, R.id.rcv_subject_list, "field 'mRcvSubjectList'", RecyclerView.class);
    target.mRcvVersionList = Utils.findRequiredViewAsType(source, R.id.rcv_version_list, "field 'mRcvVersionList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind fail here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvGradeList = null;
    target.mRcvTermList = null;
    target.mRcvSubjectList = null;
    target.mRcvVersionList = null;
    target.mTvOk = null;

    // Removing the listener stops the OK view from keeping the target reachable.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
