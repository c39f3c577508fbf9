/*
 * Copies the popup's grade list, subject list and confirm views out of an inflated layout into the
 * target's fields, and sends clicks on the confirm view to the target's onViewClicked. The
 * constructor must run first; unbind then clears the fields and the listener.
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

public class GoodQueSelectPopu_ViewBinding<T extends GoodQueSelectPopu> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm view so unbind can detach its click listener after the target's field has
   * been cleared.
   */
  private View view2131297723;

  @UiThread
  public GoodQueSelectPopu_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcvGrade = Utils.findRequiredViewAsType(source, R.id.rcv_grade, "field 'mRcvGrade'", RecyclerView.class);
    target.mRcvSubject = Utils.findRequiredViewAsType(source, R.id.rcv_subject, "field 'mRcvSubject'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    view2131297723 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so one quick double tap confirms once.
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
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvGrade = null;
    target.mRcvSubject = null;
    target.mSure = null;

    view2131297723.setOnClickListener(null);
    view2131297723 = null;

    this.target = null;
  }
}
