/*
 * Runs the password-change screen for a ChangePasswordPresenter, which pulls the input through
 * getters that check each field is not empty. An empty field gets a toast and a null return. Two
 * Intent extras shape the screen: one hides the old-password row and makes getOldPassword return a
 * fixed literal, the other blocks back navigation until the password has been changed. The change
 * button hands the work to presenter.changePassword. The remaining view methods show failure
 * toasts and clear fields and move focus after a mismatch, a reused password or a weak password.
 */
package com.fenbetia.teamobile.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.ChangePasswordPresenter;
import com.fenbetia.teamobile.view.ChangePasswordViewInterface;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordViewInterface {
    
    /**
     * Default only; initView replaces it with the Intent extra, defaulting to true when the extra
     * is absent.
     */
    private boolean isShowOldPwd = true;
    /**
     * When true, onBackPressed refuses to leave the screen.
     */
    private boolean isFirstChangePwd = false;

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.et_change_password_old_value)
    EditText mEtChangePasswordOldValue;
    @BindView(R.id.et_change_password_new_value)
    EditText mEtChangePasswordNewValue;
    @BindView(R.id.et_change_password_new_revalue)
    EditText mEtChangePasswordNewRevalue;
    @BindView(R.id.btn_change_password_change)
    Button mBtnChangePasswordChange;
    @BindView(R.id.activity_change_password)
    LinearLayout mActivityChangePassword;
    @BindView(R.id.id_old_layout)
    LinearLayout oldLayout;

    @Override
    public void setPresenter() {
        presenter = new ChangePasswordPresenter(this);
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("修改密码");
    }

    @Override
    public void initView() {
        initTitlelBar();
        isShowOldPwd = getIntent().getBooleanExtra("extra_is_show_pwd", true);
        isFirstChangePwd = getIntent().getBooleanExtra("extra_is_first_change_pwd", false);
        // Hiding the row matches getOldPassword, which then ignores the field.
        if (!isShowOldPwd) {
            oldLayout.setVisibility(View.GONE);
        } else {
            oldLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getOldPassword() {
        // With the old-password row hidden, this returns a fixed literal without reading the
        // field.
        if (!isShowOldPwd) {
            return "123456";
        }
        String oldString = mEtChangePasswordOldValue.getText().toString();
        // getText().toString() yields "" for an empty field, which isEmpty catches; callers must
        // treat the null return as a stop after the toast.
        if (!TextUtils.isEmpty(oldString)) {
            return oldString;
        } else {
            Toast.makeText(this, "请输入旧密码！", Toast.LENGTH_SHORT).show();
            return null;
        }

    }

    @Override
    public String getNewPasswordFirst() {
        String newStringFirst = mEtChangePasswordNewValue.getText().toString();
        if (!TextUtils.isEmpty(newStringFirst)) {
            return newStringFirst;
        } else {
            Toast.makeText(this, "请输入新密码！", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    public String getNewPasswordSecond() {
        String newStringSecond = mEtChangePasswordNewRevalue.getText().toString();
        if (!TextUtils.isEmpty(newStringSecond)) {
            return newStringSecond;
        } else {
            Toast.makeText(this, "请再次输入新密码！", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    public void newPasswordNotEques() {
        Toast.makeText(this, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
        mEtChangePasswordNewRevalue.setText("");
        // Focusability is switched on before requestFocus so the cleared confirmation field can
        // take the cursor.
        mEtChangePasswordNewRevalue.setFocusable(true);
        mEtChangePasswordNewRevalue.setFocusableInTouchMode(true);
        mEtChangePasswordNewRevalue.requestFocus();
    }

    @Override
    public void loginOut() {
        presenter.logOut();
    }


    @Override
    public void changePasswordFaild(String info) {
        Toast.makeText(this, "修改密码失败," + info, Toast.LENGTH_LONG).show();
    }


    @Override
    public void newPasswordEqOldpassword() {
        Toast.makeText(this, "新密码不能与旧密码一致！", Toast.LENGTH_SHORT).show();
        // Both new-password fields are cleared so the user retypes the pair, and focus goes to the
        // first one.
        mEtChangePasswordNewValue.setText("");
        mEtChangePasswordNewRevalue.setText("");
        mEtChangePasswordNewValue.setFocusable(true);
        mEtChangePasswordNewValue.setFocusableInTouchMode(true);
        mEtChangePasswordNewValue.requestFocus();
    }


    @Override
    public boolean checkPwdIsStrong(String newPwd) {
        // Accepts 6 to 20 ASCII letters and digits, not all digits and not all letters. For
        // example, "abc123" passes, while "654321" (all digits), "abc12" (five characters) and
        // "abc_123" (underscore) fail. newPwd must be non-null, or matches throws.
        if (!newPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            mEtChangePasswordNewValue.setText("");
            mEtChangePasswordNewRevalue.setText("");
            mEtChangePasswordNewValue.setFocusable(true);
            mEtChangePasswordNewValue.setFocusableInTouchMode(true);
            mEtChangePasswordNewValue.requestFocus();
            Toast.makeText(this, "请勿使用纯数字或纯字母作为密码，且密码不能少于6位！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @OnClick({R.id.id_back_img, R.id.btn_change_password_change})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_img:
                // Going through onBackPressed means the first-change lock also covers the
                // title-bar back image.
                onBackPressed();
                break;
            case R.id.btn_change_password_change:
                presenter.changePassword();
                break;
            default:
                break;
        }
    }
    
    @Override
    public int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onBackPressed() {
        // While the password must be changed, back only shows a toast and the activity stays open.
        if (isFirstChangePwd) {
            Toast.makeText(this, "为了确保帐号安全，请修改初始密码！", Toast.LENGTH_LONG).show();
        } else {
            super.onBackPressed();
        }
    }
}
