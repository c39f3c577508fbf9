/*
 * Binds an IncHolder's year, count and date text views from the source view at construction,
 * failing with a message naming the field if an id is not found, and nulls those fields on unbind.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeAdBannerAdapter$IncHolder_ViewBinding<T extends HomeAdBannerAdapter.IncHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAdBannerAdapter$IncHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
    target.mIncCount = Utils.findRequiredViewAsType(source, R.id.inc_count, "field 'mIncCount'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mYear = null;
    target.mIncCount = null;
    target.mDate = null;

    this.target = null;
  }
}
