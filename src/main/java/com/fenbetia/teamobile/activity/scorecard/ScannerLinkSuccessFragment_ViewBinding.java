/*
 * Connects ScannerLinkSuccessFragment's six view fields to its layout and sends clicks on back,
 * other and scan to its onViewClicked. The constructor finds and type-checks each view, keeping a
 * second reference to the three clickable ones so unbind can strip their listeners. unbind then
 * nulls the fields and the target, and a repeat call throws because the target is already null.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ScannerLinkSuccessFragment_ViewBinding<T extends ScannerLinkSuccessFragment> implements Unbinder {
  /**
   * The fragment being bound. It is set to null at the end of unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * This field and the two below hold the clickable views only so unbind can remove their
   * listeners after the fragment's own fields are nulled.
   */
  private View view2131296338;

  private View view2131297301;

  private View view2131297567;

  /**
   * Must run on the UI thread. Any required view that is missing or of another type makes binding
   * fail at once.
   */
  @UiThread
  public ScannerLinkSuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIp = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mIp'", TextView.class);
    target.mBand = Utils.findRequiredViewAsType(source, R.id.band, "field 'mBand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", Button.class);
    view2131296338 = view;
    // The debouncing listener lets one click through and ignores others until the main thread
    // re-enables it, so a double tap triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'mOther' and method 'onViewClicked'");
    target.mOther = Utils.castView(view, R.id.other, "field 'mOther'", Button.class);
    view2131297301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "field 'mScan' and method 'onViewClicked'");
    target.mScan = Utils.castView(view, R.id.scan, "field 'mScan'", Button.class);
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is read into a local and checked for null, so calling unbind twice throws instead
    // of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mIp = null;
    target.mBand = null;
    target.mBack = null;
    target.mOther = null;
    target.mScan = null;

    // The listeners are removed through the stored views, since the fragment's fields were already
    // cleared just above.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;

    this.target = null;
  }
}
