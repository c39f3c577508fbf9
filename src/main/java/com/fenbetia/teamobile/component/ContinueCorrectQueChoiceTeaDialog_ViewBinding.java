/*
 * Connects the teacher dialog's list and its two buttons to the dialog's fields, and routes clicks
 * on either button to onViewClicked. ButterKnife.bind in the dialog's onCreateView creates it and
 * returns it as the Unbinder. unbind reverses every assignment and listener and throws if it runs
 * a second time.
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

public class ContinueCorrectQueChoiceTeaDialog_ViewBinding<T extends ContinueCorrectQueChoiceTeaDialog> implements Unbinder {
  protected T target;

  private View cancelView;
  private View sureView;

  @UiThread
  public ContinueCorrectQueChoiceTeaDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.teacherList = Utils.findRequiredViewAsType(source, R.id.teacher_list, "field 'teacherList'", RecyclerView.class);
    // Each lookup requires the id to be in the layout; the quoted text names the field and method
    // in the exception thrown when the id is missing.
    View cancelClickView = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(cancelClickView, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = cancelClickView;
    // The debouncing listener ignores further clicks until the re-enable it posts to the view has
    // run, so a fast double tap reaches onViewClicked once.
    cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View sureClickView = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(sureClickView, R.id.sure, "field 'mSure'", TextView.class);
    sureView = sureClickView;
    sureClickView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teacherList = null;
    target.mCancel = null;
    target.mSure = null;

    // Removing the click listeners drops their references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
