/*
 * Looks up each view of the password reset layout and assigns it to the matching
 * FindPasswordActivity field. Taps on the back image, the get-code text, the next text and the
 * change-password text all go to the activity's onClick(View), which switches on the view id. The
 * constructor must finish before the activity uses any of these fields. unbind clears all eleven
 * fields and detaches the four listeners, and it may run only once per binding.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which makes a second unbind throw.
   */
  protected T target;

  /**
   * There is one field per clickable view, so unbind can remove exactly the listeners set in the
   * constructor.
   */
  private View mIdBackImgView;

  private View mTvGetCheckCodeView;

  private View mTvNextView;

  private View mTvChangePasswordView;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast to its field type, then given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    mIdBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the shared onClick tell the four buttons apart by id.
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_check_code, "field 'mTvGetCheckCode' and method 'onClick'");
    target.mTvGetCheckCode = Utils.castView(view, R.id.tv_get_check_code, "field 'mTvGetCheckCode'", TextView.class);
    mTvGetCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    mTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check layout and the password layout are both bound so that nextStep can slide one out
    // and the other in.
    target.mCheckIdentifyLayout = Utils.findRequiredViewAsType(source, R.id.check_identify_layout, "field 'mCheckIdentifyLayout'", LinearLayout.class);
    target.mEtNewPassword1 = Utils.findRequiredViewAsType(source, R.id.et_new_password1, "field 'mEtNewPassword1'", EditText.class);
    target.mEtNewPassword2 = Utils.findRequiredViewAsType(source, R.id.et_new_password2, "field 'mEtNewPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'mTvChangePassword' and method 'onClick'");
    target.mTvChangePassword = Utils.castView(view, R.id.tv_change_password, "field 'mTvChangePassword'", TextView.class);
    mTvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChangePasswordLayout = Utils.findRequiredViewAsType(source, R.id.change_password_layout, "field 'mChangePasswordLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mEtPhoneNum = null;
    target.mTvGetCheckCode = null;
    target.mEtCode = null;
    target.mTvNext = null;
    target.mCheckIdentifyLayout = null;
    target.mEtNewPassword1 = null;
    target.mEtNewPassword2 = null;
    target.mTvChangePassword = null;
    target.mChangePasswordLayout = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // classes.
    mIdBackImgView.setOnClickListener(null);
    mIdBackImgView = null;
    mTvGetCheckCodeView.setOnClickListener(null);
    mTvGetCheckCodeView = null;
    mTvNextView.setOnClickListener(null);
    mTvNextView = null;
    mTvChangePasswordView.setOnClickListener(null);
    mTvChangePasswordView = null;

    this.target = null;
  }
}
