/*
 * Binds the views of an N2pen manager screen's layout into the fields of the target activity and
 * routes taps on two of them, the back image and the operate text, to the target's onClick. The
 * constructor looks up each view by resource id under the source view and casts it to the field's
 * type. It also keeps the two clickable views in private fields so unbind can detach their
 * listeners. unbind then nulls every bound field and may succeed only once per instance.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class N2penManagerActivity_ViewBinding<T extends N2penManagerActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared to null by unbind, which uses that null to detect a second
   * call.
   */
  protected T target;

  /**
   * Back image view, held only so unbind can remove its click listener.
   */
  private View view2131296760;

  /**
   * Operate text view, held for the same reason as the back image.
   */
  private View view2131297817;

  @UiThread
  public N2penManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener ignores repeat taps fired in quick succession before forwarding to
    // onClick, which gets the tapped view so it can tell back from operate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvN2penName = Utils.findRequiredViewAsType(source, R.id.tvN2penName, "field 'mTvN2penName'", TextView.class);
    target.mTvN2penAddress = Utils.findRequiredViewAsType(source, R.id.tvN2penAddress, "field 'mTvN2penAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvN2penOperate, "field 'mTvN2penOperate' and method 'onClick'");
    target.mTvN2penOperate = Utils.castView(view, R.id.tvN2penOperate, "field 'mTvN2penOperate'", TextView.class);
    view2131297817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlN2penItem = Utils.findRequiredViewAsType(source, R.id.llN2penItem, "field 'mLlN2penItem'", LinearLayout.class);
    target.mRlN2penItem = Utils.findRequiredViewAsType(source, R.id.rlN2penItem, "field 'mRlN2penItem'", RelativeLayout.class);
    target.mTvN2penNoDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tvN2penNoDeviceInfo, "field 'mTvN2penNoDeviceInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvN2penName = null;
    target.mTvN2penAddress = null;
    target.mTvN2penOperate = null;
    target.mLlN2penItem = null;
    target.mRlN2penItem = null;
    target.mTvN2penNoDeviceInfo = null;

    // Listeners are removed before the references are dropped so the views no longer reference the
    // activity through the anonymous listeners.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297817.setOnClickListener(null);
    view2131297817 = null;

    this.target = null;
  }
}
