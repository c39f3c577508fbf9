/*
 * Binds the scanner view of the QR scan screen by id and clears it on unbind(). A second unbind()
 * throws, because target is nulled on the first.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenbetia.teamobile.R;

public class QRCodeScanActivity_ViewBinding<T extends QRCodeScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QRCodeScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if R.id.zxing_view is missing from the layout or is not a ZXingView.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
  }
}
