/*
 * Connects ChangePasswordActivity's annotated fields to views found by id under the source view.
 * The back image and the change button both get debounced listeners that call the same onClick,
 * which then switches on the view id. Those two views are kept in private fields so unbind can
 * detach their listeners after nulling every bound field. unbind then clears target, so a second
 * call throws IllegalStateException.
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

import com.fenbetia.teamobile.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is what the repeat-call check looks for.
   */
  protected T target;

  /**
   * Back image view, kept so unbind can remove its listener.
   */
  private View view2131296760;

  /**
   * Change button view, kept so unbind can remove its listener.
   */
  private View view2131296379;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing, naming the field and handler in the message.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Rapid repeat clicks are dropped, so one tap triggers a single onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mEtChangePasswordOldValue = Utils.findRequiredViewAsType(source, R.id.et_change_password_old_value, "field 'mEtChangePasswordOldValue'", EditText.class);
    target.mEtChangePasswordNewValue = Utils.findRequiredViewAsType(source, R.id.et_change_password_new_value, "field 'mEtChangePasswordNewValue'", EditText.class);
    target.mEtChangePasswordNewRevalue = Utils.findRequiredViewAsType(source, R.id.et_change_password_new_revalue, "field 'mEtChangePasswordNewRevalue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password_change, "field 'mBtnChangePasswordChange' and method 'onClick'");
    target.mBtnChangePasswordChange = Utils.castView(view, R.id.btn_change_password_change, "field 'mBtnChangePasswordChange'", Button.class);
    view2131296379 = view;
    // Same onClick as the back image; the id switch there sends this view to
    // presenter.changePassword.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityChangePassword = Utils.findRequiredViewAsType(source, R.id.activity_change_password, "field 'mActivityChangePassword'", LinearLayout.class);
    target.oldLayout = Utils.findRequiredViewAsType(source, R.id.id_old_layout, "field 'oldLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, whose null listener fields would otherwise be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mEtChangePasswordOldValue = null;
    target.mEtChangePasswordNewValue = null;
    target.mEtChangePasswordNewRevalue = null;
    target.mBtnChangePasswordChange = null;
    target.mActivityChangePassword = null;
    target.oldLayout = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
