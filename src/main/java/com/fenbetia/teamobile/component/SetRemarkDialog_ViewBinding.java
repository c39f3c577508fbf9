/*
 * Binds the remark list, the cancel view and the sure view from the source view into a
 * SetRemarkDialog's fields. Cancel and sure get debounced click listeners that both call the
 * target's onViewClicked. unbind clears those fields, detaches the two listeners and throws if
 * called again.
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

public class SetRemarkDialog_ViewBinding<T extends SetRemarkDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View mCancleView;

  private View mSureView;

  @UiThread
  public SetRemarkDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'mCancle' and method 'onViewClicked'");
    target.mCancle = Utils.castView(view, R.id.cancle, "field 'mCancle'", TextView.class);
    mCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    mSureView = view;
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
    // After the first unbind target is null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRemark = null;
    target.mCancle = null;
    target.mSure = null;

    // Detaching the listeners drops their references to target.
    mCancleView.setOnClickListener(null);
    mCancleView = null;
    mSureView.setOnClickListener(null);
    mSureView = null;

    this.target = null;
  }
}
