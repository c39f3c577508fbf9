/*
 * Holds the ButterKnife view binding for SetRemarkOutAdapter.Holder: the constructor finds the
 * title TextView and the nested remarks RecyclerView and stores both in the holder, and unbind
 * clears both fields.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SetRemarkOutAdapter$Holder_ViewBinding<T extends SetRemarkOutAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public SetRemarkOutAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarks'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mRemarks = null;

    this.target = null;
  }
}
