/*
 * Connects SettingActivity's annotated fields to views under a root view and routes clicks on four
 * of them to the activity's onClick. The constructor stores target, looks up each required view by
 * id with a cast to the field's type, and keeps each clickable view privately. unbind nulls the
 * target's fields, detaches the four listeners, and clears target. Because target is cleared,
 * calling unbind a second time throws IllegalStateException.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.CircleImageView;
import com.fenbetia.teamobile.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    // Kept for unbind. The click listeners capture the final parameter rather than this field.
    this.target = target;

    View view;
    // Views with no click handler use the single lookup-and-cast call. A missing id or a
    // mismatched class throws, and the message names the field.
    target.mTvSettingNickDesc = Utils.findRequiredViewAsType(source, R.id.tv_setting_nick_desc, "field 'mTvSettingNickDesc'", TextView.class);
    target.mTvSettingNickValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_nick_value, "field 'mTvSettingNickValue'", TextView.class);
    target.mTvSettingPhoneDesc = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone_desc, "field 'mTvSettingPhoneDesc'", TextView.class);
    target.mTvSettingPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone_value, "field 'mTvSettingPhoneValue'", TextView.class);
    // Views that also take a click are found untyped first, then cast, so the same View object can
    // be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Debouncing means a quick second tap on any bound view is ignored, which prevents a double
    // submit or a doubled finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // SettingActivity.onClick switches on getId, so one handler serves all four clickable
        // views.
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
    // The field is declared as Button, so a layout element of another class makes castView throw
    // during binding.
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_header, "field 'mIvSettingHeader' and method 'onClick'");
    // Cast to the library CircleImageView, which is the type that showHeader loads images into.
    target.mIvSettingHeader = Utils.castView(view, R.id.iv_setting_header, "field 'mIvSettingHeader'", CircleImageView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSettingChangeHeaderStr = Utils.findRequiredViewAsType(source, R.id.tv_setting_change_header_str, "field 'mTvSettingChangeHeaderStr'", TextView.class);
    target.mTvSettingNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_setting_name_desc, "field 'mTvSettingNameDesc'", TextView.class);
    target.mTvSettingNameValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_name_value, "field 'mTvSettingNameValue'", TextView.class);
    target.mTvSettingIdentityDesc = Utils.findRequiredViewAsType(source, R.id.tv_setting_identity_desc, "field 'mTvSettingIdentityDesc'", TextView.class);
    target.mTvSettingIdentityValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_identity_value, "field 'mTvSettingIdentityValue'", TextView.class);
    target.mEtSettingSignValue = Utils.findRequiredViewAsType(source, R.id.et_setting_sign_value, "field 'mEtSettingSignValue'", EditText.class);
    // The sign and email EditTexts are bound here. getSign and getEmail read them back later.
    target.mEtSettingEmailValue = Utils.findRequiredViewAsType(source, R.id.et_setting_email_value, "field 'mEtSettingEmailValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_change_password, "field 'mBtnSettingChangePassword' and method 'onClick'");
    target.mBtnSettingChangePassword = Utils.castView(view, R.id.btn_setting_change_password, "field 'mBtnSettingChangePassword'", Button.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is also required by id. A layout without it fails at bind time.
    target.mActivitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'mActivitySetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity whose
    // bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is reset, so the activity holds no view references after
    // unbind.
    target.mTvSettingNickDesc = null;
    target.mTvSettingNickValue = null;
    target.mTvSettingPhoneDesc = null;
    target.mTvSettingPhoneValue = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mIvSettingHeader = null;
    target.mTvSettingChangeHeaderStr = null;
    target.mTvSettingNameDesc = null;
    target.mTvSettingNameValue = null;
    target.mTvSettingIdentityDesc = null;
    target.mTvSettingIdentityValue = null;
    target.mEtSettingSignValue = null;
    target.mEtSettingEmailValue = null;
    target.mBtnSettingChangePassword = null;
    target.mActivitySetting = null;

    // This still works after the target fields are null, because the private copies below still
    // point at the same views.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;

    // Cleared last, so the guard above recognises a completed unbind.
    this.target = null;
  }

  /**
   * Protected, so a subclass binding can still read it before this unbind clears it.
   */
  protected T target;

  /**
   * Each of the four clickable views is held here only so its listener can be removed in unbind.
   */
  private View view2131296760;

  private View view2131296854;

  private View view2131297000;

  private View view2131296410;
}
