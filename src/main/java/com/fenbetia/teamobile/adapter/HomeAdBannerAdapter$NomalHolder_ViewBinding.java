/*
 * Binds a NomalHolder's icon and four text views by looking up their ids in the source view. Each
 * lookup fails with a message naming the field when the id is missing. unbind later nulls each
 * field and the target, so the holder stops referencing the views.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeAdBannerAdapter$NomalHolder_ViewBinding<T extends HomeAdBannerAdapter.NomalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAdBannerAdapter$NomalHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'mImIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mFunc = Utils.findRequiredViewAsType(source, R.id.func, "field 'mFunc'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; after the first unbind the target is null and any
    // further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImIcon = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mFunc = null;
    target.mTvDesc = null;

    this.target = null;
  }
}
