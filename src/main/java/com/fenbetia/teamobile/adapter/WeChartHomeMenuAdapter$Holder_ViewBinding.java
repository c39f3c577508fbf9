/*
 * Finds a menu entry's container, round icon and label by id and stores them in the holder.
 * unbind() clears all three fields, and calling it twice throws.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.CircleImageView;
import com.fenbetia.teamobile.R;

public class WeChartHomeMenuAdapter$Holder_ViewBinding<T extends WeChartHomeMenuAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public WeChartHomeMenuAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws if any of the three ids is missing from the row or holds a view of
    // another class.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContent'", LinearLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", CircleImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mIcon = null;
    target.mText = null;

    this.target = null;
  }
}
