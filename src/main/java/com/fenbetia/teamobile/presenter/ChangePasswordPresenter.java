/*
 * Validates a password change entered in the view and sends it to the server, then handles the
 * logout that follows. changePassword reads the old password and the new one typed twice, and it
 * stops at the first check that fails. Only then does it show a dialog and send the request. On
 * success the change subscriber calls view.loginOut. logOut sends the user id and the push client
 * id, and on a true reply it clears the stored password and token, shows a toast, finishes the
 * other activities, opens the login screen and deletes the local user file. Every view cast
 * assumes the view is an Activity.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.AtyContainer;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.OperateResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.activity.StuLoginActivity;
import com.fenbetia.teamobile.netService.SettingService;
import com.fenbetia.teamobile.netService.StuLoginService;
import com.fenbetia.teamobile.view.ChangePasswordViewInterface;
import com.igexin.sdk.PushManager;

import java.io.File;

import rx.Subscriber;

public class ChangePasswordPresenter extends BasePresenter {

    private ChangePasswordViewInterface view;
    private String TAG = "ChangePasswordPresenter";
    private SharedPreferencesUtil mSharedPreferencesUtil;

    public ChangePasswordPresenter(ChangePasswordViewInterface view) {
        this.view = view;
        // The view must be an Activity, or this cast throws ClassCastException. The same cast is
        // used later for the push client id, the toasts, navigation and the files directory.
        mSharedPreferencesUtil = new SharedPreferencesUtil((Activity) view);
    }

    /**
     * The checks run in a fixed order: a null old password, a null first new password, a null
     * second new password, the two new entries not matching, the strength check, and the new
     * password equal to the old one. A null from any getter ends the call with no message from
     * this method. Only the mismatch and same-as-old cases call a view method here.
     */
    public void changePassword() {
        String oldPwd = view.getOldPassword();
        if (oldPwd == null) {
            return;
        }
        String newPwdFirst = view.getNewPasswordFirst();
        if (newPwdFirst == null) {
            return;
        }
        String newPwdSecond = view.getNewPasswordSecond();
        if (newPwdSecond == null) {
            return;
        }
        if (!newPwdFirst.equals(newPwdSecond)) {
            view.newPasswordNotEques();
            return;
        }
        // When the strength check returns false, the method returns without a message of its own.
        if(!view.checkPwdIsStrong(newPwdFirst)) return;
        if (oldPwd.equals(newPwdFirst)) {
            view.newPasswordEqOldpassword();
            return;
        }
        // The dialog opens only after every local check passes, so no early return leaves it open.
        // The change subscriber closes it in onCompleted or in onError.
        view.showDialog();
        // The token and user id are read from App.userModel at the moment of the call.
        addSubscription(SettingService.getInstance().changePassword(App.userModel.getToken(),
                App.userModel.getUserId(), oldPwd, newPwdFirst, getChangePassSubscriber()));
    }


    /**
     * 退出登录
     */
    public void logOut() {
        String userId = App.userModel.getUserId();
        //获取用户标识clientId
        String clientId = PushManager.getInstance().getClientid((Activity) view);
        addSubscription(StuLoginService.getInstance().logOut(userId, clientId, getLogOutSubscriber()));

    }

    /**
     * The dialog is closed in both onCompleted and onError, because an RxJava 1 subscriber gets
     * only one of the two. A successful result calls view.loginOut and shows no message here. A
     * failed result passes the server's reason text to the view.
     */
    private Subscriber<OperateResult> getChangePassSubscriber() {
        Subscriber<OperateResult> subscriber = new Subscriber<OperateResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "onError  msg---" + e.getStackTrace());
                view.dismissDialog();
                // A network or parsing error shows a fixed "change failed, check the network"
                // message, not any server reason.
                view.changePasswordFaild("修改密码失败，请检查网络！");
            }

            @Override
            public void onNext(OperateResult result) {
                Logger.i(TAG, "onNext  result---" + result.isOperateSuccess());
                if (result.isOperateSuccess()) {
                    view.loginOut();
                } else {
                    view.changePasswordFaild(result.getReason());
                }
            }
        };
        return subscriber;
    }

    private Subscriber<Boolean> getLogOutSubscriber() {
        Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "LogOut onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "LogOut onError--->" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean success) {

                if (success) {
                    Logger.i(TAG, "LogOut success");
                    // The field is set in the constructor, so it is normally non-null here. It is
                    // rebuilt from the Activity only if it is null.
                    if ((mSharedPreferencesUtil == null)) {
                        mSharedPreferencesUtil = new SharedPreferencesUtil((Activity) view);
                    }
                    // Each removal is committed on its own, once for the saved password and once
                    // for the token.
                    mSharedPreferencesUtil.removeValue("userPassword");
                    mSharedPreferencesUtil.commit();

                    mSharedPreferencesUtil.removeValue("userToken");
                    mSharedPreferencesUtil.commit();
                    Toast.makeText((Activity) view, "修改密码成功，请重新登录！", Toast.LENGTH_LONG).show();
                    // Every other activity is finished first, keeping this one, and then the login
                    // activity is started.
                    AtyContainer.getInstance().finishOtherActivity((Activity) view);
                    view.startOtherActivity(StuLoginActivity.class, true);
                    String dir;
                    /**
                     * 清空用户数据文件
                     */
                    try {
                        // The user file lives in the application's internal files directory under
                        // BaseContents.USER_FILE. A failed delete or an exception is only logged,
                        // after the navigation has already begun.
                        dir = ((Activity) view).getApplication().getFilesDir().getAbsolutePath();
                        File file = new File(dir, BaseContents.USER_FILE);
                        if (file.exists()) {
                            boolean delete = file.delete();
                            Logger.i(TAG, "delete user:" + delete);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // On a false reply nothing is cleared, and the user stays on this screen with
                    // a network toast.
                    Logger.i(TAG, "LogOut faile");
                    Toast.makeText((Activity) view, "退出失败，请检查你的网络是否连接！", Toast.LENGTH_SHORT).show();
                }

            }
        };
        return subscriber;
    }

}
