/*
 * Connects IncCollectedDetailDialog's mMaterialList field to the RecyclerView with id
 * material_list in the source view; unbind clears the field and drops the target.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class IncCollectedDetailDialog_ViewBinding<T extends IncCollectedDetailDialog> implements Unbinder {
  protected T target;

  @UiThread
  public IncCollectedDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not a RecyclerView.
    target.mMaterialList = Utils.findRequiredViewAsType(source, R.id.material_list, "field 'mMaterialList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialList = null;
  }
}
