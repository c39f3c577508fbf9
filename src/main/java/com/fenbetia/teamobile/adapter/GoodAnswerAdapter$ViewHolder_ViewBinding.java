/*
 * Binds the name text and image list of a GoodAnswerAdapter.ViewHolder by view id from the row
 * view, and unbind releases them again.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;

public class GoodAnswerAdapter$ViewHolder_ViewBinding<T extends GoodAnswerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodAnswerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is missing or the view has
    // another type.
    target.tvNameAndNumber = Utils.findRequiredViewAsType(source, R.id.tv_name_and_number, "field 'tvNameAndNumber'", TextView.class);
    target.mlvImg = Utils.findRequiredViewAsType(source, R.id.mlv_img, "field 'mlvImg'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNameAndNumber = null;
    target.mlvImg = null;

    this.target = null;
  }
}
