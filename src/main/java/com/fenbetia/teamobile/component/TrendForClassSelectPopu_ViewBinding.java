/*
 * Binds a TrendForClassSelectPopu's view fields to the views found under a source root, and routes
 * clicks on four of those views to the popup's onViewClicked. The constructor fills every field
 * and attaches the listeners. unbind later clears those same fields and listeners. Each binding is
 * therefore used in one order: construct it, then call unbind exactly once.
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

public class TrendForClassSelectPopu_ViewBinding<T extends TrendForClassSelectPopu> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set in the constructor. unbind also nulls the target's
   * matching field, so the view must be held here as well.
   */
  private View cancleClickable;
  private View startTimeClickable;
  private View endTimeClickable;
  private View sureClickable;

  @UiThread
  public TrendForClassSelectPopu_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mRcvYear = Utils.findRequiredViewAsType(source, R.id.rcv_year, "field 'mRcvYear'", RecyclerView.class);
    target.mRcvSubject = Utils.findRequiredViewAsType(source, R.id.rcv_subject, "field 'mRcvSubject'", RecyclerView.class);
    target.mRgTerm = Utils.findRequiredViewAsType(source, R.id.rg_term, "field 'mRgTerm'", RadioGroup.class);
    target.mRbTermOne = Utils.findRequiredViewAsType(source, R.id.rb_term_one, "field 'mRbTermOne'", RadioButton.class);
    target.mRbTermTwo = Utils.findRequiredViewAsType(source, R.id.rb_term_two, "field 'mRbTermTwo'", RadioButton.class);
    target.mClassSelecter = Utils.findRequiredViewAsType(source, R.id.class_selecter, "field 'mClassSelecter'", ClassSelecter.class);
    View view;
    // The cancel, start-time, end-time and sure views share one handler, onViewClicked, which must
    // tell them apart by the view it receives. Finding the view first and casting after lets one
    // lookup serve both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    cancleClickable = view;
    // The debouncing listener drops a click that arrives before its post-click reset has run on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttime, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_starttime, "field 'mTvStartTime'", TextView.class);
    startTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endtime, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_endtime, "field 'mTvEndTime'", TextView.class);
    endTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStudentTitle = Utils.findRequiredViewAsType(source, R.id.tv_student_title, "field 'mTvStudentTitle'", TextView.class);
    target.mRcvStudent = Utils.findRequiredViewAsType(source, R.id.rcv_student, "field 'mRcvStudent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvYear = null;
    target.mRcvSubject = null;
    target.mRgTerm = null;
    target.mRbTermOne = null;
    target.mRbTermTwo = null;
    target.mClassSelecter = null;
    target.mTvCancle = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvSure = null;
    target.mTvStudentTitle = null;
    target.mRcvStudent = null;

    // The anonymous listeners capture target, so removing them stops views that outlive the popup
    // from keeping it reachable.
    cancleClickable.setOnClickListener(null);
    cancleClickable = null;
    startTimeClickable.setOnClickListener(null);
    startTimeClickable = null;
    endTimeClickable.setOnClickListener(null);
    endTimeClickable = null;
    sureClickable.setOnClickListener(null);
    sureClickable = null;

    this.target = null;
  }
}
