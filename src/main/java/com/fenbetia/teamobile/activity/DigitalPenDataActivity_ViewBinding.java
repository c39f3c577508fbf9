/*
 * Binds DigitalPenDataActivity's back image, title, record list and empty label to its fields, and
 * routes clicks on the back image through a debouncing listener to onViewClicked. unbind nulls
 * every field, removes that listener and clears the target, so a second unbind throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class DigitalPenDataActivity_ViewBinding<T extends DigitalPenDataActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the back image's click listener.
   */
  private View view2131296760;

  @UiThread
  public DigitalPenDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    // Each required lookup throws if its id is missing from source, and the message names the
    // field.
    target.mRcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'mRcvData'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mRcvData = null;
    target.mEmpty = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
