/*
 * Logs a teacher in and keeps the session. login reads the number and password from the view and,
 * when both are non-null, shows a dialog and calls StuLoginService with the shared callBack. The
 * callback stores the user in App.userModel and checks the role. It then sends first-time users to
 * ChangePasswordActivity, and otherwise requires at least one bound class before it reports
 * success and saves the credentials. saveUserInfo writes to shared preferences and serializes the
 * user object to a file in the app's files directory; the view is cast to Context and Activity, so
 * it must be an Activity.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.WCCallBack;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.activity.ChangePasswordActivity;
import com.fenbetia.teamobile.model.TeaClassJson;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.netService.StuLoginService;
import com.fenbetia.teamobile.view.StuLoginViewInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

public class StuLoginPresenter extends BasePresenter{
    private String TAG = StuLoginPresenter.class.getSimpleName();

    private StuLoginViewInterface view;

    public StuLoginPresenter(StuLoginViewInterface view) {
        this.view = view;
    }

    public void login(String role_type){
        String number = view.getStudentNumber();
        String password = view.getStudentPassword();

        // Empty strings pass this check; only a null value stops the request, and then no dialog
        // is shown.
        if(number != null && password != null){
            view.showDialog();
            StuLoginService.getInstance().login(role_type, number, password, "", "", "", callBack);
        }
    }

    private WCCallBack<UserInfoJson> callBack = new WCCallBack<UserInfoJson>() {
        @Override
        public void onSuccess(UserInfoJson userModel) {
            // A login counts as valid only when both token and user id are non-empty; otherwise
            // the saved credentials are blanked and a wrong-credentials message is shown.
            if(!TextUtils.isEmpty(userModel.getToken()) && !TextUtils.isEmpty(userModel.getUserId())){
                // App.userModel is set before the role check, so a non-teacher account is still
                // stored there.
                App.userModel = userModel;
                view.dismissDialog();
                if(!BaseContents.TEACHER.equals(userModel.getRole().getRole_type())){
                    Toast.makeText((Context) view,"请使用教师账号进行登录", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // A first login opens the password screen with flags to show the password
                    // fields and to mark a first change; nothing is saved and loginSuccess is not
                    // called on this path.
                    if(userModel.isLoginFirst()) {
                        Intent intent = new Intent((Context) view,ChangePasswordActivity.class);
                        intent.putExtra("extra_is_show_pwd",true);
                        intent.putExtra("extra_is_first_change_pwd",true);
                        ((Context) view).startActivity(intent);
                    }else {
                        List<TeaClassJson> listTeaClassJson = userModel.getmListTeaClassJson();
                        // Only an account with a non-empty class list reaches loginSuccess and has
                        // its state saved; a null or empty list shows a toast and stops.
                        if(listTeaClassJson != null && listTeaClassJson.size() > 0){
                            view.loginSuccess();
                            saveUserInfo(userModel, true);
                        }else{
                            Toast.makeText((Context) view,"该帐号未绑定班级", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
            }else{
                saveUserInfo(null, false);
                view.dismissDialog();
                view.loginFaild("用户名或密码错误，请重试！");
            }

        }

        @Override
        public void onFailed(int code, Throwable e) {

            // A failed request also clears the saved credentials before the failure message is
            // shown.
            saveUserInfo(null, false);
            view.dismissDialog();
            view.loginFaild("登录失败，请稍后再试！");
        }

        @Override
        public boolean isRetry() {
            return false;
        }
    };

    /**
     *
     * @param userModel 用户对象
     * @param isSave 是否保存用户信息
     */
    public void saveUserInfo(UserInfoJson userModel, boolean isSave){

        // userModel is dereferenced only when isSave is true, so null is accepted with isSave
        // false; every preference then becomes an empty string and the file holds a serialized
        // null.
        SharedPreferencesUtil sp = new SharedPreferencesUtil((Context) view);
        sp.putStringValue("userToken", isSave ? userModel.getToken() : "");
        sp.commit();
        // The user name and password are read back from the view at save time, not taken from
        // userModel.
        sp.putStringValue("userName", isSave ? view.getStudentNumber() : "");
        sp.commit();
        sp.putStringValue("userPassword", isSave ? view.getStudentPassword() : "");
        sp.commit();
        // An IOException while writing the file is only printed; the preference values written
        // above stay in place.
        try {
            String filePath = ((Activity) view).getApplicationContext().getFilesDir().getAbsolutePath();
            FileOutputStream fout = new FileOutputStream(new File(filePath, BaseContents.USER_FILE));
            ObjectOutputStream oos = new ObjectOutputStream(fout);
            oos.writeObject(userModel);
            oos.flush();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
