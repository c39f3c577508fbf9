/*
 * Binds the homework dialog's list and its cancel and sure buttons from the inflated layout, and
 * sends clicks on both buttons to the same onViewClicked handler, which tells them apart by id.
 * Unbind clears the fields and both listeners so the views no longer point back to the dialog.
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

public class DigitalPenChangeHomeworkDialog_ViewBinding<T extends DigitalPenChangeHomeworkDialog>
    implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view so unbind can remove its listener; the next field does the same for the
   * sure view.
   */
  private View view2131296421;

  private View view2131297723;

  @UiThread
  public DigitalPenChangeHomeworkDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcvHomework = Utils.findRequiredViewAsType(source, R.id.rcv_homework, "field 'mRcvHomework'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view2131296421 = view;
    // Debouncing listener, so rapid repeated taps do not call onViewClicked several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    view2131297723 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvHomework = null;
    target.mCancel = null;
    target.mSure = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297723.setOnClickListener(null);
    view2131297723 = null;

    this.target = null;
  }
}
