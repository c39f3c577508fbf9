/*
 * Binds three views of T1penConnectActivity's layout to its fields and routes clicks on the
 * connect and back texts to the activity's onViewClicked through debouncing listeners. The
 * constructor saves those two views in private fields; unbind uses them to remove the listeners,
 * nulls the activity's fields and then the target, and throws if called again.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class T1penConnectActivity_ViewBinding<T extends T1penConnectActivity> implements Unbinder {
  protected T target;

  private View view2131297930;

  private View view2131297884;

  @UiThread
  public T1penConnectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The background image is bound as a field only, with no click handling.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'mTvConnect' and method 'onViewClicked'");
    target.mTvConnect = Utils.castView(view, R.id.tv_connect, "field 'mTvConnect'", TextView.class);
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    view2131297884 = view;
    // Both listeners call the same onViewClicked, so the activity must tell connect and back apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against unbinding twice; the target is nulled only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBg = null;
    target.mTvConnect = null;
    target.mTvBack = null;

    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131297884.setOnClickListener(null);
    view2131297884 = null;

    this.target = null;
  }
}
