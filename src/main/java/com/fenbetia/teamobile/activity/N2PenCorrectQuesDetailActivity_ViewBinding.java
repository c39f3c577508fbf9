/*
 * Binds N2PenCorrectQuesDetailActivity's fragment container and back button. The back button gets
 * a debouncing listener that forwards clicks to target.onClick, and its view is kept so unbind can
 * detach that listener. unbind nulls both fields, removes the listener and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class N2PenCorrectQuesDetailActivity_ViewBinding<T extends N2PenCorrectQuesDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296760;

  @UiThread
  public N2PenCorrectQuesDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The container has no click handling, so it is found and cast in one step.
    target.mFragmentContent = Utils.findRequiredViewAsType(source, R.id.fragmentContent, "field 'mFragmentContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentContent = null;
    target.mIdBackImg = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
