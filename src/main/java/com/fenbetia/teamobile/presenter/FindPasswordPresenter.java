/*
 * Drives the forgotten-password flow in three steps that share state in this presenter: request a
 * verification code for a phone number or email, check the code the user typed, then reset the
 * password. The token returned with the code is stored and sent with both the check and the reset,
 * so the steps must run in that order. The reset sends the password either RSA-encrypted with a
 * server public key or Base64-encoded. Both paths first require two matching entries that pass
 * isPasswordStrong. The RSA path fetches a missing key once and retries, using two flags to stop a
 * second retry.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.NetResult;
import com.android.looedu.homework_lib.model.PublicKeyMap;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RSAUtils;
import com.fenbetia.teamobile.netService.FindPasswordService;
import com.fenbetia.teamobile.view.FindPasswordViewInterface;

import java.security.interfaces.RSAPublicKey;

import rx.Subscriber;

public class FindPasswordPresenter extends BasePresenter {

    private String TAG = "FindPasswordPresenter";
    private FindPasswordViewInterface view;
    /**
     * Set by a successful code request and cleared to an empty string by any failed one;
     * checkIdentifyCode refuses to run while it is empty.
     */
    private String token; // 获取的验证码对应的令牌
    /**
     * Filled by getPublicKeymap; the RSA reset reads only mPublicKey, not this map.
     */
    private PublicKeyMap mPublicKeyMap;
    private RSAPublicKey mPublicKey;
    /**
     * Set when a reset finds no key. The next key response clears it and retries the reset once.
     */
    private boolean reGetPublicKeyMap = false; // 重新获取密匙
    /**
     * Once true, a reset that still finds no key reports failure instead of fetching again, so the
     * fetch-and-retry happens at most once.
     */
    private boolean reChangePwd = false; // 重新修改密码
    /**
     * Remembered from getIdentifyCode so the check step sends the same address; the check falls
     * back to the view when this is empty.
     */
    private String phoneOrEmail;

    public FindPasswordPresenter(FindPasswordViewInterface view) {
        this.view = view;
    }

    /**
     * 获取验证码
     */
    public void getIdentifyCode() {
        // An empty entry clears the remembered address and sends nothing, and the timer does not
        // start.
        final String phoneOrEmail = view.getPhoneOrEmail();
        if (TextUtils.isEmpty(phoneOrEmail)) {
            this.phoneOrEmail = "";
            return;
        }
        this.phoneOrEmail = phoneOrEmail;
        // 60000 ms in total with 1000 ms ticks, so a 60-second countdown starts before the request
        // returns, whether or not the request succeeds.
        view.startTimer(60000L, 1000L); // 启动计时器
        addSubscription(FindPasswordService.getInstance().getIdentifyCode(phoneOrEmail, getIdentifyCodeSubscriber()));

    }

    private Subscriber<NetResult> getIdentifyCodeSubscriber() {
        return new Subscriber<NetResult>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getIdentifyCode onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getIdentifyCode onError:Msg---" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(NetResult netResult) {
                if (netResult != null) {
                    // The title is upper-cased first, so success, Success and SUCCESS all count as
                    // success.
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())) {
                        token = netResult.getResultData();
                        view.showResultMsg(BaseContents.IDENTIFYING_CODE_MSG, 1);
                    } else {
                        token = "";
                        view.showResultMsg(netResult.getResult());
                    }
                } else {
                    token = "";
                    view.showResultMsg("获取验证码失败，请稍候再试！");
                }
            }
        };
    }


    /**
     * 验证验证码
     */
    public void checkIdentifyCode() {
        // The address comes from the earlier code request when there is one, otherwise from the
        // view. Any empty input returns without a message.
        if (TextUtils.isEmpty(phoneOrEmail)) {
            phoneOrEmail = view.getPhoneOrEmail();
            if (TextUtils.isEmpty(phoneOrEmail)) {
                return;
            }
        }
        String identifyCode = view.getIdentifyCode();
        if (TextUtils.isEmpty(identifyCode)) {
            return;
        }
        // Without a token from a successful code request there is nothing to verify against, so a
        // toast is shown and no request is sent.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText((Activity) view,"获取验证码失败，请稍候再试！",Toast.LENGTH_SHORT).show();
            return;
        }
        view.showDialog();
        addSubscription(FindPasswordService.getInstance().checkIdentifyCode(phoneOrEmail, identifyCode, token, getCheckCodeSubscriber()));
    }

    public Subscriber<NetResult> getCheckCodeSubscriber() {
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCheckCode onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getCheckCode onError:MSG---" + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(NetResult netResult) {
                if (netResult != null) {
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())) {
                        // Only a success title moves the view to the next step; other titles show
                        // the server's message.
                        view.nextStep(true);
                    } else {
                        view.showResultMsg(netResult.getResult());
                    }
                } else {
                    view.showResultMsg("验证失败，请重试！");
                }
            }
        };
    }

    /**
     * Fills mPublicKeyMap only, but a reset waiting on reGetPublicKeyMap is also retried when this
     * response arrives.
     */
    public void getPublicKeymap() {
        addSubscription(FindPasswordService.getInstance().getPublicKeymap(getPublicKeymapSubscriber()));
    }

    /**
     * Calling this before a reset lets changePasswordByRsa encrypt at once instead of fetching the
     * key first.
     */
    public void getPublicKey() {
        addSubscription(FindPasswordService.getInstance().getPublicKey(getPublicKeySubscriber()));
    }

    private Subscriber<PublicKeyMap> getPublicKeymapSubscriber() {
        return new Subscriber<PublicKeyMap>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getPublicKey onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getPublicKey onError:MSG---" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(PublicKeyMap publicKeyMap) {
                mPublicKeyMap = publicKeyMap;
                // A reset was waiting on this response. The flag is cleared before the retry so
                // that the retry cannot schedule another fetch. The retry still needs mPublicKey,
                // and with reChangePwd now true, a missing key ends in the failure message.
                if (reGetPublicKeyMap) {
                    reGetPublicKeyMap = false;
                    // 尝试再次发送给服务器
                    reChangePwd = true;
                    changePasswordByRsa();
                }
            }

        };
    }

    private Subscriber<RSAPublicKey> getPublicKeySubscriber() {
        return new Subscriber<RSAPublicKey>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getPublicKey onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getPublicKey onError:MSG---" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(RSAPublicKey rsaPublicKey) {
                mPublicKey = rsaPublicKey;
                // Same retry as for the key-map response: clear the pending flag, mark the retry,
                // and run the reset again now that the key is set.
                if (reGetPublicKeyMap) {
                    reGetPublicKeyMap = false;
                    // 尝试再次发送给服务器
                    reChangePwd = true;
                    changePasswordByRsa();
                }
            }

        };
    }

    /**
     * 通过Rsa的方式重置密码
     */
    public void changePasswordByRsa() {
        // Empty entries return without a message. A mismatch or a weak password is reported to the
        // view before any key or network use.
        String firstPassword = view.getFirstPassword();
        if (TextUtils.isEmpty(firstPassword)) {
            return;
        }
        String secondPassword = view.getSecondPassword();
        if (TextUtils.isEmpty(secondPassword)) {
            return;
        }
        if (!firstPassword.equals(secondPassword)) {
            // 两次输入的密码不一致
            view.newPasswordNotEques();
            return;
        }
        // 判断密码的强度【6-20位，必须同时包含字母和数字】
        if (!isPasswordStrong(firstPassword)) {
            view.checkPwdIsStrong(false);
            return;
        }
        if (mPublicKey != null) {
            try {
                // Each entry is encrypted separately with the same key, and both are sent with the
                // code token.
                String encryptPwd = RSAUtils.encryptByPublicKey(firstPassword, mPublicKey);
                String encryptConfirmPwd = RSAUtils.encryptByPublicKey(secondPassword, mPublicKey);
                addSubscription(FindPasswordService.getInstance().resetPasswordByRsa(encryptPwd, encryptConfirmPwd, token, getResetPwdByRsaSubscriber()));
            } catch (Exception e) {
                // An encryption failure is reported to the user, and no request is sent.
                e.printStackTrace();
                view.showResultMsg("重置密码异常，请稍后再试");
            }
        } else {
            // On the first missing key, the reset is flagged as pending and the key is fetched;
            // the key response calls this method again. If the key is still missing after that
            // retry, the failure message is shown.
            if (!reChangePwd) {
                reGetPublicKeyMap = true;
                addSubscription(FindPasswordService.getInstance().getPublicKey(getPublicKeySubscriber()));
            } else {
                view.showResultMsg("重置密码失败，请稍后再试");
            }
        }
    }

    private Subscriber<NetResult> getResetPwdByRsaSubscriber() {
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getResetPwd onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getResetPwd onError:MSG---" + e.getStackTrace());
                e.printStackTrace();
                view.showResultMsg("重置密码失败，请稍后再试！");
            }

            @Override
            public void onNext(NetResult netResult) {
                if (netResult != null) {
                    // On success the server's message is shown and the screen closes; otherwise
                    // only the message is shown.
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())) {
                        view.showResultMsg(netResult.getResult());
                        view.finishActivity(); // 关闭Activity
                    } else {
                        view.showResultMsg(netResult.getResult());
                    }
                } else {
                    view.showResultMsg("重置密码失败，请重试！");
                }
            }
        };
    }

    /**
     * 使用Base64的方式重置密码
     */
    public void changePasswordByBase64() {
        String firstPassword = view.getFirstPassword();
        if (TextUtils.isEmpty(firstPassword)) {
            return;
        }
        String secondPassword = view.getSecondPassword();
        if (TextUtils.isEmpty(secondPassword)) {
            return;
        }
        if (!firstPassword.equals(secondPassword)) {
            // 两次输入的密码不一致
            view.newPasswordNotEques();
            return;
        }
        // 判断密码的强度【6-20位，必须同时包含字母和数字】
        if (!isPasswordStrong(firstPassword)) {
            view.checkPwdIsStrong(false);
            return;
        }
        // NO_WRAP keeps the Base64 output on one line; getBytes uses the platform default charset.
        String encryptPwd = Base64.encodeToString(firstPassword.getBytes(), Base64.NO_WRAP);
        String encryptConfirmPwd = Base64.encodeToString(secondPassword.getBytes(), Base64.NO_WRAP);
        // Both branches send the same reset request with the code token.
        if (TextUtils.isEmpty(encryptPwd) || TextUtils.isEmpty(encryptConfirmPwd)) {
            encryptPwd = Base64.encodeToString(firstPassword.getBytes(), Base64.NO_WRAP);
            encryptConfirmPwd = Base64.encodeToString(secondPassword.getBytes(), Base64.NO_WRAP);
            addSubscription(FindPasswordService.getInstance().resetPasswordByBase64(encryptPwd, encryptConfirmPwd, token, getResetPwdByBase64Subscriber()));
        } else {
            addSubscription(FindPasswordService.getInstance().resetPasswordByBase64(encryptPwd, encryptConfirmPwd, token, getResetPwdByBase64Subscriber()));
        }
    }

    private Subscriber<NetResult> getResetPwdByBase64Subscriber() {
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getResetPwd onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getResetPwd onError:MSG---" + e.getStackTrace());
                e.printStackTrace();
                view.showResultMsg("重置密码失败，请稍后再试！");
            }

            @Override
            public void onNext(NetResult netResult) {
                if (netResult != null) {
                    // Same handling as the RSA reset: success shows the message and closes the
                    // screen.
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())) {
                        view.showResultMsg(netResult.getResult());
                        view.finishActivity(); // 关闭Activity
                    } else {
                        view.showResultMsg(netResult.getResult());
                    }
                } else {
                    view.showResultMsg("重置密码失败，请重试！");
                }
            }
        };
    }

    /**
     * 判断密码是否安全
     *
     * @param pwd
     * @return
     */
    private boolean isPasswordStrong(String pwd) {
        // 6-20位，必须同时包含字母和数字
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        // Only letters and digits are allowed, 6 to 20 characters, not all digits and not all
        // letters. abc123 passes, while 123456, abcdef, abc12 (too short) and abc_123 (underscore)
        // fail.
        if (pwd.matches(regex)) {
            return true;
        }
        return false;
    }

}
