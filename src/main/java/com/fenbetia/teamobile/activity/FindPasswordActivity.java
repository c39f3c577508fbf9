/*
 * Runs the two-step password reset screen: first a phone number or email and a verification code,
 * then a new password entered twice. Button taps go to FindPasswordPresenter, which pulls input
 * back through the getter methods and answers through nextStep, startTimer, newPasswordNotEques,
 * checkPwdIsStrong and showResultMsg. Each getter trims its field and, when the input is rejected,
 * shows a toast and returns null. Once the code is accepted, nextStep slides the check layout out
 * to the left and the password layout in from the right.
 */
package com.fenbetia.teamobile.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Validator;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.FindPasswordPresenter;
import com.fenbetia.teamobile.utils.CountDownTimerUtils;
import com.fenbetia.teamobile.view.FindPasswordViewInterface;

/**
 * Project : teamobile
 * Package : com.fenbetia.teamobile.activity
 * Desc    : 忘记密码
 */

public class FindPasswordActivity extends BaseActivity<FindPasswordPresenter> implements FindPasswordViewInterface {
    private String TAG = "FindPasswordActivity";
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView  mIdTitleTxt;
    @BindView(R.id.et_phone_num)
    EditText  mEtPhoneNum;
    @BindView(R.id.tv_get_check_code)
    TextView  mTvGetCheckCode;//获取验证码
    @BindView(R.id.et_code)
    EditText  mEtCode;
    @BindView(R.id.tv_next)
    TextView  mTvNext;
    @BindView(R.id.check_identify_layout)
    LinearLayout mCheckIdentifyLayout;
    @BindView(R.id.et_new_password1)
    EditText     mEtNewPassword1;
    @BindView(R.id.et_new_password2)
    EditText     mEtNewPassword2;
    @BindView(R.id.tv_change_password)
    TextView     mTvChangePassword;

    @BindView(R.id.change_password_layout)
    LinearLayout mChangePasswordLayout;

    /**
     * Created on the first startTimer call and reused afterwards, so it keeps the durations passed
     * on that first call.
     */
    private CountDownTimerUtils mCountDownTimerUtils;


    @Override
    public void setPresenter() {
        // The presenter gets this activity as its view interface, so its callbacks land on the
        // methods below.
        presenter = new FindPasswordPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        mTvGetCheckCode.setText("获取验证码");
    }


    @OnClick({R.id.id_back_img, R.id.tv_get_check_code, R.id.tv_next, R.id.tv_change_password})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_get_check_code:
                presenter.getIdentifyCode();
                break;
            case R.id.tv_change_password:
                presenter.changePasswordByBase64();
                break;
            case R.id.tv_next:
                // getFocus then empties the code field, so anything the presenter needs from that
                // field has to be read inside this call.
                presenter.checkIdentifyCode();

                //对识别码管理获焦设置
                getFocus(mEtCode);
                break;
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initTitlelBar() {

        // The title starts as the verification step's title, and nextStep switches it to the reset
        // title.
        mIdTitleTxt.setText("获取验证码");
    }

    @Override
    public String getPhoneOrEmail() {
        // Accepts either form. An empty entry, or one that Validator finds to be neither a mobile
        // number nor an email, gets a toast and null.
        String phone = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号或邮箱地址", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!(Validator.isMobile(phone) || Validator.isEmail(phone))) {
            Toast.makeText(this, "请输入正确的手机号或邮箱地址", Toast.LENGTH_SHORT)
                    .show();
            return null;
        }
        return phone;
    }

    @Override
    public String getIdentifyCode() {

        // Only emptiness is checked here; whether the code is right is decided by the presenter
        // and reported through nextStep.
        String indentifyCode = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(indentifyCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return null;
        }
        return indentifyCode;
    }

    @Override
    public void nextStep(boolean isOK) {
        if (isOK) { //如果验证正确就下一步
            // Runs from 0 to 1 over 500 ms. With a layout 1080 pixels wide, at 0.5 the check
            // layout sits at -540 and the password layout at +540; at 1 they sit at -1080 and 0.
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    int width = mCheckIdentifyLayout.getWidth();
                    mCheckIdentifyLayout.setTranslationX(-width * animatedValue);
                    mChangePasswordLayout.setTranslationX(width * (1 - animatedValue));
                    // Hides the check layout once it is almost fully off screen, so afterwards it
                    // takes no space and gets no input.
                    if (animatedValue > 0.98) {
                        mCheckIdentifyLayout.setVisibility(View.GONE);
                    }
                }
            });
            mIdTitleTxt.setText("重置密码");
            valueAnimator.start();
            // The password layout is shown here rather than in the listener, so it is visible for
            // the whole slide.
            mChangePasswordLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "请输入正确的验证码！", Toast.LENGTH_SHORT).show();
            // Clears the wrong code and puts the cursor back in the field.
            getFocus(mEtCode);
        }
    }

    @Override
    public String getFirstPassword() {

        // Because of the trim, a password of only spaces counts as empty, and leading or trailing
        // spaces never appear in the returned value.
        String h_newPassword = mEtNewPassword1.getText().toString().trim();
        if (TextUtils.isEmpty(h_newPassword)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            getFocus(mEtNewPassword1);
            return null;
        }
        return h_newPassword;
    }

    @Override
    public String getSecondPassword() {
        String h_newPassword2 = mEtNewPassword2.getText().toString().trim();
        if (TextUtils.isEmpty(h_newPassword2)) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            getFocus(mEtNewPassword2);
            return null;
        }
        return h_newPassword2;
    }

    @Override
    public void startTimer(long millisInFuture, long countDownInterval) {
        // The timer is built only once and bound to the get-code text; later calls restart the
        // same instance.
        if (mCountDownTimerUtils == null) {
            mCountDownTimerUtils = new CountDownTimerUtils(mTvGetCheckCode, millisInFuture, countDownInterval);
        }
        mCountDownTimerUtils.start();
    }

    @Override
    public void newPasswordNotEques() {
        Toast.makeText(this, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
        // Only the confirmation field is cleared; the first password is kept.
        getFocus(mEtNewPassword2);
    }


    @Override
    public void checkPwdIsStrong(boolean isStrong) {
        // A strong result does nothing here. On a weak one, both password fields end up empty (the
        // first one through getFocus) and the cursor moves to the first.
        if (!isStrong) {
            getFocus(mEtNewPassword1);
            mEtNewPassword2.setText("");
            Toast.makeText(this, "请勿使用纯数字或纯字母作为密码，且密码不能少于6位！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showResultMsg(String msg, int status) {
        // only 0 and 1 are valid toast durations, anything else falls back to short
        Toast.makeText(this, msg, (status == 1 || status == 0) ? status : 0).show();
    }

    @Override
    public void showResultMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Clears the field before focusing it, so each caller that uses this to point at a bad entry
     * also erases that entry. Setting both focusable flags first lets requestFocus succeed.
     */
    private void getFocus(EditText editText) {
        editText.setText("");
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
