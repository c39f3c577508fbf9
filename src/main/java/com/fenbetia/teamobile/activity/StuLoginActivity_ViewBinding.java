/*
 * Connects StuLoginActivity to its layout. The constructor looks up each view by id, stores it in
 * the matching activity field, and attaches click and text listeners that forward to the
 * activity's handlers. unbind undoes all of it. Each view that carries a listener is also kept in
 * a field of this object so that unbind can detach it later. The activity's bound fields stay null
 * until the constructor assigns them, and unbind sets them back to null.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class StuLoginActivity_ViewBinding<T extends StuLoginActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the login button.
   */
  private View view2131296391;

  /**
   * User name field, kept with view2131296591TextWatcher so unbind can remove exactly that watcher
   * instance.
   */
  private View view2131296591;

  private TextWatcher view2131296591TextWatcher;

  /**
   * Password field, paired the same way with view2131296589TextWatcher.
   */
  private View view2131296589;

  private TextWatcher view2131296589TextWatcher;

  private View view2131296967;

  private View view2131298006;

  private View view2131297019;

  private View view2131296984;

  @UiThread
  public StuLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under source, and castView fails when the
    // view has the wrong type. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_user_name_delete, "field 'mIvUserNameDelete' and method 'onViewClicked'");
    target.mIvUserNameDelete = Utils.castView(view, R.id.iv_user_name_delete, "field 'mIvUserNameDelete'", ImageView.class);
    view2131297019 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then calls
    // onViewClicked. That method tells the two clear icons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_delete, "field 'mIvPasswordDelete' and method 'onViewClicked'");
    target.mIvPasswordDelete = Utils.castView(view, R.id.iv_password_delete, "field 'mIvPasswordDelete'", ImageView.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners need no extra reference here, because unbind only sets their
    // activity field to null.
    target.mIvLoginSchoolName = Utils.findRequiredViewAsType(source, R.id.iv_login_school_name, "field 'mIvLoginSchoolName'", ImageView.class);
    target.mEtLoginSchoolName = Utils.findRequiredViewAsType(source, R.id.et_login_school_name, "field 'mEtLoginSchoolName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_search_school, "field 'mIvLoginSearchSchool' and method 'onClick'");
    target.mIvLoginSearchSchool = Utils.castView(view, R.id.iv_login_search_school, "field 'mIvLoginSearchSchool'", ImageView.class);
    view2131296967 = view;
    // Routed to onClick, the same method the login button and the reset-password text use; it
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlLoginSchoolName = Utils.findRequiredViewAsType(source, R.id.rl_login_school_name, "field 'mRlLoginSchoolName'", RelativeLayout.class);
    target.mIvLoginStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_login_student_number, "field 'mIvLoginStudentNumber'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_login_student_number, "field 'mEtLoginStudentNumber' and method 'etUserNameChanged'");
    target.mEtLoginStudentNumber = Utils.castView(view, R.id.et_login_student_number, "field 'mEtLoginStudentNumber'", EditText.class);
    view2131296591 = view;
    // Only onTextChanged forwards to the activity, passing text, start, before and count in that
    // order. The other two callbacks are required by TextWatcher and do nothing.
    view2131296591TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.etUserNameChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296591TextWatcher);
    target.mRlLoginStudentNumber = Utils.findRequiredViewAsType(source, R.id.rl_login_student_number, "field 'mRlLoginStudentNumber'", RelativeLayout.class);
    target.mIvLoginPassword = Utils.findRequiredViewAsType(source, R.id.iv_login_password, "field 'mIvLoginPassword'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_login_password, "field 'mEtLoginPassword' and method 'etPasswordChanged'");
    target.mEtLoginPassword = Utils.castView(view, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    view2131296589 = view;
    // Feeds etPasswordChanged, which enables or disables the login button as the password changes.
    view2131296589TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.etPasswordChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296589TextWatcher);
    target.mRlLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_password, "field 'mRlLoginPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'mActivityLogin'", LinearLayout.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.id_version_txt, "field 'versionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'mTvFindPassword' and method 'onClick'");
    target.mTvFindPassword = Utils.castView(view, R.id.tv_find_password, "field 'mTvFindPassword'", TextView.class);
    view2131298006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFindPasswordIcon = Utils.findRequiredViewAsType(source, R.id.iv_find_password_icon, "field 'mIvFindPasswordIcon'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the activity fields to null first drops the activity's references to the views.
    target.mIvUserNameDelete = null;
    target.mIvPasswordDelete = null;
    target.mIvLoginSchoolName = null;
    target.mEtLoginSchoolName = null;
    target.mIvLoginSearchSchool = null;
    target.mRlLoginSchoolName = null;
    target.mIvLoginStudentNumber = null;
    target.mEtLoginStudentNumber = null;
    target.mRlLoginStudentNumber = null;
    target.mIvLoginPassword = null;
    target.mEtLoginPassword = null;
    target.mRlLoginPassword = null;
    target.mBtnLogin = null;
    target.mActivityLogin = null;
    target.versionTxt = null;
    target.mTvFindPassword = null;
    target.mIvFindPasswordIcon = null;

    // Each listener is removed from the view it was added to. A watcher must be removed with the
    // same instance that was added, which is why each watcher was stored.
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    ((TextView) view2131296591).removeTextChangedListener(view2131296591TextWatcher);
    view2131296591TextWatcher = null;
    view2131296591 = null;
    ((TextView) view2131296589).removeTextChangedListener(view2131296589TextWatcher);
    view2131296589TextWatcher = null;
    view2131296589 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131298006.setOnClickListener(null);
    view2131298006 = null;

    // Cleared last, so the null check at the top catches any later call.
    this.target = null;
  }
}
