/*
 * Binds the two views of a ChoiceWrongStuPicAdapter.Holder. The constructor finds the name text
 * and the picture grid by id in the row view and stores them in the holder's fields, and unbind
 * clears those fields and the target.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;

public class ChoiceWrongStuPicAdapter$Holder_ViewBinding<T extends ChoiceWrongStuPicAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceWrongStuPicAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mMgvPic = Utils.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mMgvPic'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mMgvPic = null;

    this.target = null;
  }
}
