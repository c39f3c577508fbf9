/*
 * Looks up the ten child views of a parent row by resource id and stores them in the matching
 * fields of the given holder, so the adapter's bind code can reach them directly. The constructor
 * fills every field and keeps the holder. unbind() nulls the same fields and then the holder
 * reference, so it can succeed only once per instance.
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

public class ClassMemberParentAdapter$MenberParenteViewHolder_ViewBinding<T extends ClassMemberParentAdapter.MenberParenteViewHolder> implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind(), which is how a repeated unbind() is
   * detected.
   */
  protected T target;

  @UiThread
  public ClassMemberParentAdapter$MenberParenteViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    target.mTvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'mTvIdentify'", TextView.class);
    target.mLlIdentifyName = Utils.findRequiredViewAsType(source, R.id.ll_identify_name, "field 'mLlIdentifyName'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvRegisteTime = Utils.findRequiredViewAsType(source, R.id.tv_registe_time, "field 'mTvRegisteTime'", TextView.class);
    target.mTvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'mTvChangeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeader = null;
    target.mTvEdit = null;
    target.mTvDelete = null;
    target.mTvActive = null;
    target.mTvIdentify = null;
    target.mLlIdentifyName = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mTvRegisteTime = null;
    target.mTvChangeTime = null;

    this.target = null;
  }
}
