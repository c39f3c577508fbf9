/*
 * Splash screen that reads the saved school id and asks for the required permissions. Once they
 * are granted, it waits one second and starts the presenter's login; a denial closes the screen.
 * If the permission request throws, login starts at once instead. The Luban cache directory is
 * cleared on every initView, whatever the permission outcome. A canceled result for
 * INSTALL_APK_REQUEST_CODE retries login.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.base.PermissionResultListener;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.SlapPresenter;
import com.fenbetia.teamobile.view.SlapViewInterface;

/**
 * 学生端闪屏页
 */
public class StuSlaphActivity extends BaseActivity<SlapPresenter> implements SlapViewInterface {

    /**
     * Request code checked in onActivityResult. Only a canceled result carrying this code triggers
     * a new login.
     */
    public static final int INSTALL_APK_REQUEST_CODE = 1000;
    private String TAG = StuSlaphActivity.class.getSimpleName();
    private boolean isFormOutApp = false;


    @Override
    public int getLayout() {
        return R.layout.stu_slaph_layout;
    }

    @Override
    public void setPresenter() {
        presenter = new SlapPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
        // An unset school id arrives as the empty string, not null.
        presenter.setSchoolId(sp.getStringValue("sp_school_id", ""));
        try {
            requestPermission(FORCE_REQUIRE_PERMISSIONS, true, new PermissionResultListener() {
                @Override
                public void onPermissionGranted() {
                    Logger.e(TAG, "ok permission");
                    // Posted to the decor view, so login runs on the UI thread 1000 ms after the
                    // grant. The presenter is recreated if it is null by then.
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (presenter == null)
                                presenter = new SlapPresenter(StuSlaphActivity.this);
                            presenter.login();
                        }
                    }, 1000);
                }

                @Override
                public void onPermissionDenied() {
                    Logger.e(TAG, "ok failed");
                    finish();
                }
            });

        } catch (Exception e) {
            // Fallback path: an exception from the permission request still leads to login,
            // without waiting for any permissions.
            if (presenter == null)
                presenter = new SlapPresenter(this);
            presenter.login();
            e.printStackTrace();
        }

        FileUtil.clearDirectory(BaseContents.getLubanCacheDir());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INSTALL_APK_REQUEST_CODE && resultCode == RESULT_CANCELED) {
            //取消
            presenter.login();
        }
    }
}
