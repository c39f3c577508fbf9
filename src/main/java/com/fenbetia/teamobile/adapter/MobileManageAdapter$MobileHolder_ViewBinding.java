/*
 * Finds each view of one student device row by id in the source view and stores it in the holder's
 * matching field, then nulls those fields on unbind. A binding is filled once by its constructor
 * and may be unbound only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class MobileManageAdapter$MobileHolder_ViewBinding<T extends MobileManageAdapter.MobileHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MobileManageAdapter$MobileHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the layout lacks this id or the view has
    // another class.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLlFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_first_line, "field 'mLlFirstLine'", LinearLayout.class);
    target.mTvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'mTvImei'", TextView.class);
    target.mTvSecureCode = Utils.findRequiredViewAsType(source, R.id.tv_secure_code, "field 'mTvSecureCode'", TextView.class);
    target.mTvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Repeated unbinds fail here, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvType = null;
    target.mTvName = null;
    target.mLlFirstLine = null;
    target.mTvImei = null;
    target.mTvSecureCode = null;
    target.mTvUnbind = null;
    target.mTvWarning = null;

    // Clearing the reference lets the holder be collected even if this binding is kept.
    this.target = null;
  }
}
