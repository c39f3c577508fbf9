/*
 * Declares the view side of a password reset: getters hand the entered contact, code and both
 * passwords back to the caller. Callbacks start a countdown and report mismatch, strength and
 * results.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;

public interface FindPasswordViewInterface extends BaseViewInterface {

    String getPhoneOrEmail();

    String getIdentifyCode();

    String getFirstPassword();

    String getSecondPassword();

    void initTitlelBar();

    /**
     * Its two long parameters mirror the constructor arguments of android.os.CountDownTimer.
     */
    void startTimer(long millisInFuture, long countDownInterval);

    void newPasswordNotEques();

    void checkPwdIsStrong(boolean isStrong);

    void nextStep(boolean success);

    void showResultMsg(String message);

    void showResultMsg(String message, int duration);
}
